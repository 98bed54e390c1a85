/*
 * Back-button click listener for the title bar, whose click body is routed through the user-action
 * aspect. onClick packs itself, the view and a join point into a closure and passes it to
 * hookOnClick. When that advice proceeds, the closure calls handleBackClick_aroundBody0, which
 * calls the activity's onBackPressed. The static join point part has to exist before any click, so
 * the static initialiser builds it once when the class loads.
 */
package com.videogo.add.configgroup;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ConfigDeviceGroupActivity$1 implements View.OnClickListener {

    public static JoinPoint.StaticPart onBackStaticPart = null;

    static {
        initJoinPoints();
    }

    public final ConfigDeviceGroupActivity activity;

    public ConfigDeviceGroupActivity$1(ConfigDeviceGroupActivity configDeviceGroupActivity) {
        this.activity = configDeviceGroupActivity;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("ConfigDeviceGroupActivity.java", ConfigDeviceGroupActivity$1.class);
        onBackStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.add.configgroup.ConfigDeviceGroupActivity$1", "android.view.View", "v", "", "void"), 98);
    }

    @Override
    public void onClick(View v) {
        try {
            YsUserActionInterceptor.aspectOf().hookOnClick(new ConfigDeviceGroupActivity$1$AjcClosure1(new Object[]{this, v, Factory.makeJP(onBackStaticPart, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Because rethrow's return type is RuntimeException, this throw statement ends the
            // method, and the advice's Throwable passes through unchanged even when it is a
            // checked exception.
            throw rethrow(throwable);
        }
    }

    public static final void handleBackClick_aroundBody0(ConfigDeviceGroupActivity$1 listener, View v, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    // 以非受检方式重新抛出切面回调的异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
