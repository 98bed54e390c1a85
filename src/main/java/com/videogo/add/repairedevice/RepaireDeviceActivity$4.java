/*
 * Title-bar back listener for the repair screen. Each click is wrapped with a runtime join point
 * in a RepaireDeviceActivity$4$AjcClosure1 and handed to YsUserActionInterceptor. When the closure
 * runs, onClickBody calls the activity's onBackPressed, which shows the exit-or-wait dialog. The
 * static initializer fills onClickJoinPoint before any click uses it.
 */
package com.videogo.add.repairedevice;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RepaireDeviceActivity$4 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickJoinPoint = null;
    /**
     * Lets the static onClickBody reach the activity through the listener instance carried in the
     * closure.
     */
    public final RepaireDeviceActivity activity;

    public RepaireDeviceActivity$4(final RepaireDeviceActivity activity) {
        this.activity = activity;
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("RepaireDeviceActivity.java", RepaireDeviceActivity$4.class);

        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.add.repairedevice.RepaireDeviceActivity$4",
                        "android.view.View", "v", "", "void"), 141);
    }

    static {
        initJoinPoint();
    }


    // The real body runs through the user-action interceptor
    @Override
    public void onClick(final View view) {
        try {
            YsUserActionInterceptor.aspectOf().hookOnClick(new RepaireDeviceActivity$4$AjcClosure1(new Object[]{
                    this, view, Factory.makeJP(RepaireDeviceActivity$4.onClickJoinPoint, this, this, view)
            }).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow always throws, passing any Throwable from the interceptor up as is, checked
            // ones included.
            throw rethrow(throwable);
        }
    }

    public static final void onClickBody(final RepaireDeviceActivity$4 listener, final View view, final JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    // Rethrows any Throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
