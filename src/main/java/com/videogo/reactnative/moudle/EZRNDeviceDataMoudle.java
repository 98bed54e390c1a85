/*
 * Gives React Native scripts device data read mostly from the local device, camera, resource and
 * group stores. Some calls ask the server through asyncRemote and fall back to local data, or to
 * an empty string, on error. Most answers reach the script as JSON strings, arrays of them, or
 * Writable maps. getInstance keeps one module per ReactApplicationContext. Red-point flags and OSD
 * text live in RNDataCache under keys built from the serial, and a temporary picture-in-picture
 * channel is kept in memory per module. openCamera or openPicker must run first to store the image
 * callback that onActivityResult answers once.
 */
package com.videogo.reactnative.moudle;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.oblatix.ezdatasource.db.Query;
import com.oblatix.xrouter.XRouter;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.data.device.CameraGroupRepository;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.YSDeviceCategory;
import com.videogo.eventbus.reactnative.WriteParamsEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.ResourceInfo;
import com.videogo.reactnative.navigator.RNGroupNavigator;
import com.videogo.reactnative.util.RNDataCache;
import com.videogo.util.DevPwdUtil;
import com.videogo.util.FileProvider7;
import com.videogo.util.JsonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.xrouter.navigator.DeviceSettingNavigator;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * rn 设备数据：从本地库读设备、通道、资源、分组，刷新后回调 js；回调的对象均为 json 串
 */
public class EZRNDeviceDataMoudle extends ReactContextBaseJavaModule implements ActivityEventListener {

    public static final String TAG = "EZRNDeviceDataMoudle";

    public static EZRNDeviceDataMoudle INSTANCE;

    /**
     * Per-context registry like EZRNCommonMoudle's; here teardown also takes the class lock before
     * removing an entry.
     */
    public static Map<ReactApplicationContext, EZRNDeviceDataMoudle> INSTANCES = new HashMap<>();

    /**
     * The only request codes onActivityResult acts on; results for any other code are ignored
     * here.
     */
    public static final int REQUEST_CODE_CAMERA = 7101;
    public static final int REQUEST_CODE_PICKER = 7102;

    /**
     * Prefixes joined to a device serial, and for KEY_OSD also to "_" and the channel: serial ABC
     * with channel 1 gives the cache key rn_osd_ABC_1.
     */
    private static final String KEY_AUTOMATION_RED_POINT = "rn_automation_red_point_";
    private static final String KEY_PROLONG_RED_POINT = "rn_prolong_red_point_";
    private static final String KEY_OSD = "rn_osd_";

    /**
     * 画中画临时切换的主通道，按设备序列号
     */
    private final Map<String, Integer> tempPicInPicChannel = new HashMap<>();

    /**
     * The one JS callback waiting for an image. openCamera and openPicker overwrite it, and
     * onActivityResult clears it before use.
     */
    private Callback mImageCallback;
    private Uri mCameraOutput;

    public Handler mHandler;

