/*
 * Click listener that routes each click through YsUserActionInterceptor before doing its work.
 * onClick builds a JoinPoint from the static clickJoinPoint and packs it, with the listener and
 * the view, into an AutoWifiConnectingActivity$6$AjcClosure1. It hands that closure to
 * hookOnClick. The real work in openMoreHelp runs when the interceptor proceeds through the
 * closure: it logs the more-help scene, records a stat event and opens the Wi-Fi connection
 * failure help page.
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

public class AutoWifiConnectingActivity$6 implements View.OnClickListener {
    public static JoinPoint.StaticPart clickJoinPoint = null;
    public final AutoWifiConnectingActivity activity;

    public AutoWifiConnectingActivity$6(AutoWifiConnectingActivity autoWifiConnectingActivity) {
        this.activity = autoWifiConnectingActivity;
    }

    static {
        // Builds clickJoinPoint when the class loads, so it is set before any onClick call reads
        // it.
        AutoWifiConnectingActivity$6.initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("AutoWifiConnectingActivity.java", AutoWifiConnectingActivity$6.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.add.center.AutoWifiConnectingActivity$6", "android.view.View", "v", "", "void"), 857);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            YsUserActionInterceptor.aspectOf().hookOnClick((new AutoWifiConnectingActivity$6$AjcClosure1(new Object[]{this, v, joinPoint})).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void openMoreHelp(AutoWifiConnectingActivity$6 listener, View view, JoinPoint joinPoint) {
        AddOblatixSceneLog.sceneLog(SceneOperationLogInfo.builder().sceneInfo(AddOpt.CONFIG_CENTER_MORE_HELP).build());
        HikStat.onEvent(listener.activity, HikAction.ACTION_Wifi_more_help);
        WebUtil.openDeviceConnectWifiFailedHelp(listener.activity);
    }

    // rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at run time, and the original throwable, checked
        // or not, leaves onClick unchanged.
        throw (T) thrown;
    }
}
