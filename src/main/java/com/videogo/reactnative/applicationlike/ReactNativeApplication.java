/*
 * Hooks React Native support into the application lifecycle. On init it subscribes itself to
 * EventBus, initialises RNDataCache and registers a Bluetooth receiver; on permission grant it
 * restores package config from an encrypted file; on terminate it unsubscribes. onApplicationInit,
 * onPermissionsGranted, onTerminate and the Bluetooth handler each compare processName, set in
 * attachBaseContext, with one fixed process name, so attachBaseContext must run first or every
 * check fails. EventBus handlers pass login, logout, payment, mall, Alipay and cloud-deletion
 * events to React Native bridges. Login also fetches package config remotely, stores it in
 * YSRNDeviceAccessConfig, saves it encrypted for the next start and logs the result.
 */
package com.videogo.reactnative.applicationlike;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.oblatix.ezvizlog.OblatixLog;
import com.google.gson.reflect.TypeToken;
import com.videogo.applicationlike.IApplicationLike;
import com.videogo.data.configuration.GrayConfigRepository;
import com.videogo.data.reactnative.ReactNativeRepository;
import com.videogo.eventbus.cloudspace.CloudSpaceFileDeleteEvent;
import com.videogo.eventbus.hybridevent.AlipayAuthResultEvent;
import com.videogo.eventbus.hybridevent.GoToMallHomePageEvent;
import com.videogo.eventbus.hybridevent.PayResultEvent;
import com.videogo.eventbus.mixedevent.LoginEvent;
import com.videogo.eventbus.mixedevent.LogoutEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.hook.CrashInterceptor;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.model.v3.reactnative.YSRNModulePakageInfo;
import com.videogo.reactnative.OblatixRNManager;
import com.videogo.reactnative.RNActivityUtils;
import com.videogo.reactnative.eventemitter.RNCloudSpaceEventEmitter;
import com.videogo.reactnative.log.RnDynamicConfigError;
import com.videogo.reactnative.middleware.EncryptFileUtil;
import com.videogo.reactnative.middleware.YSRNDeviceAccessConfig;
import com.videogo.reactnative.moudle.EZRNCommonMoudle;
import com.videogo.reactnative.navigator.RNDeviceAddNavigator;
import com.videogo.reactnative.navigator.RNMallNavigator;
import com.videogo.reactnative.util.RNDataCache;
import com.videogo.util.CommonUtils;
import com.videogo.util.JsonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReactNativeApplication implements IApplicationLike {

    /**
     * Fully qualified class name, used as the log tag here and in the nested receiver.
     */
    public static final String TAG = ReactNativeApplication.class.getName();

    /**
     * Null until attachBaseContext runs; TextUtils.equals then returns false, so the guarded hooks
     * return early.
     */
    public String processName;
    /**
     * Created on the first registerBluetoothReceiver call and reused afterwards.
     */
    public BluetoothStateBroadcastReceive mReceive;

    @Override
    public void attachBaseContext(Context context) {
        this.processName = CommonUtils.getRunningProcessName(context);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onApplicationInit() {
        // Every lifecycle hook returns early unless the process is "com.oblatix.enjoylife", so other
        // processes never subscribe to events, register the Bluetooth receiver or load package
        // config.
        if (!TextUtils.equals(processName, "com.oblatix.enjoylife")) {
            return;
        }
        LogUtil.d(TAG, "ReactNativeApplication");
        // Greenrobot EventBus throws if the same subscriber registers twice, so a repeated init is
        // guarded here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        RNDataCache.init(LocalInfo.getInstance().getContext());
        // Registers again each time init passes the process check, with the same receiver object.
        registerBluetoothReceiver();
    }

    @Override
    public void onPermissionsGranted() {
        if (!TextUtils.equals(processName, "com.oblatix.enjoylife")) {
            return;
        }
        // Reads what getRnPakageConfigration saved on an earlier run; null or empty text leaves
        // YSRNDeviceAccessConfig unchanged.
        String info = EncryptFileUtil.readFile();
        if (!TextUtils.isEmpty(info)) {
            // The anonymous TypeToken subclass keeps the generic List type, so Gson builds
            // YSRNModulePakageInfo elements rather than maps.
            List<YSRNModulePakageInfo> pkgInfoList = JsonUtils.fromJson(info, new TypeToken<List<YSRNModulePakageInfo>>(){}.getType());
            YSRNDeviceAccessConfig.setPakages(pkgInfoList);
        }
    }

    @Override
    public void onTerminate() {
        if (!TextUtils.equals(processName, "com.oblatix.enjoylife")) {
            return;
        }
        // Mirrors the registration check so unregistering an absent subscriber is avoided.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        // Only code 0 proceeds; any other code is ignored.
        if (event.code == 0) {
            LogUtil.debugLog(TAG, "EventBus LoginEvent......");
            // Pushes the current session ID to React Native; logout pushes an empty string
            // instead.
            RNActivityUtils.sendRNSessionEvent(LocalInfo.getInstance().getSessionID());
            // Starts the asynchronous config fetch. The gray config request below passes a null
            // listener, so its result is not observed here.
            getRnPakageConfigration();
            //登录后，请求下载RN配置
            GrayConfigRepository.getGrayConfig(GrayConfigType.RN_BUNDLE_VERSION, GrayConfigType.RN_URL_CACHE_IP
                    , GrayConfigType.MINI_PROGRAM_ENABLE).asyncRemote(null);
        }
    }

    /**
     * 获取RN扩展包配置
     */
    private void getRnPakageConfigration() {
        //先从远端获取配置，如果失败，再向远端请求一次
        ReactNativeRepository.getRnPakageConfigration(LocalInfo.getInstance().getUserName()).asyncRemote(new AsyncListener<List<YSRNModulePakageInfo>, VideoGoNetSDKException>() {
            // One retry is issued, then this failure is reported at once without waiting for it.
            // If the first call fails with code E and the retry succeeds, two reports follow: (0,
            // E), then (1, 0).
            @Override
            public void onError(VideoGoNetSDKException e) {
                ReactNativeRepository.getRnPakageConfigration(LocalInfo.getInstance().getUserName()).asyncRemote(new AsyncListener<List<YSRNModulePakageInfo>, VideoGoNetSDKException>() {

                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        // Keeps the base listener's error handling before logging the retry
                        // failure.
                        super.onError(e);
                        reportDclogEvent(0, e.getErrorCode());
                    }

                    @Override
                    public void onResult(List<YSRNModulePakageInfo> ysrnModulePakageInfos, From from) {
                        // The retry success path repeats the first-attempt success path below.
                        YSRNDeviceAccessConfig.setPakages(ysrnModulePakageInfos);
                        reportDclogEvent(1, 0);
                        EncryptFileUtil.saveToFile(JsonUtils.toJson(ysrnModulePakageInfos));
                    }
                });
                reportDclogEvent(0, e.getErrorCode());
            }

            @Override
            public void onResult(List<YSRNModulePakageInfo> ysrnModulePakageInfos, From from) {
                // Stores the list for device access, reports success, then saves it as encrypted
                // JSON that onPermissionsGranted reads on a later start.
                YSRNDeviceAccessConfig.setPakages(ysrnModulePakageInfos);
                reportDclogEvent(1, 0);
                EncryptFileUtil.saveToFile(JsonUtils.toJson(ysrnModulePakageInfos));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent event) {
        LogUtil.debugLog(TAG, "EventBus LogoutEvent......");
        // An empty session string tells React Native the user is logged out.
        RNActivityUtils.sendRNSessionEvent("");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayResultEvent event) {
        LogUtil.debugLog(TAG, "EventBus PayResultEvent......");
        // Forwards the payment result JSON unchanged to the React Native manager callback.
        OblatixRNManager.callback(event.json);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoToMallHomePageEvent event) {
        LogUtil.debugLog(TAG, "EventBus GoToMallHomePageEvent......");
        // Events without a parameter are dropped.
        if (event.param != null) {
            RNMallNavigator.sendRNEventMallChangeTab(event.param);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AlipayAuthResultEvent event) {
        LogUtil.debugLog(TAG, "EventBus AlipayAuthResultEvent......");
        // Events without a result string are dropped.
        if (event.authResultJsonStr != null) {
            EZRNCommonMoudle.aliPayAuthCallback(event.authResultJsonStr);
        }
    }

    /**
     * ThreadMode.ASYNC makes EventBus deliver this on a background thread, not the main thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventMainThread(CloudSpaceFileDeleteEvent event) {
        LogUtil.debugLog(TAG, "cloudDeletedEvent CloudSpaceFileDeleteEvent......");
        RNCloudSpaceEventEmitter.INSTANCE.cloudDeletedEvent(event.getFileId());
    }

    /**
     * 注册蓝牙广播
     */
    private void registerBluetoothReceiver() {
        // Keeps one receiver instance across registrations.
        if (null == mReceive) {
            mReceive = new BluetoothStateBroadcastReceive();
        }
        // The filter covers adapter state changes, ACL connect and disconnect, and two further
        // action strings.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF");
        filter.addAction("android.bluetooth.BluetoothAdapter.STATE_ON");
        // Registered on the context held by LocalInfo, not on a context passed to this class.
        LocalInfo.getInstance().getContext().registerReceiver(mReceive, filter);
    }

    @Override
    public int getLevel() {
        return 2;
    }

    /**
     * 配置上报
     */
    private void reportDclogEvent(long result, long error) {
        // Callers pass result 1 with error 0 on success, and result 0 with the SDK error code on
        // failure.
        LogUtil.d(TAG, "success:" + result + ",errorCode:" + error);
        RnDynamicConfigError rnDynamicConfigError = new RnDynamicConfigError();
        rnDynamicConfigError.setRes(result);
        rnDynamicConfigError.setErrCode(error);
        // Hands the filled event to the log library for upload.
        OblatixLog.log(rnDynamicConfigError);
    }

    /**
     * 蓝牙状态监听
     */
    public class BluetoothStateBroadcastReceive extends BroadcastReceiver {
        // AspectJ join point metadata for onReceive
        public static JoinPoint.StaticPart onReceiveStaticPart;

        static {
            // Builds the join point static part once, at class load, so each onReceive reuses it.
            initStaticParts();
        }

        private BluetoothStateBroadcastReceive() {
        }

        public static void initStaticParts() {
            Factory factory = new Factory("ReactNativeApplication.java", BluetoothStateBroadcastReceive.class);
            // Describes onReceive(Context, Intent) returning void as a method-execution join
            // point; the join point made on each call refers to this.
            onReceiveStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onReceive", "com.videogo.reactnative.applicationlike.ReactNativeApplication$BluetoothStateBroadcastReceive", "android.content.Context:android.content.Intent", "context:intent", "", "void"), 144);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Packs this, context, intent and a new join point in the order AjcClosure1.run
            // expects. CrashInterceptor's hookBroadcastReceiver gets the linked closure, and
            // handleStateChange runs only through that closure's run.
            CrashInterceptor.aspectOf().hookBroadcastReceiver(new ReactNativeApplication$BluetoothStateBroadcastReceive$AjcClosure1(new Object[]{this, context, intent, Factory.makeJP(onReceiveStaticPart, this, this, context, intent)}).linkClosureAndJoinPoint(69648));
        }

        /**
         * Static, so the closure can call it with the receiver passed explicitly as the first
         * argument.
         */
        public static final void handleStateChange(BluetoothStateBroadcastReceive bluetoothStateBroadcastReceive, Context context, Intent intent, JoinPoint joinPoint) {
            // Applies the same process check as the lifecycle hooks, through the enclosing
            // instance.
            if (!TextUtils.equals(bluetoothStateBroadcastReceive.getOuter().processName , "com.oblatix.enjoylife")) {
                return;
            }

            String action = intent.getAction();
            // Read for every action; adapter state broadcasts do not carry a device.
            BluetoothDevice blueDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            //蓝牙连接状态判别
            switch (action) {
                //开启或关闭
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // A missing extra yields 0, which matches no case and falls to default.
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    LogUtil.debugLog(TAG, "blueState:" + blueState);
                    switch (blueState) {
                        // Transitional states are ignored; only the final on and off states are
                        // reported.
                        case BluetoothAdapter.STATE_TURNING_ON:
                            break;
                        // Sends 5 to React Native and stores it in LocalInfo; the off case uses 4.
                        case BluetoothAdapter.STATE_ON:
                            LogUtil.debugLog(TAG, "蓝牙已开启");
                            RNDeviceAddNavigator.sendRNEventBluteethStateChangge(5);
                            LocalInfo.getInstance().setBlueState(5);
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            LogUtil.debugLog(TAG, "蓝牙已关闭");
                            RNDeviceAddNavigator.sendRNEventBluteethStateChangge(4);
                            LocalInfo.getInstance().setBlueState(4);
                            break;
                        default:
                            break;
                    }
                    break;
                //断开连接
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    // Connect and disconnect are only logged, not forwarded to React Native.
                    LogUtil.debugLog(TAG, "蓝牙设备:" + blueDevice.getName() + "已断开");
                    break;
                //已连接
                case BluetoothDevice.ACTION_ACL_CONNECTED:
                    LogUtil.debugLog(TAG, "蓝牙设备:" + blueDevice.getName() + "已链接");
                    break;
                default:
                    break;
            }
        }

        /**
         * Gives the static handler access to the enclosing instance, which it has no implicit
         * reference to.
         */
        private ReactNativeApplication getOuter() {
            return ReactNativeApplication.this;
        }
    }
}
