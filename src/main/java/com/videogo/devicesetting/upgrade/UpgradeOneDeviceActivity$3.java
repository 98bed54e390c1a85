/*
 * Receiver created by setListeners and registered between onStart and onStop. Every broadcast goes
 * through CrashInterceptor's hook, which runs onReceiveBody. That body writes storage and network
 * state into the activity only through the activity's static accessors, and it may restart the
 * upgrade info load.
 */
package com.videogo.devicesetting.upgrade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.videogo.devicesetting.R;
import com.videogo.hook.CrashInterceptor;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class UpgradeOneDeviceActivity$3 extends BroadcastReceiver {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final UpgradeOneDeviceActivity activity;

    static {
        initPointcuts();
    }

    public UpgradeOneDeviceActivity$3(UpgradeOneDeviceActivity activity) {
        this.activity = activity;
    }

    public static void initPointcuts() {
        Factory factory = new Factory("UpgradeOneDeviceActivity.java", UpgradeOneDeviceActivity$3.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onReceive", "com.videogo.devicesetting.upgrade.UpgradeOneDeviceActivity$3", "android.content.Context:android.content.Intent", "context:intent", "", "void"), 472);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        CrashInterceptor.aspectOf().hookBroadcastReceiver(new UpgradeOneDeviceActivity$3$ReceiveClosure(new Object[]{this, context, intent, Factory.makeJP(ajc$tjp_0, this, this, context, intent)}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Mounting clears storageUnmounted. Unmount, removal, bad removal and eject set it and show
     * the no-SD-card toast.
     */
    public static final void onReceiveBody(UpgradeOneDeviceActivity$3 receiver, Context context, Intent intent, JoinPoint joinPoint) {
        String broadcastAction = intent.getAction();
        if (broadcastAction.equals("android.intent.action.MEDIA_MOUNTED")) {
            UpgradeOneDeviceActivity.setStorageUnmounted(receiver.activity, false);
        } else if (broadcastAction.equals("android.intent.action.MEDIA_UNMOUNTED") || broadcastAction.equals("android.intent.action.MEDIA_REMOVED") || broadcastAction.equals("android.intent.action.MEDIA_BAD_REMOVAL") || broadcastAction.equals("android.intent.action.MEDIA_EJECT")) {
            LogUtil.infoLog("UpgradeOneDeviceActivity", "onReceiveMediaBroadcast action:" + broadcastAction);
            UpgradeOneDeviceActivity.setStorageUnmounted(receiver.activity, true);
            UpgradeOneDeviceActivity.showToastTextRes(receiver.activity, R.string.images_manager_no_SDCard);
        } else if (broadcastAction.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            // Every connectivity broadcast stores the new type. A reload starts only when the
            // network is up, no load is running and the stored error is 400010. Example: a load
            // that ended with 400010 reloads on the next broadcast with a connection; 400039 from
            // config mode does not.
            UpgradeOneDeviceActivity.setNetworkType(receiver.activity, NetworkUtil.getConnectionType(context));
            LogUtil.debugLog("UpgradeOneDeviceActivity", "onReceive CONNECTIVITY_CHANGE mNetType:" + UpgradeOneDeviceActivity.getNetworkType(receiver.activity) + ", loading:" + UpgradeOneDeviceActivity.isLoading(receiver.activity));
            // 网络恢复后重新加载升级信息
            if (UpgradeOneDeviceActivity.getNetworkType(receiver.activity) != -1 && !UpgradeOneDeviceActivity.isLoading(receiver.activity) && UpgradeOneDeviceActivity.getDeviceInfoEx(receiver.activity).getUpgradeErrorCode() == 400010) {
                UpgradeOneDeviceActivity.loadUpgradeInfo(receiver.activity);
            }
        }
    }
}
