/*
 * Back-button click listener for the LAN device activation screen. onClick does not act by itself.
 * It builds an AspectJ join point and packs itself, the view and the join point into
 * LandeviceActivateActivity$1$AjcClosure1. It then hands that closure to
 * YsUserActionInterceptor.hookOnClick, and running the closure reaches handleBackClick.
 * onClickStaticPart is filled by the static initializer before any instance exists, so every click
 * has a join point description to use.
 */
package com.videogo.add.personal.landevice;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LandeviceActivateActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final LandeviceActivateActivity activity;

    static {
        ajc$preClinit();
    }

    public LandeviceActivateActivity$1(LandeviceActivateActivity activity) {
        this.activity = activity;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("LandeviceActivateActivity.java", LandeviceActivateActivity$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.add.personal.landevice.LandeviceActivateActivity$1", "android.view.View", "v", "", "void"), 58);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The order must match the indices the closure's run reads: 0 is the listener, 1 the
            // view and 2 the join point.
            Object[] state = {this, view, joinPoint};
            interceptor.hookOnClick(new LandeviceActivateActivity$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets checked throwables from the interceptor pass out of onClick, whose signature
            // cannot declare them.
            throw rethrow(throwable);
        }
    }

    // Body of onClick, run by the interceptor through LandeviceActivateActivity$1$AjcClosure1
    public static final void handleBackClick(LandeviceActivateActivity$1 listener, View view, JoinPoint joinPoint) {
        // Leaves the screen the same way the system back key does.
        listener.activity.onBackPressed();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
