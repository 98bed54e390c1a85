/*
 * Click listener for the title bar's back button. onClick does not act directly: it wraps itself,
 * the view and a fresh join point in a closure and passes that closure to the user-action
 * interceptor's click hook. When the closure runs, it calls handleBackClick, which forwards to the
 * activity's onBackPressed. The static initializer fills clickStaticPart before any instance can
 * be clicked.
 */
package com.videogo.devicesetting.group;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CameraGroupActivity$1 implements View.OnClickListener {
    /**
     * Static description of onClick's method-execution join point. Every click reuses it, and it
     * is set once in the static initializer.
     */
    public static JoinPoint.StaticPart clickStaticPart = null;

    public final CameraGroupActivity activity;

    public CameraGroupActivity$1(CameraGroupActivity cameraGroupActivity) {
        activity = cameraGroupActivity;
    }

    static {
        initClickJoinPoint();
    }

    public static void initClickJoinPoint() {
        Factory factory = new Factory("CameraGroupActivity.java", CameraGroupActivity$1.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.group.CameraGroupActivity$1", "android.view.View", "v", "", "void"), 117);
    }

    @Override
    public void onClick(View v) {
        try {
            // Builds a per-click join point from the shared static part, with this as both this
            // and target and the view as the argument.
            JoinPoint makeJP = Factory.makeJP(clickStaticPart, this, this, v);
            YsUserActionInterceptor aspectOf = YsUserActionInterceptor.aspectOf();
            // The order (listener, view, join point) must match the indices that the closure's run
            // method reads.
            Object[] objArr = new Object[]{this, v, makeJP};

            aspectOf.hookOnClick(new CameraGroupActivity$1$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves onClick unchanged, even though onClick
            // declares none.
            throw rethrow(throwable);
        }
    }

    /**
     * Real click body. The view and join point are unused; it only calls onBackPressed, which
     * closes the screen only when a group is selected.
     */
    public static final void handleBackClick(CameraGroupActivity$1 listener, View v, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
