/*
 * Bridges the React Native device-add screens to the native add flow. Methods called from
 * JavaScript open native pages through XRouter navigators, post EventBus events, or answer through
 * a Callback; results are built as `{ret, errorCode, data}` maps by getRetResult. State for the
 * add flow is kept in static fields of AddStaticPrama, and later pages read it back, so the order
 * of calls matters: for example, addDetectorPage stores the extra QR line before
 * HikDeviceSmartConfigPage reads it. Navigation runs through a main-looper Handler, blocking
 * device calls run on RxJava's io scheduler or in a background task, and QR scan results come back
 * through onActivityResult to the callback that scanQRCode stored.
 */
package com.videogo.reactnative.moudle;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.oblatix.ezdatasource.db.Query;
import com.oblatix.xrouter.XRouter;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.cameralist.CameraMgtCtrl;
import com.videogo.common.ActivityStack;
import com.videogo.common.HikAsyncTask;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.YSDeviceCategory;
import com.videogo.eventbus.ChimeInstallIntroductionDoneEvent;
import com.videogo.eventbus.reactnative.AddWatchConfigStepEvent;
import com.videogo.eventbus.reactnative.OpenConfigWifiVCEvent;
import com.videogo.eventbus.videogoevent.AddGoResetPageEvent;
import com.videogo.eventbus.videogoevent.AddLineConnectModeEvent;
import com.videogo.exception.BaseException;
import com.videogo.exception.HCNetSDKException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.reactnative.YSRNModulePakageInfo;
import com.videogo.permission.PermissionHelper;
import com.videogo.privacy.PrivacyMethod;
import com.videogo.reactnative.R;
import com.videogo.reactnative.eventbus.RNMatualSelecetDeviceTypeEvent;
import com.videogo.reactnative.eventemitter.RNDeviceEventEmitter;
import com.videogo.reactnative.middleware.YSRNDeviceAccessConfig;
import com.videogo.reactnative.navigator.RNDeviceAddNavigator;
import com.videogo.reactnative.navigator.RNDeviceChimeNavigator;
import com.videogo.reactnative.navigator.RNDeviceStoryNavigator;
import com.videogo.reactnative.navigator.RNDeviceWatchNavigator;
import com.videogo.reactnative.util.GpsListener;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.ActivityUtil;
import com.videogo.util.AddStaticPrama;
import com.videogo.util.CommonUtils;
import com.videogo.util.DevPwdUtil;
import com.videogo.util.JsonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.WebUtil;
import com.videogo.widget.WaitDialog;
import com.videogo.xrouter.navigator.AddDeviceNavigator;
import com.videogo.xrouter.navigator.DeviceSettingNavigator;
import com.videogo.xrouter.navigator.MainNavigator;
import com.videogo.xrouter.service.AddService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * Registers itself as an ActivityEventListener in the constructor, so activity results for this
 * React context reach onActivityResult. One instance per ReactApplicationContext is kept in
 * INSTANCES.
 */
public class EZRNDeviceAddMoudle extends ReactContextBaseJavaModule implements ActivityEventListener {
    /**
     * Holds the instance most recently returned by getInstance. It is cleared in
     * onCatalystInstanceDestroy only when it still points at the instance being destroyed.
     */
    public static EZRNDeviceAddMoudle INSTANCE = null;
    /**
     * Bound to the main looper. Runnables posted here run on the UI thread, which is how bridge
     * calls arriving on another thread start activities and finish pages.
     */
    public Handler mHandler;
    public static final String TAG = EZRNDeviceAddMoudle.class.getSimpleName();
    /**
     * Maps each React context to its module. Every access in this class holds the class lock
     * (getInstance and onCatalystInstanceDestroy), because a HashMap does not synchronize itself.
     */
    public static Map<ReactApplicationContext, EZRNDeviceAddMoudle> INSTANCES = new HashMap<>();

    /**
     * Adding the listener here ties delivery of scan results to the lifetime of the context, until
     * onCatalystInstanceDestroy removes it.
     */
    public EZRNDeviceAddMoudle(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addActivityEventListener(this);
        mHandler = new Handler(Looper.getMainLooper()); //this constructor create a new Handler with the UI thread's Looper.
    }

