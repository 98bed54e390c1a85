/*
 * Click listener for the title bar's add-group text button, routed through the user-action aspect
 * in the same way as the back button. onClick builds a closure that holds itself, the view and a
 * join point made from the static part set up at class load, and hands it to hookOnClick. When the
 * advice proceeds, openAddGroupPage_aroundBody0 opens AddNewGroupActivity and waits for its
 * result.
 */
package com.videogo.add.configgroup;

import android.content.Intent;
import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ConfigDeviceGroupActivity$2 implements View.OnClickListener {

    public static JoinPoint.StaticPart onRightClickStaticPart = null;

    static {
        initJoinPoints();
    }

    public final ConfigDeviceGroupActivity activity;

    public ConfigDeviceGroupActivity$2(ConfigDeviceGroupActivity configDeviceGroupActivity) {
        this.activity = configDeviceGroupActivity;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("ConfigDeviceGroupActivity.java", ConfigDeviceGroupActivity$2.class);
        onRightClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.add.configgroup.ConfigDeviceGroupActivity$2", "android.view.View", "v", "", "void"), 104);
    }

    @Override
    public void onClick(View v) {
        try {
            YsUserActionInterceptor.aspectOf().hookOnClick(new ConfigDeviceGroupActivity$2$AjcClosure1(new Object[]{this, v, Factory.makeJP(onRightClickStaticPart, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void openAddGroupPage_aroundBody0(ConfigDeviceGroupActivity$2 listener, View v, JoinPoint joinPoint) {
        Intent intent = new Intent(listener.activity, AddNewGroupActivity.class);
        // ConfigDeviceGroupActivity.onActivityResult matches request code 100 to insert the newly
        // created group, so the two values must stay equal.
        listener.activity.startActivityForResult(intent, 100);
    }

    // 以非受检方式重新抛出切面回调的异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