    public EZRNDeviceDataMoudle(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addActivityEventListener(this);
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Same lookup-or-create as EZRNCommonMoudle.getInstance, moving INSTANCE to the module for
     * this context.
     */
    public static EZRNDeviceDataMoudle getInstance(ReactApplicationContext reactContext) {
        synchronized (EZRNDeviceDataMoudle.class) {
            EZRNDeviceDataMoudle instance = INSTANCES.get(reactContext);
            if (instance == null) {
                instance = new EZRNDeviceDataMoudle(reactContext);
                INSTANCES.put(reactContext, instance);
            }
            INSTANCE = instance;
            return instance;
        }
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        ReactApplicationContext context = getReactApplicationContext();
        context.removeActivityEventListener(this);
        // Taking the lock that getInstance uses keeps the removal and the clearing of INSTANCE
        // from interleaving with a lookup.
        synchronized (EZRNDeviceDataMoudle.class) {
            INSTANCES.remove(context);
            if (INSTANCE == this) {
                INSTANCE = null;
            }
        }
    }

    @Override
    public String getName() {
        return TAG;
    }

    private static DeviceInfo localDevice(String deviceSerial) {
        return DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
    }

    private static List<DeviceInfo> localDevices() {
        List<DeviceInfo> devices = DeviceRepository.getDevice(new Query(), DeviceDataSource.ALL_FILTER).local();
        // A null list from the repository becomes an empty list, so loops and counts here never
        // see null; getUserAllDeviceCount then reports 0.
        return devices == null ? new ArrayList<DeviceInfo>() : devices;
    }

    private static String json(Object object) {
        // Null maps to "", so callbacks send an empty string instead of JSON when data is missing.
        return object == null ? "" : JsonUtils.toJson(object);
    }

    // ---------------------------------------------------------------- 设备

    public void getDeviceInfoBySerial(String deviceSerial, Callback callback) {
        DeviceInfo deviceInfo = localDevice(deviceSerial);
        // Local data only; an unknown serial answers with an empty string.
        callback.invoke(deviceInfo == null ? "" : deviceInfo.toJson());
    }

    /**
     * 从服务端取最新设备信息（存入本地），失败时回调本地信息
     */
    public void getNewDeviceInfoBySerial(final String deviceSerial, final Callback callback) {
        // On success the remote result is sent, with "" for a null result. On error the local
        // record is read and sent instead, also "" if it is absent.
        DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).asyncRemote(new AsyncListener<DeviceInfo, VideoGoNetSDKException>() {
            @Override
            public void onResult(DeviceInfo deviceInfo, From from) {
                callback.invoke(deviceInfo == null ? "" : deviceInfo.toJson());
            }

            @Override
            public void onError(VideoGoNetSDKException e) {
                DeviceInfo deviceInfo = localDevice(deviceSerial);
                callback.invoke(deviceInfo == null ? "" : deviceInfo.toJson());
            }
        });
    }

    public void reloadDeviceInfo(int type, String deviceId, Callback callback) {
        getNewDeviceInfoBySerial(deviceId, callback);
    }

    public void getDeviceStatusBySerial(String deviceSerial, int channelNo, ReadableMap deviceStatusDic, Callback callback) {
        DeviceInfo deviceInfo = localDevice(deviceSerial);
        WritableMap map = Arguments.createMap();
        if (deviceInfo != null) {
            map.putInt("status", deviceInfo.getStatus());
            map.putBoolean("online", deviceInfo.isOnline());
            map.putString("statusInfo", json(deviceInfo.getStatusInfo()));
        }
        if (deviceStatusDic != null) {
            // merge runs last, so a key the caller supplies replaces the local one. Passing
            // {online: false} reports offline whatever the local record says, and an unknown
            // device yields only the caller's keys.
            map.merge(deviceStatusDic);
        }
        callback.invoke(map);
    }

    public void getUserAllDeviceCount(Callback callback) {
        callback.invoke(localDevices().size());
    }

    /**
     * filterDic: category（设备分类名）、online（是否在线），缺省不过滤
     */
    public void getDevicesByfilter(ReadableMap filterDic, Callback callback) {
        // category is compared with the enum constant's name() and online with isOnline(). A
        // missing key, or a null filterDic, turns that test off, so an empty filter returns every
        // local device.
        String category = filterDic != null && filterDic.hasKey("category") ? filterDic.getString("category") : null;
        Boolean online = filterDic != null && filterDic.hasKey("online") ? filterDic.getBoolean("online") : null;
        WritableArray array = Arguments.createArray();
        for (DeviceInfo deviceInfo : localDevices()) {
            // With a category filter set, devices that have no category are left out.
            if (category != null && (deviceInfo.getYsDeviceCategory() == null
                    || !category.equals(deviceInfo.getYsDeviceCategory().name()))) {
                continue;
            }
            if (online != null && deviceInfo.isOnline() != online) {
                continue;
            }
            array.pushString(deviceInfo.toJson());
        }
        callback.invoke(array);
    }

