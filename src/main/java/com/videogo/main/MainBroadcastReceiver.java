/*
 * Reacts to connectivity changes and two app-defined actions, with onReceive wrapped by
 * CrashInterceptor's AspectJ around-advice. Connectivity changes run on a short-pool thread and
 * update AppManager's network, SSID and router MAC state. They also start push, refresh system
 * config at most every 30 minutes, log devices out when needed and post NetworkChangeEvent. The
 * two custom actions either store a captured file in the album or open the auto-mobile screen when
 * the current Wi-Fi matches. lastRefreshTime is static state shared across broadcasts.
 */
package com.videogo.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.oblatix.xrouter.XRouter;
import com.videogo.androidpn.PushServiceUtils;
import com.videogo.constant.Config;
import com.videogo.data.configuration.SystemConfigRepository;
import com.videogo.device.DeviceManager;
import com.videogo.devicemgt.upgrade.DeviceUpgradeManager;
import com.videogo.eventbus.NetworkChangeEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ezhybridnativesdk.nativemodules.BundleManager;
import com.videogo.hook.CrashInterceptor;
import com.videogo.log.xlog.LogFileUtil;
import com.videogo.privacy.PrivacyMethod;
import com.videogo.restful.RestfulBaseInfo;
import com.videogo.user.accountmgt.AccountMgtCtrl;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.util.ThreadManager;
import com.videogo.util.Utils;
import com.videogo.wificonnecter.WiFi;
import com.videogo.xrouter.navigator.MainNavigator;
import com.videogo.xrouter.navigator.PlayerManagerNavigator;

import java.util.Calendar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

@Keep
public class MainBroadcastReceiver extends BroadcastReceiver {
    public static final String TAG = "MainBroadcastReceiver";
    /**
     * Built once in the static block and reused for every join point that onReceive creates.
     */
    public static JoinPoint.StaticPart onReceiveStaticPart;
    /**
     * Time of the last system-config fetch; 0 makes the first connected, logged-in broadcast fetch
     * immediately.
     */
    public static long lastRefreshTime = 0;

    static {
        // Runs once on class load, so onReceiveStaticPart exists before any broadcast arrives.
        initStaticParts();
    }

    public static void initStaticParts() {
        Factory factory = new Factory("MainBroadcastReceiver.java", MainBroadcastReceiver.class);
        onReceiveStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onReceive", "com.videogo.main.MainBroadcastReceiver", "android.content.Context:android.content.Intent", "context:intent", "", "void"), 50);
    }

    public static void getSystemConfig() {
        // Both fetches run on one long-pool thread, in order; a failure in the first is printed
        // and does not stop the second.
        ThreadManager.getLongPool().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
	                SystemConfigRepository.getSystemConfig().get();
                } catch (VideoGoNetSDKException e) {
                    e.printStackTrace();
                }

