/*
 * Click listener that passes each click to YsUserActionInterceptor.hookOnClick instead of acting
 * directly. onClick makes a JoinPoint from the static clickJoinPoint and wraps it, with the
 * listener and the view, in an AutoWifiConnectingActivity$7$AjcClosure1. openRegistHelp then runs
 * when the interceptor proceeds through that closure. It logs the same more-help scene as the
 * Wi-Fi help listeners, records the register-help stat event, and opens the registration failure
 * help page.
 */
package com.videogo.add.center;

import android.view.View;

import com.videogo.add.log.AddOblatixSceneLog;
import com.videogo.add.log.AddOpt;
import com.videogo.log.scene.SceneOperationLogInfo;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.WebUtil;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AutoWifiConnectingActivity$7 implements View.OnClickListener {
    public static JoinPoint.StaticPart clickJoinPoint = null;
    public final AutoWifiConnectingActivity activity;

    public AutoWifiConnectingActivity$7(AutoWifiConnectingActivity autoWifiConnectingActivity) {
        this.activity = autoWifiConnectingActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            YsUserActionInterceptor.aspectOf().hookOnClick((new AutoWifiConnectingActivity$7$AjcClosure1(new Object[]{this, v, joinPoint})).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static {
        // Runs once when the class loads, so clickJoinPoint is ready before the first onClick
        // builds a JoinPoint from it.
        AutoWifiConnectingActivity$7.initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("AutoWifiConnectingActivity.java", AutoWifiConnectingActivity$7.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.add.center.AutoWifiConnectingActivity$7", "android.view.View", "v", "", "void"), 873);
    }

    public static final void openRegistHelp(AutoWifiConnectingActivity$7 listener, View view, JoinPoint joinPoint) {
        AddOblatixSceneLog.sceneLog(SceneOperationLogInfo.builder().sceneInfo(AddOpt.CONFIG_CENTER_MORE_HELP).build());
        HikStat.onEvent(listener.activity, HikAction.ACTION_Wifi_register_more_help);
        WebUtil.openDeviceConnectRegistFailedHelp(listener.activity);
    }

    // rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast is a no-op at run time, and the throwable reaches the caller
        // of onClick exactly as hookOnClick threw it.
        throw (T) thrown;
    }
}