    /**
     * Picks the page shown after a device is added. A guide package from YSRNDeviceAccessConfig
     * always wins. Otherwise the category checks run in order and the first match wins. Example: a
     * DoorBell whose getChimeDoorbellAutolink() is 1 skips the chime page and falls through to the
     * later checks.
     */
    private void changePageDoneOld(DeviceInfo item, final String deviceSerial) {
        YSRNModulePakageInfo packageInfo = YSRNDeviceAccessConfig.addGuidePageViewController(item);
        if (packageInfo != null) {
            RNDeviceAddNavigator.openAddGuidePage(getCurrentActivity(), packageInfo, item);
        } else {
            // Each branch uses getCurrentActivity() or the router. A device that matches none of
            // these categories goes on to the share and feature checks below.
            if (item.getYsDeviceCategory() == YSDeviceCategory.Watch) {
                RNDeviceWatchNavigator.startRnDeviceWatchPerfectBabyInfoPage(getCurrentActivity(), item);
            } else if (item.getYsDeviceCategory() == YSDeviceCategory.PetFeeder) {
                RNDeviceAddNavigator.startRnDevicePet(getCurrentActivity(), deviceSerial);
            } else if (item.getYsDeviceCategory() == YSDeviceCategory.DoorBell && item.getSupports().getChimeDoorbellAutolink() != 1) {
                RNDeviceChimeNavigator.startRnRelevanceChime(getCurrentActivity(), deviceSerial);
            } else if (item.getYsDeviceCategory() == YSDeviceCategory.Chime) {
                RNDeviceChimeNavigator.startRnRelevanceDoorBellPage(getCurrentActivity(), deviceSerial);
            }  else if (item.getYsDeviceCategory() == YSDeviceCategory.ChildRobot) {
                RNDeviceStoryNavigator.startRnStoryInitSetting(getCurrentActivity(), item.getDeviceSerial(), 1);
            } else if (item.getYsDeviceCategory() == YSDeviceCategory.ICurtain) {
                XRouter.getRouter().create(DeviceSettingNavigator.class).toCurtainSelectTypeActivity(deviceSerial, false);
            }  else if (item.getSupports().getSupportForbiddenShare() == 1) {
                XRouter.getRouter().create(MainNavigator.class).toMainTabActivity();
            } else if (item.getCameraInfos() != null && item.getCameraInfos().size() == 1 && DeviceInfoEx.getInstance(item).getSupportChannelNum() == 1
                    && item.getYsDeviceCategory() != YSDeviceCategory.CatEye) {
                //添加完成后若不是多通道设备，显示给他人分享流程
                XRouter.getRouter().create(AddDeviceNavigator.class).toShareDeviceActivity(deviceSerial);
            } else {
                //最后跳转到APP主页
                XRouter.getRouter().create(MainNavigator.class).toMainTabActivity();
            }
        }
    }

    /**
     * Looks up or creates the instance under the class lock, so two callers for the same context
     * get one module. INSTANCE is reassigned on every call, so it follows whichever context asked
     * last.
     */
    public static EZRNDeviceAddMoudle getInstance(ReactApplicationContext reactContext) {
        synchronized (EZRNDeviceAddMoudle.class) {
            EZRNDeviceAddMoudle instance = INSTANCES.get(reactContext);
            if (instance == null) {
                instance = new EZRNDeviceAddMoudle(reactContext);
                INSTANCES.put(reactContext, instance);
            }
            INSTANCE = instance;
            return instance;
        }
    }


    @Override
    public String getName() {
        return EZRNDeviceAddMoudle.TAG;
    }

