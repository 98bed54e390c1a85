/*
 * Back-button click listener whose click is routed through the user-action interceptor as a
 * closure. The closure calls onBackClickBody, which triggers the owning activity's back press. The
 * static join-point descriptor is built once in the static initializer, before any click.
 */
package com.videogo.devicedetect.safemode;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 返回按钮添加埋点
 */
public class DeviceDefenceSettingActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart backClickStaticPart = null;

    public final DeviceDefenceSettingActivity activity;

    public DeviceDefenceSettingActivity$1(DeviceDefenceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // The listener, the view and a join point built from backClickStaticPart are packed
            // into the closure, so the interceptor sees the click and can run the body.
            YsUserActionInterceptor.aspectOf().hookOnClick(new DeviceDefenceSettingActivity$1$OnBackClickClosure(new Object[]{
                    this, v, Factory.makeJP(backClickStaticPart, this, this, v)}
            ).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything the aspect throws, checked or not, is rethrown as it is.
            throw sneakyThrow(throwable);
        }
    }

    public static final void onBackClickBody(DeviceDefenceSettingActivity$1 param, View v, JoinPoint jp) {
        param.activity.onBackPressed();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("DeviceDefenceSettingActivity.java", DeviceDefenceSettingActivity$1.class);
        backClickStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.videogo.devicedetect.safemode.DeviceDefenceSettingActivity$1", "android.view.View", "v", "", "void"), 83);
    }

    /**
     * 不包装地重新抛出切面可能抛出的受检异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    static {
        ajc$preClinit();
    }
}
