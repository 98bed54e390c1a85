/*
 * Back-button click listener for the bind-camera screen that does not act directly in onClick.
 * Instead it builds an AspectJ join point, wraps itself, the view and that join point in a
 * closure, and hands the closure to YsUserActionInterceptor.hookOnClick. When the interceptor
 * proceeds, the closure calls onClickAdvice, which calls onBackPressed on the owning activity. The
 * static pointcut is filled by the class initializer, so it is set before any click can build a
 * join point.
 */
package com.videogo.devicesetting.detector;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DetectorBindCameraActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickPointcut = null;
    public final DetectorBindCameraActivity activity;

    static {
        ajc$preClinit();
    }

    public DetectorBindCameraActivity$1(DetectorBindCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickPointcut, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, v, joinPoint};
            interceptor.hookOnClick(new DetectorBindCameraActivity$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any throwable from the interceptor leaves onClick unchecked, so the
            // View.OnClickListener signature stays unchanged.
            throw rethrow(thrown);
        }
    }

    public static final void onClickAdvice(DetectorBindCameraActivity$1 listener, View v, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("DetectorBindCameraActivity.java", DetectorBindCameraActivity$1.class);
        onClickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.detector.DetectorBindCameraActivity$1", "android.view.View", "v", "", "void"), 165);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
