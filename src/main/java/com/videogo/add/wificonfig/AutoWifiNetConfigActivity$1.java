/*
 * Connectivity broadcast receiver that onCreateBody registers only when Config.LOGGING is on. Each
 * onReceive is wrapped in a join point and passed to CrashInterceptor.hookBroadcastReceiver, which
 * reaches handleWifiChangedActionEvent through the closure class. The handler only logs the
 * current connection and, for Wi-Fi state broadcasts, the network info extra; it changes no state.
 */
package com.videogo.add.wificonfig;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.text.TextUtils;

import com.videogo.hook.CrashInterceptor;
import com.videogo.privacy.PrivacyMethod;
import com.videogo.util.LogUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AutoWifiNetConfigActivity$1 extends BroadcastReceiver {
    public static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * The owning activity, read through its static accessors.
     */
    public final AutoWifiNetConfigActivity activity;

    public AutoWifiNetConfigActivity$1(AutoWifiNetConfigActivity autoWifiNetConfigActivity) {
        this.activity = autoWifiNetConfigActivity;
    }

    /**
     * Needs a non-empty action and a WifiManager on the activity; otherwise it logs only the
     * action.
     */
    public static final void handleWifiChangedActionEvent(AutoWifiNetConfigActivity$1 receiver, Context context, Intent intent, JoinPoint joinPoint) {

        final String action = intent.getAction();

        LogUtil.debugLog(AutoWifiNetConfigActivity.getLogTag(), "BroadcastReceiver action：" + action);
        if (!TextUtils.isEmpty(action) && AutoWifiNetConfigActivity.getWifiManager(receiver.activity) != null) {
            WifiInfo currentwifi = PrivacyMethod.getConnectionInfo(AutoWifiNetConfigActivity.getWifiManager(receiver.activity));
            LogUtil.errorLog(AutoWifiNetConfigActivity.getLogTag(), "handleWifiChangedActionEvent:" + currentwifi + ",currentwifi:" + (currentwifi != null ? PrivacyMethod.getSSID(currentwifi) : null));
            if ("android.net.wifi.STATE_CHANGE".equals(action)) {
                // Read under the framework's extra name for the NetworkInfo of a Wi-Fi state
                // broadcast, and only logged.
                NetworkInfo netInfo = (NetworkInfo) intent.getParcelableExtra("networkInfo");
                LogUtil.errorLog(AutoWifiNetConfigActivity.getLogTag(), "handleWifiChangedActionEvent:" + netInfo + ",currentwifi:" + (currentwifi != null ? PrivacyMethod.getSSID(currentwifi) : null));
            }
        }
    }

    static {
        ajc$preClinit();
    }

    /**
     * Builds the static join point for onReceive once, from the static block.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("AutoWifiNetConfigActivity.java", AutoWifiNetConfigActivity$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onReceive", "com.videogo.add.wificonfig.AutoWifiNetConfigActivity$1", "android.content.Context:android.content.Intent", "context:intent", "", "void"), 269);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The join point and closure carry this receiver, the context and the intent so the
        // interceptor can run the handler.
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, context, intent);
        CrashInterceptor.aspectOf().hookBroadcastReceiver(new AutoWifiNetConfigActivity$1$AjcClosure1(new Object[]{this, context, intent, makeJP}).linkClosureAndJoinPoint(69648));
    }
}
