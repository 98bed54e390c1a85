/*
 * A React Native bridge module for value-added services. JavaScript can use it to read a camera's
 * cached cloud-storage info, open cloud-service and customer-service screens, and collect device
 * and network fields for ads. It can also set or clear a device's private-cloud link, refresh a
 * device from the server into the local store, and dismiss the expiring-service tip dialog.
 * Instances are kept one per ReactApplicationContext in INSTANCES, with INSTANCE pointing at the
 * one most recently returned by getInstance. onCatalystInstanceDestroy unregisters both entries
 * for this instance. The screen launches are posted to the main-thread handler. The data methods
 * run on the calling bridge thread and read or write the local repositories directly.
 */
package com.videogo.reactnative.moudle;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.eventbus.DismissCloudServiceTipDialogEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.AppManager;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.privacy.PrivacyMethod;
import com.videogo.reactnative.navigator.RNServiceCloudNavigator;
import com.videogo.reactnative.navigator.RNServiceTelNavigator;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.Utils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EZRNAddedValueMoudle extends ReactContextBaseJavaModule implements ActivityEventListener {

    public static final String TAG = "EZRNAddedValueMoudle";
    public Handler mHandler;
    public static EZRNAddedValueMoudle INSTANCE;

    /**
     * One module per React context. Reads and writes happen under the class lock in getInstance
     * and onCatalystInstanceDestroy.
     */
    public static Map<ReactApplicationContext, EZRNAddedValueMoudle> INSTANCES = new HashMap<>();

    public EZRNAddedValueMoudle(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addActivityEventListener(this);
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Reuses the module already stored for this context or creates and stores a new one. INSTANCE
     * is updated on every call, even when reusing, so it always names the module for the most
     * recently requested context.
     */
    public static EZRNAddedValueMoudle getInstance(ReactApplicationContext reactContext) {
        synchronized (EZRNAddedValueMoudle.class) {
            EZRNAddedValueMoudle instance = INSTANCES.get(reactContext);
            if (instance == null) {
                instance = new EZRNAddedValueMoudle(reactContext);
                INSTANCES.put(reactContext, instance);
            }
            INSTANCE = instance;
            return instance;
        }
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        ReactApplicationContext reactContext = getReactApplicationContext();
        reactContext.removeActivityEventListener(this);
        synchronized (EZRNAddedValueMoudle.class) {
            if (INSTANCES.get(reactContext) == this) {
                INSTANCES.remove(reactContext);
            }
            if (INSTANCE == this) {
                INSTANCE = null;
            }
        }
    }

    @ReactMethod
    public void loadIpcCloudInfo(String deviceSerial, int cameraNo, Callback callback) {
        CameraInfo cameraInfo = CameraRepository.getCamera(deviceSerial, cameraNo).local();
        if (cameraInfo != null && cameraInfo.getCloudInfo() != null) {
            WritableMap resultMap = new WritableNativeMap();
            resultMap.putString("cameraId", cameraInfo.getCloudInfo().getCameraId());
            resultMap.putString("deviceSerial", cameraInfo.getCloudInfo().getDeviceSerial());
            resultMap.putInt("channelNo", cameraInfo.getCloudInfo().getChannelNo());
            resultMap.putInt("status", cameraInfo.getCloudInfo().getStatus());
            resultMap.putInt("validDays", cameraInfo.getCloudInfo().getValidDays());
            resultMap.putInt("totalDays", cameraInfo.getCloudInfo().getTotalDays());
            resultMap.putString("promotionLogo", cameraInfo.getCloudInfo().getPromotionLogo());
            resultMap.putString("timerLogo", cameraInfo.getCloudInfo().getTimerLogo());
            resultMap.putString("expiredLogo", cameraInfo.getCloudInfo().getExpiredLogo());
            resultMap.putString("cloudClickUrl", cameraInfo.getCloudInfo().getCloudClickUrl());
            callback.invoke(resultMap);
        }
    }

    /**
     * 点击"云服务" 操作
     *
     * @param deviceSerial
     * @param cameraNo
     */
    @ReactMethod
    public void showCloudService(String deviceSerial, int cameraNo) {
        // Recorded before the lookups, so the statistic is counted even when the method returns
        // without navigating.
        HikStat.onEvent(getCurrentActivity(), HikAction.ACTION_cloud);

        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial).local();
        // A camera number of zero or below falls back to channel 1, for example 0 gives 1 while 2
        // stays 2.
        CameraInfo cameraInfo = CameraRepository.getCamera(deviceSerial, cameraNo > 0 ? cameraNo : 1).local();
        // Both objects must already be in the local cache; if either is missing, no screen opens
        // and JavaScript gets no signal.
        if (deviceInfo == null || cameraInfo == null) {
            return;
        }

        // Runs on the calling bridge thread, unlike startServiceCloudRN, which posts its launch to
        // the main handler.
        RNServiceCloudNavigator.startServiceCloudIndex(getCurrentActivity(), deviceInfo, cameraInfo, 3, 2003);
    }


    /**
     * 处理云服务 点击事件
     *
     * @param pageName 云服务的页面
     * @param pageType 页面具体业务类型
     * @param pageTab  云服务的page的tab类型
     * @param sourceId 业务类型activityid
     */
    @ReactMethod
    public void startServiceCloudRN(final String pageName, final int pageType, final int pageTab, final int sourceId) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The current activity is fetched when the runnable executes and may be null if
                // none is in the foreground.
                RNServiceCloudNavigator.startRnServiceCloudIndex(getCurrentActivity(), pageName, pageType, pageTab, sourceId);
            }
        });

    }

    /**
     * 处理客服点击
     *
     * @param type
     */
    @ReactMethod
    public void startServiceTelRN(final int type) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Same pattern as startServiceCloudRN: posted to the main thread, with the current
                // activity read at run time.
                RNServiceTelNavigator.startRnServiceTel(getCurrentActivity(), type);
            }
        });

    }

    /**
     * 获取服务卡包广告信息
     *
     * @param callback
     */
    @ReactMethod
    @SuppressWarnings("all")
    public void getAdsInfo(Callback callback) {
        // Built synchronously and returned through the callback exactly once.
        WritableMap resultMap = Arguments.createMap();
        int ispType = AppManager.getInstance().getISPType();
        // Starts at 5, and ISP types 0 through 4 are copied unchanged. Any other value, for
        // example 7, leaves carrier at 5.
        int carrier = 5;
        switch (ispType) {
            case 0:
                carrier = 0;
                break;
            case 1:
                carrier = 1;
                break;
            case 2:
                carrier = 2;
                break;
            case 3:
                carrier = 3;
                break;
            case 4:
                carrier = 4;
                break;
        }
        int connectionType = 3;
        int netMode = AppManager.getInstance().getNetMode();
        // Net mode 10 gives 1, 11 gives 2, 12 gives 3, and anything else, for example 13, gives 0
        // through the default branch.
        switch (netMode) {
            case 10:
                connectionType = 1;
                break;
            case 11:
                connectionType = 2;
                break;
            case 12:
                connectionType = 3;
                break;
            default:
                connectionType = 0;
                break;
        }
        resultMap.putInt("deviceType", 1);
        // Sent as empty strings: IDFA here, and appName further down.
        resultMap.putString("IDFA", "");
        // The same hardware code fills both "IMEI" and "featureCode", and the same hardware name
        // fills both "model" and "brand".
        resultMap.putString("IMEI", LocalInfo.getInstance().getHardwareCode());
        resultMap.putString("androidId", PrivacyMethod.getString(LocalInfo.getInstance().getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID));
        resultMap.putString("mac", Utils.getWifiMac());
        resultMap.putString("language", Utils.getCurrentLangName());
        resultMap.putString("osVersion", Build.VERSION.RELEASE);
        resultMap.putInt("osType", 4);
        resultMap.putString("featureCode", LocalInfo.getInstance().getHardwareCode());
        resultMap.putString("model", LocalInfo.getInstance().getHardwareName());
        resultMap.putString("brand", LocalInfo.getInstance().getHardwareName());
        resultMap.putInt("screenWidth", LocalInfo.getInstance().getScreenWidth());
        resultMap.putInt("screenHeight", LocalInfo.getInstance().getScreenHeight());
        resultMap.putInt("connectionType", connectionType);
        resultMap.putInt("carrier", carrier);
        resultMap.putString("appName", "");
        // When LocalInfo has no application object, a fixed package name is sent instead of
        // calling getPackageName.
        resultMap.putString("packageName", LocalInfo.getInstance().getApplication() == null ? "com.oblatix.enjoylife" : LocalInfo.getInstance().getApplication().getPackageName());
        resultMap.putString("appVersion", CommonUtils.getVersionName(LocalInfo.getInstance().getContext()));
        callback.invoke(resultMap);
    }


    /**
     * 关联私有云
     *
     * @param isBind
     * @param deviceSerial
     * @param prelSerial
     * @param prelChannelNo
     * @param prelStatus
     */
    @ReactMethod
    public void deviceAssociatePrivateCloud(Boolean isBind, String deviceSerial, String prelSerial, String prelChannelNo, String prelStatus) {
        // Works only on the local copy fetched with ALL_FILTER. If the device or its status info
        // is missing, nothing changes. With isBind true the three given values are stored; with
        // false all three are cleared to empty strings. The device is then saved back locally with
        // the same filter.
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        if (deviceInfo != null && deviceInfo.getStatusInfo() != null) {
            deviceInfo.getStatusInfo().getOptionals().setPRelSerial(isBind ? prelSerial : "");
            deviceInfo.getStatusInfo().getOptionals().setPRelChannelNo(isBind ? prelChannelNo : "");
            deviceInfo.getStatusInfo().getOptionals().setPRelStatus(isBind ? prelStatus : "");
            DeviceRepository.saveDevice(deviceInfo, DeviceDataSource.ALL_FILTER).local();
        }
    }

    /**
     * 更新deviceinfo一些属性
     *
     * @param map
     */
    @ReactMethod
    public void deviceUpdateDeviceInfo(ReadableMap map) {
        // Only the "deviceSerial" key of the map is read; any other keys are ignored. The device
        // is then fetched remotely in the background, and the method returns before the result
        // arrives.
        final String deviceSerial = map.getString("deviceSerial");
        DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).asyncRemote(new AsyncListener<DeviceInfo, VideoGoNetSDKException>() {
            @Override
            public void onResult(DeviceInfo result, From from) {
                // The serial check keeps a result for a different device from overwriting the
                // local copy. When it matches, the fresh server copy replaces the local one.
                if (result != null && result.getDeviceSerial().equals(deviceSerial)) {
                    DeviceRepository.saveDevice(result, DeviceDataSource.ALL_FILTER).local();
                }
            }
        });

    }


    /**
     * 销毁提示服务卡包即将过期的弹窗
     */
    @ReactMethod
    public void dismissCloudServiceTipDialog() {
        // Posted on the default EventBus, so whichever component subscribes to this event type
        // closes the dialog; the module itself holds no reference to it.
        EventBus.getDefault().post(new DismissCloudServiceTipDialogEvent());
    }


    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {

    }

}
