/*
 * Bridges calls from React Native into native Android screens for device settings, arming and
 * alarms, detectors, door locks, cat eyes, baby devices and camera groups. Most methods create a
 * navigator through XRouter and call one route with the device serial. Others start
 * EZReactBizActivity through openRnPage, whose "biz" and "entry" extras pick the RN business and
 * screen, or hand off to the RN*Navigator helpers. One module is cached per
 * ReactApplicationContext in a static map, under the class lock, and onCatalystInstanceDestroy
 * removes it again. The group methods read the local repositories, then ask for remote refreshes
 * through CameraGroupHelper.
 */
package com.videogo.reactnative.moudle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.oblatix.xrouter.XRouter;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.data.device.CameraGroupRepository;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceRepository;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.reactnative.navigator.RNDeviceCatEyeNavigator;
import com.videogo.reactnative.navigator.RNDeviceNavigator;
import com.videogo.reactnative.navigator.RNDeviceSettingNavigator;
import com.videogo.reactnative.navigator.RNGroupNavigator;
import com.videogo.util.JsonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.xrouter.navigator.DeviceDetectNavigator;
import com.videogo.xrouter.navigator.DeviceNavigator;
import com.videogo.xrouter.navigator.DeviceSettingNavigator;
import com.videogo.xrouter.navigator.DoorLockNavigator;
import com.videogo.xrouter.navigator.MainNavigator;
import com.videogo.xrouter.navigator.StorageStateNavigator;
import com.videogo.xrouter.navigator.VideoLockNavigator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * rn 打开设备相关的原生页面（设置、探测器、门锁、分组等）
 */
public class EZRNDeviceUIMoudle extends ReactContextBaseJavaModule {

    /**
     * Also returned by getName, so it is the name under which React Native exposes this module to
     * JavaScript.
     */
    public static final String TAG = "EZRNDeviceUIMoudle";

    /**
     * The module most recently returned by getInstance; onCatalystInstanceDestroy resets it to
     * null only if it still points at the module being destroyed.
     */
    public static EZRNDeviceUIMoudle INSTANCE;

    /**
     * Holds one module per React context. It is a plain HashMap, so every read and write goes
     * through the class lock in getInstance and onCatalystInstanceDestroy.
     */
    public static Map<ReactApplicationContext, EZRNDeviceUIMoudle> INSTANCES = new HashMap<>();

    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread whatever thread
     * posts it.
     */
    public Handler mHandler;

