/*
 * Back-button listener for the guard setting screen, with each click routed through the
 * user-action aspect. onClick builds a join point from the static part prepared when the class
 * loads. It packs this, the view and that join point into a closure and hands the closure to the
 * interceptor. When run, the closure calls handleBackClick, which sends the activity back through
 * onBackPressed.
 */
package com.videogo.devicesetting.detector;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DetectorGuardSettingActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final DetectorGuardSettingActivity activity;

    static {
        // Must run before any click, so onClickStaticPart is already set when onClick passes it to
        // makeJP.
        initJoinPointStaticParts();
    }

    public DetectorGuardSettingActivity$1(DetectorGuardSettingActivity activity) {
        this.activity = activity;
    }

    public static void initJoinPointStaticParts() {
        Factory factory = new Factory("DetectorGuardSettingActivity.java", DetectorGuardSettingActivity$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.detector.DetectorGuardSettingActivity$1", "android.view.View", "v", "", "void"), 144);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] closureState = new Object[]{this, view, joinPoint};
            interceptor.hookOnClick(new DetectorGuardSettingActivity$1$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the interceptor, checked or not, is rethrown unchanged;
            // sneakyThrow lets onClick do this without declaring it.
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleBackClick(DetectorGuardSettingActivity$1 listener, View view, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
