/*
 * Reacts to Wi-Fi and connectivity broadcasts on behalf of ApConnectDeviceActivity. onReceive
 * wraps the receiver, context, intent and a join point in ApConnectDeviceActivity$10$AjcClosure1
 * and passes it to CrashInterceptor.hookBroadcastReceiver. The closure's run then calls
 * handleWifiChange. That method reads and writes the activity's lastWifiSsid and reads its
 * isResumed flag and configParams.
 */
package com.videogo.add.apconfig;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.videogo.add.log.AddOblatixSceneLog;
import com.videogo.add.log.DeviceAddReport;
import com.videogo.hook.CrashInterceptor;
import com.videogo.util.LogUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ApConnectDeviceActivity$10 extends BroadcastReceiver {
    public static JoinPoint.StaticPart onReceiveStaticPart = null;
    public final ApConnectDeviceActivity activity;

    static {
        initStaticParts();
    }

    /**
     * Runs once from the static initializer, so onReceiveStaticPart is set before the first
     * broadcast builds a join point.
     */
    public static void initStaticParts() {
        Factory factory = new Factory("ApConnectDeviceActivity.java", ApConnectDeviceActivity$10.class);
        onReceiveStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onReceive", "com.videogo.add.apconfig.ApConnectDeviceActivity$10", "android.content.Context:android.content.Intent", "context:intent", "", "void"), 441);
    }

    public ApConnectDeviceActivity$10(ApConnectDeviceActivity apConnectDeviceActivity) {
        this.activity = apConnectDeviceActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The array order must match the casts in ApConnectDeviceActivity$10$AjcClosure1.run:
        // receiver, context, intent, join point.
        JoinPoint joinPoint = Factory.makeJP(onReceiveStaticPart, this, this, context, intent);
        ApConnectDeviceActivity$10$AjcClosure1 closure = new ApConnectDeviceActivity$10$AjcClosure1(new Object[]{this, context, intent, joinPoint});
        CrashInterceptor crashInterceptor = CrashInterceptor.aspectOf();
        crashInterceptor.hookBroadcastReceiver(closure.linkClosureAndJoinPoint(69648));
    }

    /**
     * A scene is logged only when the SSID is non-empty and differs from lastWifiSsid, and the
     * SSID is then stored, so repeated broadcasts for the same network log once. A match with the
     * device AP name is reported even while the screen is paused. The device check runs only while
     * isResumed is true, and only if a second SSID read still matches the AP name.
     */
    public static final void handleWifiChange(ApConnectDeviceActivity$10 receiver, Context context, Intent intent, JoinPoint jp) {
        String ssid = receiver.activity.getConnectedWifiSsid();
        LogUtil.debugLog(ApConnectDeviceActivity.TAG, "ConnectivityReceiver.onReceive()，action=" + intent.getAction() + ":" + ssid);
        if (!TextUtils.isEmpty(ssid) && !ssid.equals(receiver.activity.lastWifiSsid)) {
            AddOblatixSceneLog.sceneLog("ap_config-wifi_changed", ssid);
            receiver.activity.lastWifiSsid = ssid;
        }
        if (receiver.activity.getDeviceWifiName().equals(ssid)) {
            DeviceAddReport.getInstance().setManualFoundAp(1);
        }
        if (!receiver.activity.isResumed) {
            return;
        }
        if (receiver.activity.getDeviceWifiName().equals(receiver.activity.getConnectedWifiSsid())) {
            LogUtil.infoLog(ApConnectDeviceActivity.TAG, "Network connected");
            receiver.activity.getPresenter().checkWifiConnected(receiver.activity.getDeviceWifiName(), receiver.activity.configParams.getVerifycode(), receiver.activity.isHcApConfig());
            return;
        }
        LogUtil.errorLog(ApConnectDeviceActivity.TAG, "Network unavailable");
    }
}
