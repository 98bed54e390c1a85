/*
 * Click listener for the retry view's button, which showError reveals after a failed header
 * refresh that left the list empty. onClick wraps the click in a
 * SquareMessageActivity$6$AjcClosure1 holding this, the view and a join point, and passes it to
 * YsUserActionInterceptor.hookOnClick. onClickBody then records a stat and reloads the list.
 */
package com.videogo.message;

import android.view.View;

import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SquareMessageActivity$6 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickTracePoint;
    public final SquareMessageActivity activity;

    static {
        initClickTracePoint();
    }

    public SquareMessageActivity$6(SquareMessageActivity activity) {
        this.activity = activity;
    }

    public static void initClickTracePoint() {
        Factory factory = new Factory("SquareMessageActivity.java", SquareMessageActivity$6.class);
        onClickTracePoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.message.SquareMessageActivity$6", "android.view.View", "v", "", "void"), 373);
    }

    @Override
    public void onClick(View view) {
        // 点击交由 YsUserActionInterceptor 切面执行，实际逻辑在 onClickBody
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickTracePoint, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, view, joinPoint};
            interceptor.hookOnClick(new SquareMessageActivity$6$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void onClickBody(SquareMessageActivity$6 listener, View view, JoinPoint joinPoint) {
        HikStat.onEvent(listener.activity, HikAction.EM_failRefresh);
        // refresh hides the retry and empty views before starting a new load, so a repeated
        // failure brings the retry view back through showError.
        listener.activity.refresh();
    }

    // 在不改变受检异常声明的情况下重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
