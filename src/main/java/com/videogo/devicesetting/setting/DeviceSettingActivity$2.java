/*
 * Back button listener whose click passes through the user-action interceptor before any back
 * handling. onClick builds an AspectJ join point from the static part prepared in the class
 * initializer. It wraps the listener, view and join point in DeviceSettingActivity$2$AjcClosure1
 * and gives that to hookOnClick. handleBack, which calls the activity's onBackPressed, runs when
 * that closure is run.
 */
package com.videogo.devicesetting.setting;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 返回按钮点击监听
 */
public class DeviceSettingActivity$2 implements View.OnClickListener {
    public static JoinPoint.StaticPart clickPoint = null;
    public final DeviceSettingActivity activity;

    static {
        // This must run before any click, because onClick reads clickPoint and clickPoint starts
        // out null.
        initJoinPoints();
    }

    public DeviceSettingActivity$2(DeviceSettingActivity activity) {
        this.activity = activity;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("DeviceSettingActivity.java", DeviceSettingActivity$2.class);
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.setting.DeviceSettingActivity$2", "android.view.View", "v", "", "void"), 590);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, v);
            YsUserActionInterceptor.aspectOf().hookOnClick(new DeviceSettingActivity$2$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static final void handleBack(DeviceSettingActivity$2 listener, View v, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    /**
     * 不声明受检异常，原样抛出
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
