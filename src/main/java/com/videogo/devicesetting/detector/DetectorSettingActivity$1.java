/*
 * Handles the settings title bar's back button. onClick passes each click to
 * YsUserActionInterceptor.hookOnClick wrapped in a DetectorSettingActivity$1$AjcClosure1. The
 * body, which asks the activity to handle a back press, runs only when that closure is run. The
 * static initializer fills staticPart once, before any click builds its join point from it.
 */
package com.videogo.devicesetting.detector;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// 标题栏返回按钮的点击事件
public class DetectorSettingActivity$1 implements View.OnClickListener {

    public static JoinPoint.StaticPart staticPart = null;
    public final DetectorSettingActivity activity;

    static {
        initStaticPart();
    }

    public DetectorSettingActivity$1(DetectorSettingActivity activity) {
        this.activity = activity;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("DetectorSettingActivity.java", DetectorSettingActivity$1.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.detector.DetectorSettingActivity$1", "android.view.View", "v", "", "void"), 191);
    }

    @Override
    public void onClick(View v) {
        try {
            // The args order (listener, view, join point) must match the slots that
            // DetectorSettingActivity$1$AjcClosure1.run reads.
            YsUserActionInterceptor.aspectOf().hookOnClick(new DetectorSettingActivity$1$AjcClosure1(new Object[]{this, v, Factory.makeJP(staticPart, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the hook throws unchanged, including checked throwables that
            // onClick cannot declare.
            throw sneakyThrow(throwable);
        }
    }

    public static final void onClickBody(DetectorSettingActivity$1 listener, View v, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    // 重新抛出受检异常而无需声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
