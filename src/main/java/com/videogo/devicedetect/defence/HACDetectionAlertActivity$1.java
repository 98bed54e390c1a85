/*
 * Back-button listener for the alarm settings screen. Each click goes through
 * YsUserActionInterceptor.hookOnClick before it takes effect. onClick builds a join point from the
 * shared static part and packs the listener, view and join point into a closure. When the
 * interceptor proceeds, the closure runs handleBackClick, which calls the activity's
 * onBackPressed.
 */
package com.videogo.devicedetect.defence;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HACDetectionAlertActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart clickStaticPart = null;
    public final HACDetectionAlertActivity activity;

    static {
        initClickStaticPart();
    }

    public HACDetectionAlertActivity$1(HACDetectionAlertActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds the description of onClick once, from the static block; every click reuses it to
     * build its join point.
     */
    public static void initClickStaticPart() {
        Factory factory = new Factory("HACDetectionAlertActivity.java", HACDetectionAlertActivity$1.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicedetect.defence.HACDetectionAlertActivity$1", "android.view.View", "v", "", "void"), 252);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The slot order must match the casts in HACDetectionAlertActivity$1$AjcClosure1.run.
            Object[] state = {this, v, joinPoint};
            interceptor.hookOnClick(new HACDetectionAlertActivity$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything thrown along the interceptor path, checked or not, is rethrown unchanged.
            throw rethrow$(throwable);
        }
    }

    public static final void handleBackClick(HACDetectionAlertActivity$1 listener, View v, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    /**
     * The unchecked cast to T lets a checked throwable leave onClick without being wrapped or
     * declared.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