    public EZRNDeviceUIMoudle(ReactApplicationContext reactContext) {
        super(reactContext);
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Reuses the cached module for this context or creates and registers one. Either way the
     * result becomes INSTANCE, so with two contexts INSTANCE follows whichever one called last.
     */
    public static EZRNDeviceUIMoudle getInstance(ReactApplicationContext reactContext) {
        synchronized (EZRNDeviceUIMoudle.class) {
            EZRNDeviceUIMoudle instance = INSTANCES.get(reactContext);
            if (instance == null) {
                instance = new EZRNDeviceUIMoudle(reactContext);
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
        synchronized (EZRNDeviceUIMoudle.class) {
            // Removes the entry only if the map holds this very object. A module built directly
            // through the public constructor therefore does not evict the registered module for
            // the same context.
            if (INSTANCES.get(reactContext) == this) {
                INSTANCES.remove(reactContext);
            }
            if (INSTANCE == this) {
                INSTANCE = null;
            }
        }
    }

    /**
     * Prefers the foreground Activity so launched screens join its task. With no Activity it falls
     * back to the application context, and the Intent builders below then add
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private Context ctx() {
        Activity activity = getCurrentActivity();
        return activity != null ? activity : getReactApplicationContext();
    }

    private static DeviceSettingNavigator setting() {
        return XRouter.getRouter().create(DeviceSettingNavigator.class);
    }

    private static DeviceDetectNavigator detect() {
        return XRouter.getRouter().create(DeviceDetectNavigator.class);
    }

    private static DoorLockNavigator doorLock() {
        return XRouter.getRouter().create(DoorLockNavigator.class);
    }

    /**
     * Reads only the locally cached camera, without any remote fetch. It returns null when that
     * camera is not cached, and openDeviceCoverSetting and openQRCodeShare then open nothing.
     */
    private static String cameraId(String deviceSerial, int channelNo) {
        CameraInfo cameraInfo = CameraRepository.getCamera(deviceSerial, channelNo).local();
        return cameraInfo == null ? null : cameraInfo.getCameraId();
    }

    /**
     * 打开 rn 业务页
     */
    private void openRnPage(String biz, String entry, String deviceSerial, String params) {
        // Extras "subSerial" and "params" are added only when non-null, so the page sees them as
        // absent rather than present with a null value.
        Context context = ctx();
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", biz);
        intent.putExtra("entry", entry);
        if (deviceSerial != null) {
            intent.putExtra("subSerial", deviceSerial);
        }
        if (params != null) {
            intent.putExtra("params", params);
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
        // context; without it startActivity fails at runtime.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // ---------------------------------------------------------------- 设备设置

    public void openDeviceSetting(String deviceSerial, String devInfo, String controlInfo) {
        RNDeviceSettingNavigator.openDeviceSetting(ctx(), deviceSerial);
    }

    public void openMoreSetting(String deviceSerial, int from) {
        setting().toDeviceSettingActivity(deviceSerial);
    }

    public void changePassword(String deviceSerial) {
        setting().toDeviceEncryptPasswordActivity(deviceSerial);
    }

    public void switchVideoEncryption(String deviceSerial) {
        setting().toAccoutCheckDeviceEncryptActivity(deviceSerial);
    }

    /**
     * The callback gets true as soon as the route is launched, not when the user finishes on that
     * screen.
     */
    public void switchVideoEncryption(String deviceSerial, Callback callback) {
        switchVideoEncryption(deviceSerial);
        callback.invoke(true);
    }

    public void editDeviceName(String deviceSerial) {
        // With only the serial filled in, the rename screen targets the device. editCameraName
        // fills the third argument and editDetectorName the fourth instead.
        setting().toModifyDeviceNameActivity(deviceSerial, null, null, null);
    }

    public void pushDeviceNameSttingVC(String deviceSerial) {
        editDeviceName(deviceSerial);
    }

    public void editCameraName(String deviceSerial, int channelNo) {
        // If the camera is not cached locally, the cameraId argument here is simply null; nothing
        // guards against it.
        setting().toModifyDeviceNameActivity(deviceSerial, null, cameraId(deviceSerial, channelNo), null);
    }

    public void editDetectorName(String deviceSerial, String detectorSerial) {
        setting().toModifyDeviceNameActivity(deviceSerial, null, null, detectorSerial);
    }

    public void editSlaveIpcWith(String deviceSerial, int channelNo) {
        setting().toCameraSettingActivity(deviceSerial, channelNo);
    }

    public void invokeNativeUpgradeDevice(String deviceSerial) {
        setting().toDeviceUpgradeActivity(deviceSerial, true, false);
    }

    public void openDeviceUpgrade(String deviceSerial) {
        invokeNativeUpgradeDevice(deviceSerial);
    }

    public void openTransferDevice(String deviceSerial) {
        setting().toDeviceTransfterActivity(deviceSerial);
    }

    public void openMaxVolumeSetting(String deviceSerial) {
        setting().toMaxmunVolumeSettingActivity(deviceSerial);
    }

    public void loadAlarmLightSetting(String deviceSerial) {
        setting().toLightSettingActivity(deviceSerial, 1);
    }

    public void openBabyLightSetting(String deviceSerial) {
        setting().toLampSettingActivity(deviceSerial);
    }

    public void openCurtainSelectType(String deviceSerial) {
        setting().toCurtainSelectTypeActivity(deviceSerial, false);
    }

    public void openDeviceCoverSetting(String deviceSerial, ReadableMap categorys) {
        // Always looks up channel 1. Nothing opens when that camera has no local cache entry.
        String cameraId = cameraId(deviceSerial, 1);
        if (cameraId != null) {
            setting().toDeviceCoverSettingActivity(cameraId);
        }
    }

    public void openQRCodeShare(String deviceSerial, int channelNo) {
        String cameraId = cameraId(deviceSerial, channelNo);
        if (cameraId != null) {
            setting().toQRCodeCardActivity(cameraId, 0);
        }
    }

    public void pushRecordModeSetting(String deviceSerial) {
        setting().toVideoModeSettingActivity(deviceSerial);
    }

    public void pushRouterW1Page(String deviceSerial) {
        setting().toWifiDeviceInfoActivity(deviceSerial);
    }

    public void pushRouterWifiSetting(String deviceSerial, ReadableArray deviceStatus, boolean lineIPC) {
        // A null array from JS becomes an empty list, so the router always receives a list.
        java.util.ArrayList<Object> wifiList = deviceStatus == null ? new java.util.ArrayList<Object>() : deviceStatus.toArrayList();
        setting().toRouterDeviceWifiInfoActivity(deviceSerial, wifiList, lineIPC);
    }

    public void showDiskStorage(String deviceSerial) {
        XRouter.getRouter().create(StorageStateNavigator.class).toStorageStateActivity(deviceSerial);
    }

    public void showHumitureReminder(String deviceSerial, ReadableMap params, int type) {
        setting().toTemperatureAndHumidityThresholdSettingActivity(deviceSerial, null, type);
    }

    public void invokeNativeBatteryManager(String deviceSerial) {
        RNDeviceSettingNavigator.openBatteryManager(ctx(), deviceSerial);
    }

    public void openVideoLockBatteryManage(String deviceSerial) {
        RNDeviceSettingNavigator.openCommonBatteryManage(ctx(), deviceSerial);
    }

    public void pushDashcamViewController(String deviceSerial) {
        XRouter.getRouter().create(MainNavigator.class).toCarDvrSettingActivity(deviceSerial);
    }

    public void pushFaceRecognizeSetting(String deviceSerial) {
        RNDeviceSettingNavigator.startFaceServicePage(ctx(), deviceSerial, 1);
    }

    public void showSmartBodyDetection(String type) {
        RNDeviceSettingNavigator.startRnSmartDetectionIllustration(ctx());
    }

    // ---------------------------------------------------------------- 布防与告警

    public void checkAlarmDetectArea(String deviceSerial, int channelNo) {
        detect().toAlarmDetectAreaSettingActivity(deviceSerial, null);
    }

    public void showActivityDetectionReminder(String deviceSerial) {
        detect().toDetectionAlertActivity(deviceSerial);
    }

    public void showDefenceModeSetting(String deviceSerial) {
        detect().toDeviceDefenceModeActivity(deviceSerial);
    }

    public void showReminderSetting(String deviceSerial) {
        detect().toDeviceDefenceSettingActivity(deviceSerial);
    }

    public void pushCyclePlanSetting(String deviceSerial) {
        detect().toDefenceScheduleActivity(deviceSerial);
    }

    public void pushAlarmToneSetting(String deviceSerial) {
        detect().toDeviceDefenceWarningToneActivity(deviceSerial);
    }

    // ---------------------------------------------------------------- 探测器

    public void pushDetectorViewControllerWithSerial(String deviceSerial) {
        // Opens the RN detector list screen in EZReactBizActivity rather than a native route.
        openRnPage("DeviceDetector", "list", deviceSerial, null);
    }

    public void pushHasLinkDeviceControllerWithSerial(String deviceSerial) {
        XRouter.getRouter().create(DeviceNavigator.class).toDetectorBindCameraActivity(deviceSerial);
    }

    public void editDetector(String deviceSerial, String detectorSerial, ReadableArray params, boolean enable) {
        setting().toDetectorSettingActivity(detectorSerial, deviceSerial);
    }

    public void editSafeModeSettingWithDetectorSerial(String deviceSerial, String detectorSerial) {
        setting().toDetectorGuardSettingActivity(detectorSerial, deviceSerial);
    }

    public void deleteDetector(String deviceSerial, String detectorSerial) {
        setting().toDetectorSettingActivity(detectorSerial, deviceSerial);
    }

    public void openW3Sensor(String deviceSerial) {
        openRnPage("DeviceDetector", "w3Sensor", deviceSerial, null);
    }

    // ---------------------------------------------------------------- 门锁、猫眼、手环

    public void openNotBackHomeRemindScreen(String deviceSerial) {
        doorLock().toHomeNotRemindActivity(deviceSerial);
    }

    public void openTemporaryPasswordScreen(String deviceSerial) {
        doorLock().toDoorLockTempPwdActivity(deviceSerial);
    }

    public void openUserManagerScreen(String deviceSerial) {
        doorLock().toDoorLockUserMgtActivity(deviceSerial);
    }

    public void openVideoLockDetail(String deviceSerial) {
        XRouter.getRouter().create(VideoLockNavigator.class).toVideoDoorlockMainActivity(deviceSerial);
    }

    public void openCardDetailActivity(String deviceSerial, String cardId) {
        // The card id travels in the generic "params" extra, not under a key of its own.
        openRnPage("DeviceLock", "cardDetail", deviceSerial, cardId);
    }

    public void pushLockDetailViewControllerWithSerial(String deviceSerial) {
        RNDeviceNavigator.openLockDetailPage(deviceSerial);
    }

    public void pushSmartRingDetailViewControllerWithSerial(String deviceSerial) {
        RNDeviceNavigator.openSmartRingDetailPage(ctx(), deviceSerial);
    }

    public void pushMemberManageSetting(String deviceSerial) {
        RNDeviceCatEyeNavigator.startRnMemberManager(ctx(), deviceSerial, 1);
    }

    public void pushCatEyeDynamicPage(String deviceSerial) {
        openRnPage("DeviceCatEye", "dynamic", deviceSerial, null);
    }

    public void openDynamicDetailScreen(String dynamicJson) {
        // No serial is given, so "subSerial" is left out; the dynamic entry's JSON is carried in
        // "params".
        openRnPage("DeviceCatEye", "dynamicDetail", null, dynamicJson);
    }

    public void pushBabyInfoSetting(String deviceSerial) {
        openRnPage("DeviceBaby", "babyInfo", deviceSerial, null);
    }

    public void showFeatureCard(String deviceSerial) {
        openRnPage("DeviceSetting", "featureCard", deviceSerial, null);
    }

    public void startAiGatherPage(String deviceSerial, String channelNo, String params) {
        // Builds the same Intent as openRnPage but adds "channelNo" as a String extra. It also
        // puts "subSerial" and "params" even when they are null.
        Context context = ctx();
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "AiGather");
        intent.putExtra("entry", "index");
        intent.putExtra("subSerial", deviceSerial);
        intent.putExtra("channelNo", channelNo);
        intent.putExtra("params", params);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // ---------------------------------------------------------------- 分组

    public void getDeviceByGroupId(String groupId, Callback callback) {
        // Example: "12" becomes group 12, and the callback gets the JSON of that group's locally
        // cached resources. Text such as "abc" makes the callback get "" instead, so it is invoked
        // exactly once on either path.
        int id;
        try {
            id = Integer.parseInt(groupId);
        } catch (NumberFormatException e) {
            callback.invoke("");
            return;
        }
        callback.invoke(JsonUtils.toJson(DeviceRepository.getResources(id).local()));
    }

    public void editGroupInfo(int groupId, String groupName, int type) {
        // A group with no local cache entry is created from the given id and name. For a cached
        // group the name changes only when groupName is non-empty, so an empty name keeps the
        // current one.
        CameraGroup group = CameraGroupRepository.getCameraGroup(groupId).local();
        if (group == null) {
            group = new CameraGroup(groupId, groupName);
        } else if (!TextUtils.isEmpty(groupName)) {
            group.setName(groupName);
        }
        // The editor receives every known group along with the one being edited.
        List<CameraGroup> groups = CameraGroupHelper.INSTANCE.getAllCameraGroup();
        RNGroupNavigator.startRnEditGroupPage(ctx(), group, groups);
    }

    public void reloadAfterRNAddOrDeleteGroupInfo() {
        CameraGroupHelper.INSTANCE.refreshAllGroup(true);
    }

    public void reloadGroupArrayByGroupId(String groupId) {
        try {
            // Starts a remote fetch of that group's resources with no callback, so the call
            // returns before the data arrives.
            DeviceRepository.getResources(Integer.parseInt(groupId)).asyncRemote(null);
        } catch (NumberFormatException e) {
            // A bad id only skips the fetch; the remote-refresh flag below is still set.
            LogUtil.errorLog(TAG, "group id: " + groupId);
        }
        CameraGroupHelper.INSTANCE.setNeedToRefreshByRemote(true);
    }

    public void reloadGroupArrayByGroupIds(String groupIds) {
        if (TextUtils.isEmpty(groupIds)) {
            return;
        }
        // Example: "3, 7" reloads groups 3 and 7 after trimming. "3,,7" also yields an empty
        // segment, which fails to parse and is logged.
        for (String groupId : groupIds.split(",")) {
            reloadGroupArrayByGroupId(groupId.trim());
        }
    }

    /**
     * 资源扩展信息更新：重新拉取该资源
     */
    public void updateResourceExtInfoWith(String resourceId, String extInfo) {
        // Starts a remote refetch of that one resource, then asks CameraGroupHelper to refresh the
        // card showing it.
        DeviceRepository.getResourceById(resourceId).asyncRemote(null);
        CameraGroupHelper.INSTANCE.refreshCurrentCard(resourceId);
    }
}
