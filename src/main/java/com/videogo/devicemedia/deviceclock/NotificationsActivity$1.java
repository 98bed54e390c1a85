/*
 * Back-button listener for the notification sound screen that routes each click through the user
 * action interceptor. onClick packs itself, the view and a join point into a closure. When that
 * closure runs, handleBackClick calls the activity's onBackPressed, which sends the chosen voice
 * back.
 */
package com.videogo.devicemedia.deviceclock;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NotificationsActivity$1 implements View.OnClickListener {

    /**
     * Built once by the static initializer, before any click can create a join point from it.
     */
    public static JoinPoint.StaticPart onClickJoinPoint = null;

    public final NotificationsActivity activity;

    static {
        ajc$preClinit();
    }

    public NotificationsActivity$1(NotificationsActivity activity) {
        this.activity = activity;
    }

    // Join point description used by the user action interceptor
    public static void ajc$preClinit() {
        Factory factory = new Factory("NotificationsActivity.java", NotificationsActivity$1.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicemedia.deviceclock.NotificationsActivity$1", "android.view.View", "v", "", "void"), 93);
    }

    /**
     * Ignores the view and join point; only the owning activity is used.
     */
    public static final void handleBackClick(NotificationsActivity$1 listener, View view, JoinPoint point) {
        listener.activity.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, view, point};
            // State order must match the slots read by NotificationsActivity$1$AjcClosure1.run.
            interceptor.hookOnClick(new NotificationsActivity$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
