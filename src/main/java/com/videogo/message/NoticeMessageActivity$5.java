/*
 * Handles the retry button on the error view. onClick wraps this listener, the view and a join
 * point in a closure for YsUserActionInterceptor.hookOnClick. Running the closure calls
 * onRetryClickBody, which logs a failed-refresh event and then reloads the list from the first
 * page through resetAndReload.
 */
package com.videogo.message;

import android.view.View;

import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NoticeMessageActivity$5 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final NoticeMessageActivity activity;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("NoticeMessageActivity.java", NoticeMessageActivity$5.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.message.NoticeMessageActivity$5", "android.view.View", "v", "", "void"), 212);
    }

    public NoticeMessageActivity$5(NoticeMessageActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = new Object[]{this, view, point};
            // The closure's run calls onRetryClickBody rather than onClickBody, so the two names
            // must stay in step.
            interceptor.hookOnClick((new NoticeMessageActivity$5$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets a checked Throwable from the interceptor pass through unchanged, though onClick
            // declares none.
            throw sneakyThrow(throwable);
        }
    }

    public static final void onRetryClickBody(NoticeMessageActivity$5 listener, View view, JoinPoint point) {
        // The event is logged before the reload starts.
        HikStat.onEvent(listener.activity, HikAction.EM_failRefresh);
        listener.activity.resetAndReload();
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