    private WritableArray devicesOf(YSDeviceCategory... categories) {
        WritableArray array = Arguments.createArray();
        for (DeviceInfo deviceInfo : localDevices()) {
            // The break stops after the first matching category, so each device is pushed once
            // even if a category is listed twice.
            for (YSDeviceCategory category : categories) {
                if (deviceInfo.getYsDeviceCategory() == category) {
                    array.pushString(deviceInfo.toJson());
                    break;
                }
            }
        }
        return array;
    }

    public void LoadChimeList(Callback callback) {
        // Chime and V2Chime devices together, each as a device JSON string.
        callback.invoke(devicesOf(YSDeviceCategory.Chime, YSDeviceCategory.V2Chime));
    }

    public void loadChimeInfos(String deviceSerial, Callback callback) {
        callback.invoke(devicesOf(YSDeviceCategory.Chime, YSDeviceCategory.V2Chime));
    }

    public void hasAirDetector(Promise promise) {
        // True when at least one local device has the AirDetector category.
        promise.resolve(devicesOf(YSDeviceCategory.AirDetector).size() > 0);
    }

    /**
     * 删除设备：成功后本地也删除并关闭当前页，回调结果以事件通知 rn
     */
    public void invokeNativeDeleteDevice(final String deviceSerial) {
        DeviceRepository.deleteDevice(deviceSerial).asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onResult(Boolean result, From from) {
                WritableMap param = Arguments.createMap();
                param.putString("deviceSerial", deviceSerial);
                // success is true only for a non-null true result; a null result counts as
                // failure.
                param.putBoolean("success", result != null && result);
                EZReactContextManager.sendEvent("kDeviceDeleted", param);
                Activity activity = getCurrentActivity();
                // The current page closes only after a successful delete, and only if an activity
                // is in front.
                if (activity != null && result != null && result) {
                    activity.finish();
                }
            }

            @Override
            public void onError(VideoGoNetSDKException e) {
                WritableMap param = Arguments.createMap();
                param.putString("deviceSerial", deviceSerial);
                param.putBoolean("success", false);
                // The error path adds errorCode from the exception, which the result path does not
                // send.
                param.putInt("errorCode", e.getErrorCode());
                EZReactContextManager.sendEvent("kDeviceDeleted", param);
            }
        });
    }

    /**
     * 把本地库中的设备信息发给 rn
     */
    public void syncNativeDeviceInfoWithRN(String deviceSerial) {
        DeviceInfo deviceInfo = localDevice(deviceSerial);
        // Unknown serials send no event at all.
        if (deviceInfo == null) {
            return;
        }
        WritableMap param = Arguments.createMap();
        param.putString("deviceSerial", deviceSerial);
        param.putString("deviceInfo", deviceInfo.toJson());
        EZReactContextManager.sendEvent("kSyncNativeDeviceInfo", param);
    }

    public void writeParams(String deviceSerial) {
        // Hands the serial to subscribers of the default EventBus as a WriteParamsEvent; no reply
        // goes to the script.
        EventBus.getDefault().post(new WriteParamsEvent(deviceSerial));
    }

    // ---------------------------------------------------------------- 密码

    public void getDevicePwdBySerial(String deviceSerial, Callback callback) {
        String pwd = DevPwdUtil.getPwd(LocalInfo.getInstance().getContext(), deviceSerial, 0);
        // A null password is sent as an empty string.
        callback.invoke(pwd == null ? "" : pwd);
    }

    public void getAllDevicePwd(Callback callback) {
        WritableMap map = Arguments.createMap();
        for (DeviceInfo deviceInfo : localDevices()) {
            String pwd = DevPwdUtil.getPwd(LocalInfo.getInstance().getContext(), deviceInfo.getDeviceSerial(), 0);
            // Devices with no stored password are left out, so the map can hold fewer entries than
            // there are devices; keys are device serials.
            if (!TextUtils.isEmpty(pwd)) {
                map.putString(deviceInfo.getDeviceSerial(), pwd);
            }
        }
        callback.invoke(map);
    }

    /**
     * 电视端用：数组 [{deviceSerial, password}]
     */
    public void getAllDevicePwdForTv(Callback callback) {
        WritableArray array = Arguments.createArray();
        for (DeviceInfo deviceInfo : localDevices()) {
            String pwd = DevPwdUtil.getPwd(LocalInfo.getInstance().getContext(), deviceInfo.getDeviceSerial(), 0);
            // Same empty-password filter as getAllDevicePwd.
            if (!TextUtils.isEmpty(pwd)) {
                WritableMap item = Arguments.createMap();
                item.putString("deviceSerial", deviceInfo.getDeviceSerial());
                item.putString("password", pwd);
                array.pushMap(item);
            }
        }
        callback.invoke(array);
    }

    // ---------------------------------------------------------------- 通道

    public void changeCameraNameByDeviceSerial(String deviceSerial, int channelNo, String channelName) {
        CameraInfo cameraInfo = CameraRepository.getCamera(deviceSerial, channelNo).local();
        if (cameraInfo != null) {
            cameraInfo.setCameraName(channelName);
            // The rename is saved to the local store only, and nothing changes when the camera is
            // not stored locally.
            CameraRepository.saveCamera(cameraInfo).local();
        }
    }

    public void syncHideCamera(String deviceSerial, int channelNo, int hide) {
        CameraInfo cameraInfo = CameraRepository.getCamera(deviceSerial, channelNo).local();
        if (cameraInfo != null) {
            // hide 1 stores isShow 0; any other value, such as 0 or 2, stores isShow 1.
            cameraInfo.setIsShow(hide == 1 ? 0 : 1);
            CameraRepository.saveCamera(cameraInfo).local();
            // Sets CameraGroupHelper's refresh-by-remote flag after the visibility change.
            CameraGroupHelper.INSTANCE.setNeedToRefreshByRemote(true);
        }
    }

    public void syncOSD(String deviceSerial, int channalNum, String osd) {
        // The OSD text is kept only in RNDataCache under the per-channel key.
        RNDataCache.getSharedPreferences().encode(KEY_OSD + deviceSerial + "_" + channalNum, osd);
    }

    public void reloadCameraInfo(int type, String deviceSerial, int channelNo, final Callback callback) {
        // Remote camera data as JSON; an error or a null result sends an empty string.
        CameraRepository.getCamera(deviceSerial, channelNo).asyncRemote(new AsyncListener<CameraInfo, VideoGoNetSDKException>() {
            @Override
            public void onResult(CameraInfo cameraInfo, From from) {
                callback.invoke(json(cameraInfo));
            }

            @Override
            public void onError(VideoGoNetSDKException e) {
                callback.invoke("");
            }
        });
    }

    public void getCameraCoverMode(String deviceSerial, int channelNo, Callback callback) {
        CameraInfo cameraInfo = CameraRepository.getCamera(deviceSerial, channelNo).local();
        // Empty string when the camera is not stored locally or has no cover value.
        callback.invoke(cameraInfo == null || cameraInfo.getCameraCover() == null ? "" : cameraInfo.getCameraCover());
    }

    public void loadCoverMode(String deviceSerial, int channelNo, Callback callback) {
        getCameraCoverMode(deviceSerial, channelNo, callback);
    }

    public void getSwitchTempPatternPicInPic(String deviceSerial, Callback callback) {
        // A channel set through setSwitchTempPatternPicInPic takes precedence. Otherwise the
        // device's own main channel is used, or 0 for an unknown device. Example: after set("ABC",
        // 2) this returns 2 for ABC for as long as this module lives.
        Integer channel = tempPicInPicChannel.get(deviceSerial);
        if (channel == null) {
            DeviceInfo deviceInfo = localDevice(deviceSerial);
            channel = deviceInfo == null ? 0 : deviceInfo.getPicInPicMainChannel();
        }
        callback.invoke(channel);
    }

    public void setSwitchTempPatternPicInPic(String deviceSerial, int channelNo, Callback callback) {
        // Kept in memory only, per module, and not written to the device record; the callback
        // reports true every time.
        tempPicInPicChannel.put(deviceSerial, channelNo);
        callback.invoke(true);
    }

    public void showCameraSettingWithDeviceSerial(String deviceSerial, int channelNo, ReadableMap params) {
        XRouter.getRouter().create(DeviceSettingNavigator.class).toCameraSettingActivity(deviceSerial, channelNo);
    }

    public void routerX3LinkIPCViewControllerWith(String deviceSerial) {
        XRouter.getRouter().create(DeviceSettingNavigator.class).toAddIpcActivity(deviceSerial);
    }

    public void reloadDetectorInfo(String deviceSerial, String deviceName, final Callback callback) {
        // Uses the same remote-then-local lookup as getNewDeviceInfoBySerial.
        getNewDeviceInfoBySerial(deviceSerial, callback);
    }

    // ---------------------------------------------------------------- 资源与分组

    public void getResourceId(String deviceSerial, int channelNo, Callback callback) {
        ResourceInfo resourceInfo = DeviceRepository.getResource(deviceSerial, channelNo).local();
        // Empty string when no local resource exists for the channel.
        callback.invoke(resourceInfo == null ? "" : resourceInfo.getResourceId());
    }

    public void getResourceListBySerial(String deviceSerial, Callback callback) {
        callback.invoke(json(DeviceRepository.getResourceListBySerial(deviceSerial).local()));
    }

    public void getSubDeviceResouceIDByDeviceSerial(String deviceSerial, Callback callback) {
        WritableArray array = Arguments.createArray();
        // Only the resource ids go into the array; a null list gives an empty array.
        List<ResourceInfo> resources = DeviceRepository.getResourceSubListBySerial(deviceSerial).local();
        if (resources != null) {
            for (ResourceInfo resourceInfo : resources) {
                array.pushString(resourceInfo.getResourceId());
            }
        }
        callback.invoke(array);
    }

    public void getSlaveDevicesBySuperDevice(String deviceSerial, Callback callback) {
        // Same sub-resource list as the method above, but sent whole as JSON.
        callback.invoke(json(DeviceRepository.getResourceSubListBySerial(deviceSerial).local()));
    }

    public void getResouceListForGroupSearch(Callback callback) {
        callback.invoke(json(DeviceRepository.getAllResources().local()));
    }

    public void getAIResource(String deviceSerial, int channelNo, Callback callback) {
        callback.invoke(json(DeviceRepository.getAiResource(deviceSerial, channelNo).local()));
    }

    public void getCameraResource(String deviceSerial, int channelNo, Callback callback) {
        callback.invoke(json(DeviceRepository.getCameraResources(deviceSerial, channelNo).local()));
    }

    public void updateAiResource(String deviceSerial) {
        // Starts a remote refresh with no listener, so nothing is sent back to the script when it
        // ends.
        DeviceRepository.getAiResources(deviceSerial).asyncRemote(null);
    }

    public void updateCameraResource(String deviceSerial) {
        DeviceRepository.getCameraResources(deviceSerial).asyncRemote(null);
    }

    public void getCurrentGroupList(Callback callback) {
        callback.invoke(json(CameraGroupHelper.INSTANCE.getAllCameraGroup()));
    }

    public void getGroupInfoById(int groupId, Callback callback) {
        callback.invoke(json(CameraGroupRepository.getCameraGroup(groupId).local()));
    }

    public void getManageDeviceByGroupId(int groupId, Callback callback) {
        callback.invoke(json(DeviceRepository.getResources(groupId).local()));
    }

    public void gotoCreateResourceGroup(int type) {
        // Needs a current activity to start from; without one the call does nothing.
        Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }
        List<CameraGroup> groups = CameraGroupHelper.INSTANCE.getAllCameraGroup();
        // The new-group page gets an empty CameraGroup along with every existing group.
        RNGroupNavigator.startRnAddGroupPage(activity, new CameraGroup(), groups);
    }

    // ---------------------------------------------------------------- 红点

    public void loadAutomationRedPointFlag(String deviceSerial, Callback callback) {
        // The stored flag means the point was removed, so the answer is its inverse: true until
        // removeAutomationRedPoint stores true for that serial.
        callback.invoke(!RNDataCache.getSharedPreferences().decodeBool(KEY_AUTOMATION_RED_POINT + deviceSerial, false));
    }

    public void removeAutomationRedPoint(String deviceSerial) {
        RNDataCache.getSharedPreferences().encode(KEY_AUTOMATION_RED_POINT + deviceSerial, true);
    }

    /**
     * 延保服务红点：设备可延保且未被移除时显示
     */
    public void loadProlongServiceRedPointFlag(String deviceSerial, Callback callback) {
        DeviceInfo deviceInfo = localDevice(deviceSerial);
        boolean removed = RNDataCache.getSharedPreferences().decodeBool(KEY_PROLONG_RED_POINT + deviceSerial, false);
        // Shown only when the device is stored locally, getProlongServiceShow is true, and
        // removeProlongServiceRedPointFlag has not been called for the serial.
        callback.invoke(deviceInfo != null && deviceInfo.getProlongServiceShow() && !removed);
    }

    public void removeProlongServiceRedPointFlag(String deviceSerial) {
        RNDataCache.getSharedPreferences().encode(KEY_PROLONG_RED_POINT + deviceSerial, true);
    }

    // ---------------------------------------------------------------- 页面结果与图片

    /**
     * 关联页结束：结果以 json 带回上一页
     */
    public void associateBackWithResult(boolean success, ReadableMap params) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }
        Intent data = new Intent();
        // The success flag is sent both as an extra and as the result code, OK or CANCELED.
        data.putExtra("success", success);
        if (params != null) {
            // Uses EZRNCommonMoudle's result key, so the opening page reads data from either
            // module under one name.
            data.putExtra(EZRNCommonMoudle.EXTRA_RN_RESULT, new org.json.JSONObject(params.toHashMap()).toString());
        }
        activity.setResult(success ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        activity.finish();
    }

    /**
     * 拍照：结果图片地址回调给 js
     */
    public void openCamera(Activity activity, Callback callback) {
        mImageCallback = callback;
        // The photo goes to the external cache directory, or to the internal one when
        // getExternalCacheDir returns null. It is named with the current milliseconds so each shot
        // gets a new file.
        java.io.File file = new java.io.File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir(),
                "rn_camera_" + System.currentTimeMillis() + ".jpg");
        mCameraOutput = Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app receives the URI from FileProvider7 with write permission granted, while
        // mCameraOutput keeps the plain file URI that is reported to the script.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider7.getUriForFile(file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * 从相册选图：结果图片地址回调给 js
     */
    public void openPicker(Activity activity, Callback callback) {
        mImageCallback = callback;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_CODE_PICKER);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Other request codes belong to other callers and are ignored.
        if (requestCode != REQUEST_CODE_CAMERA && requestCode != REQUEST_CODE_PICKER) {
            return;
        }
        Callback callback = mImageCallback;
        // Cleared before invoking, so one result answers one request and a late duplicate finds
        // null.
        mImageCallback = null;
        if (callback == null) {
            return;
        }
        WritableMap result = Arguments.createMap();
        // Any non-OK result, from camera or picker, answers {cancel: true} with no uri.
        if (resultCode != Activity.RESULT_OK) {
            result.putBoolean("cancel", true);
        } else if (requestCode == REQUEST_CODE_CAMERA) {
            result.putString("uri", mCameraOutput == null ? "" : mCameraOutput.toString());
        } else {
            // Picker results carry the chosen image as the intent's data URI; a missing intent or
            // URI gives an empty string.
            Uri uri = data == null ? null : data.getData();
            result.putString("uri", uri == null ? "" : uri.toString());
        }
        callback.invoke(result);
    }

    @Override
    public void onNewIntent(Intent intent) {
    }
}