                try {
	                SystemConfigRepository.getP2PConfigInfo().get();
                } catch (VideoGoNetSDKException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void handleAutoMobileGetInfo(Context context, Intent intent) {
        try {
            final String ssid = intent.getStringExtra("AUTO_MOBILE_GET_INFO_SUCCESS_SSID");
            final String sn = intent.getStringExtra("AUTO_MOBILE_GET_INFO_SUCCESS_SN");
            LogUtil.debugLog(TAG, "AUTO_MOBILE_GET_INFO_SUCCESS_ACTION" + " ssid:"+ ssid + ", sn:" +sn);
            String curSsid = NetworkUtil.getWifiSSID(context);
            // Opens the auto-mobile screen only when the phone's current SSID matches the one in
            // the intent; any exception is printed and ignored.
            if(WiFi.isSsidEquals(curSsid,ssid,true)){
                XRouter.getRouter().create(MainNavigator.class).getPluginService().startAutoMobileActivity(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void handleAutoMobileSaveFile(Context context, Intent intent) {
        String deviceId = intent.getStringExtra("deviceID");
        // Channel defaults to 1 and type to 0 when the extras are absent. The capture time
        // recorded is the current time, not a value from the intent.
        int channelNo = intent.getIntExtra("channelNo", 1);

        int type = intent.getIntExtra("Type", 0);
        String filePath = intent.getStringExtra("FilePath");
        String thumbPath = intent.getStringExtra("ThumbPath");
        LogUtil.d(TAG, "handleAutoMobileSaveFile filePath : " + filePath + ", thumbPath:" + thumbPath);
        try {
            XRouter.getRouter().create(PlayerManagerNavigator.class).getPlayAlbumService().addImageToAlbum(String.valueOf(channelNo), deviceId, Calendar.getInstance(), filePath, thumbPath, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void handleNetworkStateChanged(Context context) {
        final AppManager appManager = AppManager.getInstance();
        final boolean isConned = NetworkUtil.isNetworkAvailable(context);
        appManager.setNetworkAvailable(isConned);
        final LocalInfo localInfo = LocalInfo.getInstance();
        final DeviceManager deviceManager = DeviceManager.getInstance();
        //是否登录监听
        boolean isLogin = (localInfo.getIsLogin() && !localInfo.isLogout());
        //网络状态是否变化
        boolean isNetStatusChange = true;
        // Connected path: start push, remember the SSID and compare the router MAC with the stored
        // one. A stored null against a new MAC counts as a change, while two nulls do not.
        if (isConned) {
            PushServiceUtils.startPushServer(context, 3);
            WifiInfo wifiInfo = NetworkUtil.getWifiInfo(context);
            String wifiMacAddress = NetworkUtil.getWifiMacAddress(wifiInfo);
            String ssid = NetworkUtil.getWifiSSID(wifiInfo);
            appManager.setWifiSsid(ssid);
            boolean isWifiChanged = !TextUtils.equals(wifiMacAddress, appManager.getWifiMacAddress());
            LogUtil.debugLog(TAG, "isWifiChanged:" + isWifiChanged);
            // For a logged-out user, only the new MAC is stored and nothing else is refreshed.
            if (!isLogin) {
                if (isWifiChanged) {
                    appManager.setWifiMacAddress(wifiMacAddress);
                }

            } else {
                if (isWifiChanged) {
                    appManager.setWifiMacAddress(wifiMacAddress);
                    Utils.showLog(context, "路由器mac地址：" + wifiMacAddress);
                    // On a Wi-Fi change while logged in, this background task runs the net-info
                    // refresh, an event with true and the device logout. If the refresh throws,
                    // the event and logout are skipped but the log upload still runs.
                    ThreadManager.getLongPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.debugLog(TAG, "onReceive start refreshNetInfo");
                            try {
                                appManager.refreshNetInfo();
                                EventBus.getDefault().post(new NetworkChangeEvent(true));
                                deviceManager.logoutAllDevice();
                            } catch (VideoGoNetSDKException e) {
                                e.printStackTrace();
                            }

                            LogFileUtil.uploadLogFile();
                        }
                    });

                    // The background task posts its own event, so the plain event at the end is
                    // suppressed.
                    isNetStatusChange = false;
                }
                AccountMgtCtrl.downAvatarEvent();
                // Example: with lastRefreshTime 0, the difference exceeds 1,800,000 ms (30
                // minutes) at once; a broadcast 10 minutes after a fetch skips it.
                if (System.currentTimeMillis() - lastRefreshTime > 1800000L/*30分钟刷新一次*/) {
                    lastRefreshTime = System.currentTimeMillis();
                    getSystemConfig();
                }
                DeviceUpgradeManager.getInstance(context).checkDeviceUpgrade();
            }

            // Bundle checks start only while the app is in the foreground.
            if (!GlobalVariable.APP_IS_BACKGROUND.get()) {
                BundleManager.startCheckBundleInfo(context);
            }
            // 获取全局参数的网络状态 赋值
			RestfulBaseInfo.getInstance().setNetType(NetworkUtil.getNetTypeName(context));
        } else {
            // Disconnected path: the Wi-Fi cache and SSID are cleared, and a logged-in user's
            // devices are logged out on a long-pool thread. Bundle checks stop, and in monkey runs
            // Wi-Fi is switched back on.
            isNetStatusChange = true;
            //网络中断后清除wifi信息缓存
            PrivacyMethod.clearWifiInfo();
            appManager.setWifiSsid(null);

            if (isLogin) {
                ThreadManager.getLongPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        deviceManager.logoutAllDevice();
                    }
                });
            }
            BundleManager.stopCheckBundleInfo();

            if(Config.MONKEY){
                NetworkUtil.openWifi(context);
            }
        }

        // The plain NetworkChangeEvent is posted in every case except a Wi-Fi change while logged
        // in.
        if(isNetStatusChange){
            EventBus.getDefault().post(new NetworkChangeEvent());
        }
    }

    public static void refreshNetInfo(final Context context) {
        final AppManager appManager = AppManager.getInstance();
        // Fills SSID and MAC only when no MAC is stored yet; an existing value is kept even if the
        // network changed.
        if (TextUtils.isEmpty(appManager.getWifiMacAddress())) {
            // 获取wifi MAC地址
            WifiInfo wifiInfo = NetworkUtil.getWifiInfo(context);
            String wifiMacAddress = NetworkUtil.getWifiMacAddress(wifiInfo);
            appManager.setWifiSsid(NetworkUtil.getWifiSSID(wifiInfo));
            appManager.setWifiMacAddress(wifiMacAddress);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        JoinPoint joinPoint = Factory.makeJP(onReceiveStaticPart, this, this, context, intent);
        // The body runs only when CrashInterceptor's advice proceeds through the closure into
        // onReceive_aroundBody0.
        CrashInterceptor.aspectOf().hookBroadcastReceiver(new MainBroadcastReceiver$AjcClosure1(new Object[]{this, context, intent, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    public static final void onReceive_aroundBody0(MainBroadcastReceiver mainBroadcastReceiver, Context context, Intent intent, JoinPoint tjp) {
        // Null intents or intents without an action are ignored.
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String action = intent.getAction();
        LogUtil.debugLog(TAG, "onReceive action=" + action);
        LocalInfo localInfo = LocalInfo.getInstance();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            // Connectivity handling moves to a short-pool thread, while the two custom actions run
            // directly on the receiving thread.
            ThreadManager.getShortPool().execute(new Runnable() {
                @Override
                public void run() {
                    handleNetworkStateChanged(context);
                }
            });
        } else if (action.equals("AUTO_MOBILE_SAVE_FILE_ACTION")) {
            handleAutoMobileSaveFile(context, intent);

        } else if ("AUTO_MOBILE_GET_INFO_SUCCESS_ACTION".equals(action)) {
            handleAutoMobileGetInfo(context, intent);
        } else {
            if (localInfo != null) {
                if (localInfo.isLogout()) {
                    return;
                }
            }
        }
    }
}
