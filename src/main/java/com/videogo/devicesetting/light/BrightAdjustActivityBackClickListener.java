/*
 * Click listener for the back button on the brightness screen's title bar. Each click builds a
 * join point and hands the click to YsUserActionInterceptor inside
 * BrightAdjustActivityBackClickClosure. The closure calls handleBackClick, which forwards the
 * press to the owning activity's onBackPressed.
 */
package com.videogo.devicesetting.light;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Auto trace on click
 */
public class BrightAdjustActivityBackClickListener implements View.OnClickListener {
    /**
     * Static click join-point description, set once by the static initializer below.
     */
    public static JoinPoint.StaticPart clickPoint = null;
    public final BrightAdjustActivity activity;

    public BrightAdjustActivityBackClickListener(BrightAdjustActivity activity) {
        this.activity = activity;
    }

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("BrightAdjustActivity.java", BrightAdjustActivityBackClickListener.class);
        // The signature's declaring type is the string BrightAdjustActivity$2, not this class, so
        // the join point reports that name.
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.light.BrightAdjustActivity$2", "android.view.View", "v", "", "void"), 115);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, view);
            YsUserActionInterceptor userActionInterceptor = YsUserActionInterceptor.aspectOf();
            // This order must match the indexes the closure reads: listener at 0, view at 1, join
            // point at 2.
            Object[] objArray = new Object[]{this, view, joinPoint};
            userActionInterceptor.hookOnClick(new BrightAdjustActivityBackClickClosure(objArray).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void handleBackClick(BrightAdjustActivityBackClickListener listener, View view, JoinPoint joinPoint) {
        // The view and the join point are unused; the click only triggers onBackPressed on the
        // activity passed to the constructor.
        listener.activity.onBackPressed();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