    /**
     * Unregisters the activity listener, then removes the map entry only if it still maps to this
     * object. A newer instance registered for the same context is therefore left in place.
     */
    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        ReactApplicationContext reactContext = getReactApplicationContext();
        reactContext.removeActivityEventListener(this);
        synchronized (EZRNDeviceAddMoudle.class) {
            if (INSTANCES.get(reactContext) == this) {
                INSTANCES.remove(reactContext);
            }
            if (INSTANCE == this) {
                INSTANCE = null;
            }
        }
    }


    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Results with the QR scan's request code are sent to the pending scanQRCode callback. Any
        // other request code is ignored.
        if (requestCode == ActivityUtil.REQUEST_CODE_SCAN_QRCODE) {
            // This default is used when the scan is cancelled, when resultCode is not RESULT_OK,
            // or when the "result" extra is empty. It makes the callback report code -1.
            String resultStr = "{\"code\":-1}";
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("result");
                if (!TextUtils.isEmpty(result)) {
                    resultStr = result;
                }
            }
            // scanQRCodeCallback is set only by scanQRCode and is cleared right after it is
            // invoked. A second result with no new scanQRCode call is therefore dropped.
            if (scanQRCodeCallback != null) {
                WritableMap writable = Arguments.createMap();
                try {
                    JSONObject jsonObject = new JSONObject(resultStr);
                    writable.putInt("code", jsonObject.optInt("code"));
                    writable.putString("result", jsonObject.optString("result"));
                    writable.putString("imgPath", "file://" + jsonObject.optString("imgPath"));
                } catch (Exception e) {
                    e.printStackTrace();
                    writable.putInt("code", -1);
                }
                LogUtil.d(TAG, "scanQRCode result:" + writable.toString());
                scanQRCodeCallback.invoke(writable);
                scanQRCodeCallback = null;
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    //openQRCodeScan('{scanType: 0或1  0 添加序列号,1 扫码获取图片}',  function (scanResult)：) {
    public void openQRCodeScan(ReadableMap ops, final Callback callback) {
        int scanType = getMapInt(ops, "scanType");
        if (scanType == 1) {
            ActivityUtil.goToCaptureActivity(getCurrentActivity(), 4);
        } else {
            ActivityUtil.goToCaptureActivity(getCurrentActivity(), 0);
        }
        callback.invoke(new WritableNativeMap());
    }


    /**
     * Runs on the UI thread and builds a DeviceInfo only from the arguments, with no repository
     * lookup. Types starting with "SDP", or with "DP" when extra is empty, go straight to
     * changePageDoneOld. Example: type "DP1" with extra "" finishes the flow, while "DP1" with a
     * non-empty extra stores the extra and opens the reset introduction.
     */
    @ReactMethod
    public void addDetectorPage(String deviceSerial, String deviceName, String deviceType, final String extra) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                DeviceInfo deviceInfo = new DeviceInfo();
                deviceInfo.setDeviceSerial(deviceSerial);
                deviceInfo.setDeviceName(deviceName);
                deviceInfo.setDeviceType(deviceType);
                if (deviceType.startsWith("SDP") || (deviceType.startsWith("DP") && TextUtils.isEmpty(extra))) {
                    changePageDoneOld(deviceInfo, deviceSerial);
                } else {
                    // Stored statically so HikDeviceSmartConfigPage can later decide on AP mode
                    // from it.
                    AddStaticPrama.mExtraQrcodeLine5 = extra;
                    if (deviceType.startsWith("CS-D3")) {
                        XRouter.getRouter().create(AddDeviceNavigator.class).getAddService().toAutoWifiLineConnectPrepareActivity(getCurrentActivity(), deviceSerial);
                    } else {
                        XRouter.getRouter().create(AddDeviceNavigator.class).toResetIntroduceActivity(deviceSerial, deviceType, false);
                    }
                }
            }
        });
    }

    /**
     * isSetUpMeshMode is written before navigating, so the wired-connect prepare page reads the
     * new value; a missing key stores false.
     */
    @ReactMethod
    public void addDeviceWireModePage(ReadableMap ops) {
        LogUtil.debugLog(TAG, "addDeviceWireModePage:" + ops);
        String subSerial = getMapString(ops, "deviceSerial");
        String defaultModel = getMapString(ops, "defaultModel");
        AddStaticPrama.isSetUpMeshMode = getMapBoolean(ops, "isSetUpMeshMode");
        XRouter.getRouter().create(AddDeviceNavigator.class).getAddService().toAutoWifiLineConnectPrepareActivity(getCurrentActivity(), subSerial);
    }


    /**
     * Called from DeviceLoginTask.doInBackground. CameraMgtCtrl.getCameraInfo and the repository
     * get() are called synchronously, so this belongs on a background thread. A BaseException is
     * printed and not rethrown.
     */
    private void refreshDeviceInfo(DeviceInfo deviceInfo) {
        try {
            CameraMgtCtrl.getCameraInfo(deviceInfo.getDeviceSerial());
            DeviceInfo deviceInfoUpdate = DeviceRepository.getDevice(deviceInfo.getDeviceSerial(), DeviceDataSource.ALL_FILTER).get();
        } catch (BaseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the temporary barcode image to "<deviceSN>_qrcode.jpg" under LocalInfo.getFilePath().
     * Example: deviceSN "ABC" gives ".../ABC_qrcode.jpg". The callback gets 0 on success and -1 on
     * failure.
     */
    @ReactMethod
    public void saveDeviceScanQRCallback(Callback callback) {
        HikStat.onEvent(19109);
        String tempAbsPath = LocalInfo.getFilePath() + "/barcode_temp";
        String name = AddStaticPrama.deviceSN + "_qrcode";
        String saveAbsPath = LocalInfo.getFilePath() + "/" + name + ".jpg";
        File tempFile = new File(tempAbsPath);
        if (tempFile.exists()) {
            File saveFile = new File(saveAbsPath);
            // Any earlier save under the same name is deleted first, so the rename puts the new
            // image in its place.
            if (saveFile.exists()) {
                saveFile.delete();
            }

            if (tempFile.renameTo(saveFile)) {
                CommonUtils.showToast(LocalInfo.getInstance().getContext(), R.string.add_save_device_qrcode_tip);
                insertImageToMedia(saveAbsPath, name);
                callback.invoke(0);
            } else {
                callback.invoke(-1);
            }
        } else {
            // With no temporary file, an image saved earlier under this name still counts as
            // success and reports 0.
            File file = new File(saveAbsPath);
            if (file.exists()) {
                CommonUtils.showToast(LocalInfo.getInstance().getContext(), R.string.add_save_device_qrcode_tip);
                callback.invoke(0);
            } else {
                callback.invoke(-1);
            }
        }
    }

    /**
     * Adds the saved file to the gallery through MediaStore, then asks the media scanner to index
     * its file URI. Any exception from the insert, including one caused by having no current
     * activity, is caught and printed.
     */
    private void insertImageToMedia(String path, String name) {
        try {
            MediaStore.Images.Media.insertImage(getCurrentActivity().getContentResolver(), path, name, null);
        } catch (Exception localFileNotFoundException) {
            localFileNotFoundException.printStackTrace();
        }

        if (getCurrentActivity() != null) {
            getCurrentActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
        }
    }

    /**
     * Device add logic handling
     *
     * @param subSerial
     * @param str
     * @param defauleModel
     */
    @ReactMethod
    public void addDeviceByDefault(final String subSerial, final String str, final String defauleModel) {
        // Runs on the UI thread. Models starting with "CS-D2" use the guide package when one
        // exists and otherwise start the BLE add guide. Every other model goes through
        // changePageDoneOld, which looks up the guide package again on its own.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                DeviceInfo deviceInfo = new DeviceInfo();
                deviceInfo.setDeviceSerial(subSerial);
                deviceInfo.setDeviceName(str);
                deviceInfo.setDeviceType(defauleModel);
                YSRNModulePakageInfo packageInfo = YSRNDeviceAccessConfig.addGuidePageViewController(deviceInfo);
                if (defauleModel.startsWith("CS-D2")) {
                    if (packageInfo != null) {
                        RNDeviceAddNavigator.openAddGuidePage(getCurrentActivity(), packageInfo, deviceInfo);
                    } else {
                        XRouter.getRouter().create(AddDeviceNavigator.class).getAddService().statyNewBleConnectDeviceAddGuid(deviceInfo);
                    }
                } else {
                    changePageDoneOld(deviceInfo, subSerial);
                }
            }
        });
    }

    @ReactMethod
    public void deviceSearchPage(String deviceSerial) {
        LogUtil.debugLog(TAG, "deviceSearchPage:" + deviceSerial);
        Bundle bundle = new Bundle();
        bundle.putString("com.videogo.EXTRA_DEVICE_ID", deviceSerial);
        // When AddStaticPrama.entry is 5 or 6, the reset introduction opens with an empty device
        // type. Any other entry value opens the serial-number search.
        if (AddStaticPrama.entry == 5
                || AddStaticPrama.entry == 6) {
            XRouter.getRouter().create(AddDeviceNavigator.class).toResetIntroduceActivity(deviceSerial, "", false);
        } else {
            XRouter.getRouter().create(AddDeviceNavigator.class).toSeriesNumSearchActivity(deviceSerial, "");
        }
    }

    @ReactMethod
    public void deviceSearchCarDvrPage(String serial, String verifyCode, String serialCategory, final String extra) {
        LogUtil.debugLog(TAG, "deviceSearchCarDvrPage:" + serial + "," + verifyCode + "," + serialCategory + "," + extra);
        // The navigator takes the arguments in a different order from this method: serial, extra,
        // verifyCode, serialCategory.
        XRouter.getRouter().create(MainNavigator.class).toCarDvrConnectActivity(serial, extra, verifyCode, serialCategory);
    }

    @ReactMethod
    public void addWatch(String str) {
        // The str argument is not used. The event only tells its EventBus subscribers to move to
        // the next watch configuration step.
        EventBus.getDefault().post(new AddWatchConfigStepEvent());
    }

    @ReactMethod
    public void HikDeviceAPConfigPage(String mCurtainDeviceSerial) {
        // Posted to the UI thread so subscribers that touch views receive the event there. The
        // serial is the only value the event carries besides the constant 3.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.debugLog(TAG, "HikDeviceAPConfigPage:" + mCurtainDeviceSerial);
                EventBus.getDefault().post(new RNMatualSelecetDeviceTypeEvent(mCurtainDeviceSerial, null, null, 3, null));
            }
        });
    }

    @ReactMethod
    public void HikDeviceSmartConfigPage(String mCurtainDeviceSerial) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.debugLog(TAG, "HikDeviceSmartConfigPage:" + mCurtainDeviceSerial);
                // AP mode is on when the stored extra QR line starts with "HAP". Otherwise it is
                // on when the stored config reports getSupportApMode() == 3, and it stays off when
                // there is no config. Example: a stored extra "HAP..." turns it on whatever the
                // config says.
                boolean isApmode = false;
                if (!TextUtils.isEmpty(AddStaticPrama.mExtraQrcodeLine5) && AddStaticPrama.mExtraQrcodeLine5.startsWith("HAP")) {
                    isApmode = true;
                } else {
                    if (AddStaticPrama.devceConfigInfo != null) {
                        if (AddStaticPrama.devceConfigInfo.getSupportApMode() == 3) {
                            isApmode = true;
                        }
                    }
                }
                // The verify code and device type come from AddStaticPrama rather than from the
                // arguments, so earlier add steps must already have set them.
                XRouter.getRouter().create(AddDeviceNavigator.class).toActivateActivity(mCurtainDeviceSerial, AddStaticPrama.mVerifyCode, AddStaticPrama.mDeviceType, isApmode);
            }
        });
    }

    @ReactMethod
    public void pushDeviceOfflineHelp(final String subSerial, String str) {
        // Runs on the calling thread and hands the React current activity to the add service.
        XRouter.getRouter().create(AddDeviceNavigator.class).getAddService().startDeviceOfflineConfigPage(getCurrentActivity(), subSerial);
    }

    public void pushPrepareNextPage(final ReadableMap optionMap) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Uses ActivityStack's current activity rather than the React one. subSerial is
                // null when the key is missing.
                XRouter.getRouter().create(AddDeviceNavigator.class).getAddService().pushPrepareNextPage(ActivityStack.getInstance().getCurrentActivity(), getMapString(optionMap, "subSerial"));
            }
        });
    }

    public void pushDeviceAddSuccess(final String serial) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                XRouter.getRouter().create(AddDeviceNavigator.class).getAddService().pushDeviceAddSuccess(serial);
            }
        });
    }

    public void pushDeviceOfflineMoreHelp(final String subSerial, String str) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Both calls run on the UI thread because they use the current activity to record
                // the event and open the help page.
                HikStat.onEvent(getCurrentActivity(), HikAction.ACTION_device_more_help);
                WebUtil.openDeviceNotOnlineIntro(getCurrentActivity());
            }
        });
    }

    /**
     * Strips any suffix after the first "-": "ABC-1" becomes "ABC". It reads only the local device
     * store and returns silently when the serial is empty or the device is unknown.
     */
    public void pushResetDevicePage(String str) {
        if (TextUtils.isEmpty(str)) return;
        if (str.contains("-")) {
            str = str.split("-")[0];
        }
        DeviceInfo deviceInfo = DeviceRepository.getDevice(str, DeviceDataSource.ALL_FILTER).local();
        if (deviceInfo == null) return;
        if (deviceInfo.getSupports().getSupportSimCard() == 2) {//是插卡4G
            Activity activity = ActivityStack.getInstance().getCurrentActivity();
            RNDeviceAddNavigator.opemSimCard4GPreGuid(activity, deviceInfo.getDeviceSerial(), null);
            return;
        }
        // Wi-Fi capable devices clear the stored config and reset the shared add state before
        // deviceSN is assigned, so the reset introduction starts from fresh state with the new
        // serial. All other devices go to the wired-connect introduction.
        if (deviceInfo.getSupports().getSupportWifi() == 3 || deviceInfo.getSupports().getSupportApMode() > 0) {//支持Wi-Fi
            AddStaticPrama.devceConfigInfo = null;
            AddStaticPrama.reset();
            AddStaticPrama.deviceSN = str;
            XRouter.getRouter().create(AddDeviceNavigator.class).toResetIntroduceActivity(deviceInfo.getDeviceSerial(), deviceInfo.getDeviceType(), true);
        } else {
            XRouter.getRouter().create(AddDeviceNavigator.class).toLineConnectgIntroduceActivity();
        }
    }

    public void deviceChangeGroupDone(String serial) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The groups are refreshed before the main tab opens, so it shows the device's new
                // group.
                CameraGroupHelper.INSTANCE.refreshAllGroup();
                XRouter.getRouter().create(MainNavigator.class).toMainTabActivity();
            }
        });
    }

    @ReactMethod
    public void openQRCodeAddDevicePage() {
        ActivityUtil.goToCaptureActivity(getCurrentActivity(), 0);
    }

    @ReactMethod
    public void showAddDeviceViewController() {
        HikStat.onEvent(getCurrentActivity(), HikAction.ACTION_homepage_addnow);
        Activity activity = getCurrentActivity();
        // When the current activity is hosted in a parent, the capture page is launched from the
        // parent instead.
        ActivityUtil.goToCaptureActivity(activity.getParent() != null ? activity.getParent() : activity);
    }

    @ReactMethod
    public void showLineConnectPage(final ReadableMap map) {
        // The event is posted before the finish is queued, so subscribers see it before this page
        // closes.
        EventBus.getDefault().post(new AddLineConnectModeEvent());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                getCurrentActivity().finish();
            }
        });
    }

    @ReactMethod
    public void showResetDevicePage(final ReadableMap map) {
        // Same order as showLineConnectPage: notify first, then finish the current page on the UI
        // thread.
        EventBus.getDefault().post(new AddGoResetPageEvent());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                getCurrentActivity().finish();
            }
        });
    }

    @ReactMethod
    public void openConfigWifiVC(String str) {
        EventBus.getDefault().post(new OpenConfigWifiVCEvent());
        // This finish runs on the calling thread and is skipped when no activity is current.
        if (getCurrentActivity() != null) {
            getCurrentActivity().finish();
        }
    }

    @ReactMethod
    public void pageChimeInstallDone() {
        EventBus.getDefault().post(new ChimeInstallIntroductionDoneEvent());
    }

    /**
     * Reads the device from the local store only. A CatEye whose getSupportApMode() is not 2 is
     * handled apart: it opens the CatEye add page when offline and does nothing when online.
     */
    @ReactMethod
    public void showWifiSetting(final String deviceSerival) {
        HikStat.onEvent(getCurrentActivity(), HikAction.DD_wifiConfig);
        DeviceInfo device = DeviceRepository.getDevice(deviceSerival, DeviceDataSource.ALL_FILTER).local();
        if (device.getYsDeviceCategory() == YSDeviceCategory.CatEye && device.getSupports().getSupportApMode() != 2) {
            if (!device.isOnline()) {
                XRouter.getRouter().create(AddDeviceNavigator.class).toCatEyeDeviceAddPageActivity(true);
            }
            return;
        }
        // An online device is logged in on a background task, which then opens the Wi-Fi list. An
        // offline device that has Wi-Fi support 3, any AP mode above 0, or mesh-join support 1
        // restarts configuration through the reset introduction. Any other offline device goes to
        // the wired-connect introduction.
        if (device.isOnline()) {
            //设备在线，去登入
            new DeviceLoginTask().execute(deviceSerival);
        } else {
            if ((device.getSupports().getSupportWifi() == 3 || device.getSupports().getSupportApMode() > 0) || device.getSupports().getSupportJoinMesh() == 1) {
                AddStaticPrama.devceConfigInfo = null;
                AddStaticPrama.reset();
                AddStaticPrama.deviceSN = deviceSerival;
                XRouter.getRouter().create(AddDeviceNavigator.class).toResetIntroduceActivity(device.getDeviceSerial(), device.getDeviceType(), true);
            } else {
                XRouter.getRouter().create(AddDeviceNavigator.class).toLineConnectgIntroduceActivity();
            }
        }
    }

    /**
     * Shows a blocking wait dialog, logs in to the device off the UI thread, then opens the Wi-Fi
     * list or reports the failure. errorCode and deviceSerial are written in doInBackground and
     * read in onPostExecute.
     */
    public class DeviceLoginTask extends HikAsyncTask<String, Void, Boolean> {
        public int errorCode = 0;
        public Dialog loadingDialog;
        public String deviceSerial = null;

        private DeviceLoginTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The dialog is not cancelable, so the user stays on this page until onPostExecute
            // dismisses it.
            loadingDialog = new WaitDialog(getCurrentActivity(), android.R.style.Theme_Translucent_NoTitleBar);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }

        /**
         * Returns true only when loginDevice completes. A device missing from the local store
         * returns false with errorCode still 0. Any other login error besides the password error
         * also refreshes the device info.
         */
        @Override
        public Boolean doInBackground(String... serial) {
            deviceSerial = serial[0];
            DeviceInfo device = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
            if (device != null) {
                try {
                    DeviceInfoEx.getInstance(device).loginDevice();
                    return true;
                } catch (HCNetSDKException e) {
                    errorCode = e.getErrorCode();
                    // 330001：设备密码错误，需要用户重新输入
                    if (e.getErrorCode() != 330001) {
                        refreshDeviceInfo(device);
                    }
                }
            }
            return false;
        }

        /**
         * Runs on the UI thread. Success opens the Wi-Fi list for the serial saved in
         * doInBackground. Error 330001 goes to the password dialog, and every other failure,
         * including errorCode 0, shows the not-in-subnet toast.
         */
        @Override
        public void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            loadingDialog.dismiss();
            if (aBoolean) {
                XRouter.getRouter().create(DeviceSettingNavigator.class).toDeviceWifiListActivity(deviceSerial);
            } else {
                if (errorCode == 330001) {
                    showInputDevicePswDlg();
                } else {
                    if (getCurrentActivity() != null) {
                        CommonUtils.showToast(getCurrentActivity(), getCurrentActivity().getString(R.string.device_wifi_set_no_in_subnet));
                    }
                }
            }
        }
    }

    private void showInputDevicePswDlg() {
    }

    @ReactMethod
    public void addDevices(String data) {
        // The data string from JavaScript is passed unchanged to the capture page.
        ActivityUtil.goToCaptureActivity(getCurrentActivity(), data);
    }

    //定位状态：0 已授权且定位开启，1 已授权但定位关闭，2 未授权
    public void getLocationStatus(final Callback callback) {
        // Example: permission granted with location services off gives 1. The callback then
        // receives {data: {status: 1}}.
        int result = -1;
        if (ContextCompat.checkSelfPermission(getCurrentActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (GpsListener.isLocationEnabled(getCurrentActivity())) {
                result = 0;
            } else {
                result = 1;
            }
        } else {
            result = 2;
        }

        WritableMap writable = Arguments.createMap();
        writable.putInt("status", result);
        WritableMap callbackMap = Arguments.createMap();
        callbackMap.putMap("data", writable);
        callback.invoke(callbackMap);
    }

    public void openLocation(final int type) {
        // Resets the last known GPS status, then reports a status through
        // sendRNEventDeviceNameUpdated with the same 0/1/2 meaning as getLocationStatus, plus 3
        // when the request is cancelled. The type argument is not read.
        RNDeviceEventEmitter.lastGpsStatus = -1;
        if (ContextCompat.checkSelfPermission(getCurrentActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && GpsListener.isLocationEnabled(getCurrentActivity())) {
            RNDeviceEventEmitter.sendRNEventDeviceNameUpdated(0);
            //注册定位变更
            GpsListener.getInstance().openGpsChangeListerner();
        } else {
            // When permission is granted but location is off, the listener is still registered, so
            // turning location on later is reported.
            if (ContextCompat.checkSelfPermission(getCurrentActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                RNDeviceEventEmitter.sendRNEventDeviceNameUpdated(1);
                GpsListener.getInstance().openGpsChangeListerner();
            } else {
                PermissionHelper.requestLocation(getCurrentActivity(), new PermissionHelper.PermissionListener() {
                    @Override
                    public void permissionGranted(int requestCode) {
                        // The listener is registered before the first status is sent, so a change
                        // right after granting is not missed.
                        GpsListener.getInstance().openGpsChangeListerner();
                        if (GpsListener.isLocationEnabled(getCurrentActivity())) {
                            RNDeviceEventEmitter.sendRNEventDeviceNameUpdated(0);
                        } else {
                            RNDeviceEventEmitter.sendRNEventDeviceNameUpdated(1);
                        }
                    }

                    @Override
                    public void permissionDenied(int requestCode) {
                        // Permission is checked again on denial, and if it turns out to be granted
                        // the grant path runs instead of reporting 2.
                        if (ContextCompat.checkSelfPermission(getCurrentActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            permissionGranted(requestCode);
                        } else {
                            RNDeviceEventEmitter.sendRNEventDeviceNameUpdated(2);
                        }
                    }

                    @Override
                    public void permissionCancel(int requestCode) {
                        RNDeviceEventEmitter.sendRNEventDeviceNameUpdated(3);
                    }

                    @Override
                    public void permissionSetting(int requestCode) {

                    }

                    @Override
                    public void permissionRationale(int requestCode) {

                    }
                });
            }
        }
    }

    public void closeLocation() {
        //关闭定位变更
        GpsListener.getInstance().closeGpsChangeListener();
    }

    /**
     * 请求连接中的WIFI ssid
     */
    public void getMobileWifiSsid(final Callback callback) {
        // Uses the application context, so it works without a current activity.
        WifiManager wm = (WifiManager) LocalInfo.getInstance().getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String strValue = PrivacyMethod.getSSID(PrivacyMethod.getConnectionInfo(wm));
        // Android reports an SSID that can be decoded as text wrapped in double quotes; they are
        // stripped, so "\"Home\"" becomes "Home". An SSID without both quotes is returned
        // unchanged.
        if (strValue.startsWith("\"") && strValue.endsWith("\"")) {
            strValue = strValue.substring(1, strValue.length() - 1);
        }
        callback.invoke(strValue);
    }

    /**
     * 获取指定类别的本地设备列表
     *
     * @param deviceCategory
     * @param callback
     */
    @ReactMethod
    public void loadDeviceInfosByCatogry(String deviceCategory, final Callback callback) {
        // Reads only the local store, filters on an exact deviceCategory match, and sorts by
        // status and then by name. The list goes back to JavaScript as a JSON string.
        List<DeviceInfo> localList = DeviceRepository.getDevice(new Query().equalTo("deviceCategory", deviceCategory)
                .sort("status", true)
                .sort("name", true), DeviceDataSource.ALL_FILTER).local();
        callback.invoke(JsonUtils.toJson(localList));
    }


    /**
     * 跳转到网络配置中心
     *
     * @param optionMap
     */
    public void pushConfigCenter(final ReadableMap optionMap) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The mesh settings are stored in AddStaticPrama before pushConfigCenter is
                // called. Missing keys store false or null.
                AddStaticPrama.isJoinMeshMode = getMapBoolean(optionMap, "isJoinMeshMode");
                AddStaticPrama.meshName = getMapString(optionMap, "meshName");
                AddStaticPrama.friendSerial = getMapString(optionMap, "friendSerial");
                XRouter.getRouter().create(AddDeviceNavigator.class).getAddService().pushConfigCenter(getMapString(optionMap, "subSerial"), getMapBoolean(optionMap, "supportSimCard"));
            }
        });
    }

    public void getDeviceApList(ReadableMap jsonStr, final Callback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // defer delays the blocking getDeviceApList call until subscription, so it runs on
                // the io scheduler; the callback then runs on the main thread. Success returns
                // {ret: true, errorCode: 0, data: list}.
                Observable.defer(new Callable<Observable<String>>() {
                    @Override
                    public Observable<String> call() throws BaseException {
                        AddService addService = XRouter.getRouter().create(AddDeviceNavigator.class).getAddService();
                        return Observable.just(addService.getDeviceApList());
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        LogUtil.debugLog(TAG, s);
                        callback.invoke(getRetResult(true, 0, s));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A BaseException is also written to the scene operation log with its
                        // error code, and its code and description go back to JavaScript. Any
                        // other error returns -1 with the exception message.
                        if (e instanceof BaseException) {
                            BaseException exception = (BaseException) e;
                            XRouter.getRouter().create(AddDeviceNavigator.class).getAddService().sceneOperationLog("apconfig_action-getAplistfail:" + exception.getErrorCode());
                            callback.invoke(getRetResult(false, exception.getErrorCode(), exception.getResultDes()));
                        } else {
                            callback.invoke(getRetResult(false, -1, e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });
    }

    public void sceneOperationLog(final String log) {
        XRouter.getRouter().create(AddDeviceNavigator.class).getAddService().sceneOperationLog(log);
    }

    /**
     * Returns -1 when the key is missing. Callers such as openQRCodeScan and apSendWifiInfo treat
     * -1 as "not given".
     */
    public int getMapInt(ReadableMap map, String value) {
        if (map.hasKey(value)) {
            return map.getInt(value);
        }
        return -1;
    }

    /**
     * Returns false when the key is missing, so a missing flag reads as off.
     */
    public boolean getMapBoolean(ReadableMap map, String value) {
        if (map.hasKey(value)) {
            return map.getBoolean(value);
        }
        return false;
    }

    /**
     * Returns null when the key is missing, and callers pass that null on unchanged.
     */
    public String getMapString(ReadableMap map, String value) {
        if (map.hasKey(value)) {
            return map.getString(value);
        }
        return null;
    }

    public void apSendWifiInfo(final ReadableMap optionMap, final Callback callback) {
        // The options are read on the calling thread, before posting; a missing dwSecurity becomes
        // -1.
        final String wifiPwd = getMapString(optionMap, "wifiPwd");
        final String mac = getMapString(optionMap, "mac");
        final String ssid = getMapString(optionMap, "ssid");
        final int security = getMapInt(optionMap, "dwSecurity");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // sendWifiInfoToDevice runs on the io scheduler. Its boolean becomes ret with
                // errorCode 0, and errors map as in getDeviceApList, but without the operation-log
                // entry.
                Observable.defer(new Callable<Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call() throws BaseException {
                        AddService addService = XRouter.getRouter().create(AddDeviceNavigator.class).getAddService();
                        return Observable.just(addService.sendWifiInfoToDevice(mac, ssid, wifiPwd, security));
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean s) {
                        callback.invoke(getRetResult(s, 0, null));
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof BaseException) {
                            BaseException exception = (BaseException) e;
                            callback.invoke(getRetResult(false, exception.getErrorCode(), exception.getResultDes()));
                        } else {
                            callback.invoke(getRetResult(false, -1, e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });
    }

    public void deviceAddLogReport(final ReadableMap optionMap) {
        // The ReadableMap is converted with toHashMap so the add service receives plain Java
        // collections.
        XRouter.getRouter().create(AddDeviceNavigator.class).getAddService().deviceAddLogReport(optionMap.toHashMap());
    }


    public void synDeviceAddLog(final ReadableMap optionMap) {
        XRouter.getRouter().create(AddDeviceNavigator.class).getAddService().synDeviceAddLog(optionMap.toHashMap());
    }


    @NotNull
    final WritableMap getRetResult(boolean ret, int errorCode, String data) {
        WritableMap result = new WritableNativeMap();
        result.putBoolean("ret", ret);
        result.putInt("errorCode", errorCode);
        if (data != null) {
            result.putString("data", data);
        }
        return result;
    }

    public void requestDeviceInfoByDeviceSerials(final String subSerial, final String validateCode, final Callback callback) {
        LogUtil.debugLog(TAG, "subSerial:" + subSerial);
        // Fetches the device from the remote source. On a result, it stores validateCode as the
        // device password in DeviceInfoEx and DevPwdUtil, then saves the device locally. Success
        // is reported even when the returned device is null, and errors report ret false with the
        // SDK error code.
        DeviceRepository.getDevice(subSerial, DeviceDataSource.ALL_FILTER).asyncRemote(new AsyncListener<DeviceInfo, VideoGoNetSDKException>() {
            @Override
            public void onResult(DeviceInfo deviceInfo, From from) {
                if (deviceInfo != null) {
                    DeviceInfoEx deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo);
                    deviceInfoEx.setPassword(validateCode);
                    DevPwdUtil.savePwd(LocalInfo.getInstance().getContext(), subSerial, validateCode, deviceInfo.getSupports().getSupportChangeSafePasswd());
                    DeviceRepository.saveDevice(deviceInfo, DeviceDataSource.ALL_FILTER).local();
                }
                callback.invoke(getRetResult(true, 0, null));
            }

            @Override
            public void onError(VideoGoNetSDKException e) {
                callback.invoke(getRetResult(false, e.getErrorCode(), null));
            }
        });
    }


    /**
     * A single pending slot: calling scanQRCode again before a result arrives replaces the earlier
     * callback, and that earlier callback is never invoked.
     */
    public Callback scanQRCodeCallback;

    @ReactMethod
    public void scanQRCode(ReadableMap readableMap, final Callback callback){
        LogUtil.d("test",readableMap.toString());
        // isShotScreen is read with getBoolean without a hasKey check, so JavaScript must always
        // send it. The callback is stored after launching, and onActivityResult consumes it when
        // the scan request code returns.
        ActivityUtil.goToCaptureActivity(getCurrentActivity(), 1,readableMap.getBoolean("isShotScreen"));
        scanQRCodeCallback = callback;

    }

}
