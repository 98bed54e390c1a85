/*
 * Back button listener for the title bar. The click goes through the user-action interceptor and
 * then calls the activity's onBackPressed. A screen opened from an outside alarm therefore still
 * opens the main tab first.
 */
package com.videogo.message;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LeaveMessageListActivity$3 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final LeaveMessageListActivity activity;

    static {
        ajc$preClinit();
    }

    public LeaveMessageListActivity$3(LeaveMessageListActivity activity) {
        this.activity = activity;
    }

    public static final void onClick_aroundBody0(LeaveMessageListActivity$3 listener, View view, JoinPoint joinPoint) {
        // Calling onBackPressed instead of finish keeps the listType 3 routing and the finish
        // fallback in one place.
        listener.activity.onBackPressed();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("LeaveMessageListActivity.java", LeaveMessageListActivity$3.class);
        // Built once by the static initializer, so every click uses the same static join point.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.message.LeaveMessageListActivity$3", "android.view.View", "v", "", "void"), 307);
    }

    // The click body runs through the user-action interceptor.
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, view, joinPoint};
            interceptor.hookOnClick(new LeaveMessageListActivity$3$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
