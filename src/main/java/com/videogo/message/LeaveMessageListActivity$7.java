/*
 * Listener for the retry button on the error view. A click logs a failed-refresh event and reloads
 * the list from the top. The body runs through the user-action interceptor by way of onClick's
 * closure.
 */
package com.videogo.message;

import android.view.View;

import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LeaveMessageListActivity$7 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final LeaveMessageListActivity activity;

    static {
        ajc$preClinit();
    }

    public LeaveMessageListActivity$7(LeaveMessageListActivity activity) {
        this.activity = activity;
    }

    public static final void onClick_aroundBody0(LeaveMessageListActivity$7 listener, View view, JoinPoint joinPoint) {
        HikStat.onEvent(listener.activity, HikAction.EM_failRefresh);
        // reloadMessages clears the retry and empty states before refreshing, so the error view
        // goes away before the fetch answers.
        LeaveMessageListActivity.reloadMessages(listener.activity);
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("LeaveMessageListActivity.java", LeaveMessageListActivity$7.class);
        // The static join point is built once, in the static initializer.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.message.LeaveMessageListActivity$7", "android.view.View", "v", "", "void"), 400);
    }

    // The click body runs through the user-action interceptor.
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, view, joinPoint};
            interceptor.hookOnClick(new LeaveMessageListActivity$7$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
