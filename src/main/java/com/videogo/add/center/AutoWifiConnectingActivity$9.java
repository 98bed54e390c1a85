/*
 * Click listener whose onClick does no work itself but hands each click to
 * YsUserActionInterceptor.hookOnClick. It builds a JoinPoint from the static clickJoinPoint and
 * places it, with the listener and the clicked view, in an
 * AutoWifiConnectingActivity$9$AjcClosure1. openMoreHelp runs when the interceptor proceeds
 * through that closure. It logs the more-help scene, records the Wi-Fi more-help stat event, and
 * opens the Wi-Fi connection failure help page.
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

public class AutoWifiConnectingActivity$9 implements View.OnClickListener {
    public static JoinPoint.StaticPart clickJoinPoint = null;
    public final AutoWifiConnectingActivity activity;

    public AutoWifiConnectingActivity$9(AutoWifiConnectingActivity autoWifiConnectingActivity) {
        this.activity = autoWifiConnectingActivity;
    }

    static {
        // Fills clickJoinPoint at class load, before any click can reach onClick and pass it to
        // Factory.makeJP.
        AutoWifiConnectingActivity$9.initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("AutoWifiConnectingActivity.java", AutoWifiConnectingActivity$9.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.add.center.AutoWifiConnectingActivity$9", "android.view.View", "view", "", "void"), 1021);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            YsUserActionInterceptor.aspectOf().hookOnClick((new AutoWifiConnectingActivity$9$AjcClosure1(new Object[]{this, view, joinPoint})).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void openMoreHelp(AutoWifiConnectingActivity$9 listener, View view, JoinPoint joinPoint) {
        AddOblatixSceneLog.sceneLog(SceneOperationLogInfo.builder().sceneInfo(AddOpt.CONFIG_CENTER_MORE_HELP).build());
        HikStat.onEvent(listener.activity, HikAction.ACTION_Wifi_more_help);
        WebUtil.openDeviceConnectWifiFailedHelp(listener.activity);
    }

    // rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast is unchecked and does nothing at run time, so checked
        // throwables pass out of onClick without being wrapped.
        throw (T) thrown;
    }
}
