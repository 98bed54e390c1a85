/*
 * Back-button listener for the cover settings screen that routes each click through the
 * user-action interceptor. The static join-point description is built once when the class loads.
 * Each click then builds its own join point and packs listener, view and join point into a
 * BackClickClosure for the interceptor. That closure's run calls onBackClick, which asks the
 * activity to go back.
 */
package com.videogo.devicesetting.cover;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DeviceCoverSettingActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final DeviceCoverSettingActivity activity;

    public static void initStaticParts() {
        Factory factory = new Factory("DeviceCoverSettingActivity.java", DeviceCoverSettingActivity$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.cover.DeviceCoverSettingActivity$1", "android.view.View", "v", "", "void"), 204);
    }

    static {
        initStaticParts();
    }

    public DeviceCoverSettingActivity$1(DeviceCoverSettingActivity deviceCoverSettingActivity) {
        this.activity = deviceCoverSettingActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            // 交由切面拦截，切面回调 onBackClick 执行实际逻辑
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] closureArgs = {this, view, joinPoint};
            interceptor.hookOnClick(new BackClickClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the interceptor throws, checked or not, without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Falls back to finish() when onBackPressed throws, so the screen still closes.
     */
    public static final void onBackClick(DeviceCoverSettingActivity$1 listener, View view, JoinPoint joinPoint) {
        try {
            listener.activity.onBackPressed();
        } catch (Exception e) {
            listener.activity.finish();
        }
    }

    /**
     * 不声明即抛出受检异常
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
