/*
 * Opens the app's device-related settings screens. Each public static method either builds an
 * Intent for EZReactBizActivity, where the "biz" extra picks the React Native module and "entry"
 * picks the page, or hands off to an XRouter navigator or to Ysmp. Most methods first re-read the
 * device from the local DeviceRepository cache by serial, so the page gets the cached copy rather
 * than the caller's object. They open nothing, or show a device_deleted toast, when the device is
 * gone. Large device JSON is stored in the ParameterDataCache singleton, and only the returned key
 * travels in the Intent as DATA_CACHE_KEY. startDeviceSetting and openDeviceSetting are the entry
 * points: they choose between the Ysmp settings page and the RN index page built by
 * openDeviceSettingPage or openResourceSettingPage.
 */
package com.videogo.reactnative.navigator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.oblatix.xrouter.XRouter;
import com.google.gson.Gson;
import com.videogo.camera.CameraInfoEx;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.common.ActivityStack;
import com.videogo.data.device.CameraGroupRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceModel;
import com.videogo.device.LanDeviceInfo;
import com.videogo.device.LanDeviceManage;
import com.videogo.device.SimpleLanDevInfo;
import com.videogo.device.YSDeviceCategory;
import com.videogo.ezhybridnativesdk.nativemodules.ParameterDataCache;
import com.videogo.model.v3.detector.DetectorInfo;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.GroupInfo;
import com.videogo.model.v3.device.ResourceInfo;
import com.videogo.reactnative.R;
import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.reactnative.util.DetectorUtil;
import com.videogo.util.CollectionUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.GlobalVariable;
import com.videogo.util.JsonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.xrouter.navigator.CateEyeNavigator;
import com.videogo.xrouter.navigator.DeviceDetectNavigator;
import com.videogo.xrouter.navigator.MainNavigator;
import com.videogo.ysmp.api.Ysmp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no state of its own. The shared state it reads or writes lives in singletons such as
 * ParameterDataCache, GlobalVariable.FACE_FRAME_SWITCHS, CameraGroupHelper and LanDeviceManage.
 */
public class RNDeviceSettingNavigator {
    /**
     * 打开设备设置页
     * @param context
     * @param deviceInfo 设备
     */
    public static void startDeviceSetting(Context context, DeviceInfo deviceInfo){
        // Any exception on either path, including one from a null deviceInfo or from
        // getDeviceResource, is caught and only printed, so the caller gets no page and no error
        // back.
        try{
            if(deviceInfo.isMP()) {
                // The resource is looked up by the channel of the first camera of the cached
                // device. When it is null, Ysmp is skipped.
                ResourceInfo resourceInfo = getDeviceResource(deviceInfo);
                // Ysmp.navigateToSettings returning false means the MP settings page did not open,
                // and only then is the RN device settings page shown, as it is without a cached resource.
                boolean result = resourceInfo != null && navigateMpSettings(deviceInfo, resourceInfo);
                if (!result) {
                    openDeviceSettingPage(context, deviceInfo);
                }
            }else{
                // Devices for which isMP is false go straight to the RN index page.
                openDeviceSettingPage(context,deviceInfo);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 打开设备设置页
     * @param context
     * @param deviceInfo 设备
     * @param resourceId 资源
     */
    public static void startDeviceSetting(Context context, DeviceInfo deviceInfo,String resourceId){
        // Has the same shape as the overload above, but the resource comes from its id. The
        // fallback is openResourceSettingPage, which can route to a category-specific page instead
        // of the index.
        try{
            if(deviceInfo.isMP()) {
                // navigateMpSettings reads fields of this resource without a null check, so it is
                // called only when the id is in the local cache. Otherwise the RN fallback opens.
                ResourceInfo resourceInfo = DeviceRepository.getResourceById(resourceId).local();
                boolean result = resourceInfo != null && navigateMpSettings(deviceInfo, resourceInfo);
                if (!result) {
                    openResourceSettingPage(context, deviceInfo,resourceId);
                }
            }else{
                openResourceSettingPage(context,deviceInfo,resourceId);
            }
        }catch (Exception e){
           e.printStackTrace();
        }
    }

    /**
     * 高温提醒设置
     * @param context
     * @param deviceInfo
     * @param cameraInfo
     */
    public static void startRnHighTemperatureRemindSetting(Context context, DeviceInfo deviceInfo, CameraInfo cameraInfo){
        // Returns silently on missing input, because the page needs both the device serial and the
        // camera's channel.
        if(deviceInfo == null || cameraInfo == null) return;
        Intent intent = new Intent(context, EZReactBizActivity.class);
        // "biz" names the RN module and "entry" the page inside it. businessType 1 marks a
        // device-level page here and in the other device methods; the detector page uses 2 and the
        // camera page uses 3.
        intent.putExtra("biz", "YXDeviceSetting");
        intent.putExtra("entry", "HighTemperatureRemindSetting");
        intent.putExtra("businessType", 1);
        intent.putExtra("subSerial", deviceInfo.getDeviceSerial());
        intent.putExtra("channelNo", cameraInfo.getChannelNo());
        intent.putExtra("featureCode", LocalInfo.getInstance().getHardwareCode());
        intent.putExtra("deviceInfoString", deviceInfo.toJson());
        // No FLAG_ACTIVITY_NEW_TASK is added, so the caller should pass an Activity context.
        // Android rejects an activity start from a non-Activity context without that flag.
        context.startActivity(intent);
    }

    /**
     * 页面跳转 RN PIR设置页面
     */
    public static void startRnModulePIRSetting(Context context, String subSerial, int channelNo, String entry, boolean isPIR) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ModulePIRSetting");
        intent.putExtra("entry", entry);
        intent.putExtra("subSerial", subSerial);
        intent.putExtra("channelNo", channelNo);
        context.startActivity(intent);
    }

    /**
     * 打开服务管理界面
     * @param context
     * @param deviceSerial
     * @param channelNo
     */
    public static void startFaceServicePage(Context context, String deviceSerial, int channelNo){
        // The device serial travels under the key subSerial, the same key most RN pages in this
        // class read.
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "DeviceCatEye");
        intent.putExtra("entry", "serviceDetail");
        intent.putExtra("subSerial", deviceSerial);
        intent.putExtra("channelNo", channelNo);
        context.startActivity(intent);
    }

    /**
     * 布防设置
     * @param context
     * @param deviceInfo
     * @param cameraInfo
     */
    public static void showDefenceSettingWithDefence(Context context, DeviceInfo deviceInfo, CameraInfo cameraInfo) {
        if (deviceInfo == null) return;
        // Re-reads the device with ALL_FILTER. A null result means the device is no longer in the
        // local cache, which is reported with the device_deleted toast.
        DeviceInfo device = DeviceRepository.getDevice(deviceInfo.getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
        if (device == null) {
            CommonUtils.showToast(context, context.getString(R.string.device_deleted));
            return;
        }

        // The channel defaults to 0 and otherwise comes from the last camera in the list. For
        // example, cameras on channels 1, 2 and 3 give 3, and an empty list keeps 0.
        int channelNo = 0;
        List<CameraInfo> cameraInfos = device.getCameraInfos();
        if (!CollectionUtil.isEmpty(cameraInfos) && cameraInfos.get(cameraInfos.size() - 1) != null) {
            channelNo = cameraInfos.get( cameraInfos.size() - 1).getChannelNo();
        }
        // A CatEye whose supportDefence value is 0 or below goes to the native people-detection
        // screen through XRouter, and the RN defence page is not opened.
        if (device.getYsDeviceCategory() == YSDeviceCategory.CatEye && device.getSupports().getSupportDefence() <= 0) {
            XRouter.getRouter().create(DeviceDetectNavigator.class).toDetectionPeopleSettingActivity(device.getDeviceSerial(), channelNo);
            return;
        }
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "YXDeviceSetting");
        intent.putExtra("entry", "DefenceSetting");
        intent.putExtra("businessType", 1);
        intent.putExtra("subSerial", device.getDeviceSerial());
        intent.putExtra("channelNo", channelNo);
        intent.putExtra("featureCode", LocalInfo.getInstance().getHardwareCode());
        intent.putExtra("deviceInfoString", device.toJson());
        // The flag is added only for non-Activity contexts, so a start from an Activity keeps the
        // page in the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 获取设备支持的资源
     * @param device
     * @return
     */
    public static ResourceInfo getDeviceResource(DeviceInfo device){
        // -1 is the channel used for the resource lookup when the device has no usable first
        // camera.
        int channelNo = -1;
        // The parameter is replaced by the cached copy read with the STATUS and STATUS_EXT
        // filters. Its camera list and serial, not the caller's, drive the lookup.
        device = DeviceRepository.getDevice(device.getDeviceSerial(), new DeviceDataSource.DeviceFilter[]{DeviceDataSource.DeviceFilter.STATUS, DeviceDataSource.DeviceFilter.STATUS_EXT}).local();
        List<CameraInfo> cameraInfos = device.getCameraInfos();
        if (cameraInfos != null && cameraInfos.size() > 0 && cameraInfos.get(0) != null) {
            channelNo = cameraInfos.get(0).getChannelNo();
        }
        // Returns the cached resource for this serial and channel, or null when none is cached.
        // Callers treat null as "do not try Ysmp".
        return DeviceRepository.getResource(device.getDeviceSerial(), channelNo).local();
    }
    /**
     * Packs business type 1, the hardware code, the resource's group id and an isDB2 flag into a
     * Bundle. It then asks Ysmp to open settings for the resource's serial, local index,
     * identifier and channel. The boolean is Ysmp's answer on whether it navigated. resourceInfo
     * must be non-null, and the device type must be non-null for startsWith.
     */
    public static boolean navigateMpSettings(DeviceInfo deviceInfo, ResourceInfo resourceInfo){
        Bundle bundle = new Bundle();
        bundle.putInt("businessType", 1);
        bundle.putString("featureCode", LocalInfo.getInstance().getHardwareCode());
        bundle.putInt("groupId" , resourceInfo.getGroupId());
        bundle.putBoolean("isDB2" , deviceInfo.getDeviceType().startsWith("CS-DB2-1B3WPMFBR-B"));
        return Ysmp.navigateToSettings(resourceInfo.getDeviceSerial(), resourceInfo.getLocalIndex(), resourceInfo.getResourceIdentifier(), resourceInfo.getChannelNo(), bundle);
    }
    /**
     * 打开设备设置首页
     * @param context
     * @param deviceInfo 设备
     */
    public static void openDeviceSettingPage(Context context, DeviceInfo deviceInfo){
        // A null context falls back to the activity on top of ActivityStack.
        if(context==null) context = ActivityStack.getInstance().getCurrentActivity();
        if(deviceInfo==null){
            return;
        }
        // Every later step uses the cached copy, so a device dropped from the cache opens nothing.
        deviceInfo = DeviceRepository.getDevice(deviceInfo.getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
        if(deviceInfo==null){
            return;
        }
        // The first camera's channel, or -1, is used here only to find the resource.
        int channelNo = -1;
        List<CameraInfo> cameraInfos = deviceInfo.getCameraInfos();
        if (cameraInfos != null && cameraInfos.size() > 0 && cameraInfos.get(0) != null) {
            channelNo = cameraInfos.get(0).getChannelNo();
        }
        ResourceInfo resourceInfo = DeviceRepository.getResource(deviceInfo.getDeviceSerial(), channelNo).local();
        // The group id comes from the resource when one is cached. Otherwise it comes from the
        // group currently selected in CameraGroupHelper.
        int groupId;
        if (resourceInfo != null) {
            groupId = resourceInfo.getGroupId();
        }else{
            groupId = CameraGroupHelper.INSTANCE.getCurrentGroupId();
        }
        // The group is fetched only for its name in groupInfoString. A missing group gives an
        // empty name.
        CameraGroup cameraGroup = CameraGroupRepository.getCameraGroup(groupId).local();
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "YXDeviceSetting");
        intent.putExtra("entry", "index");
        intent.putExtra("businessType", 1);
        intent.putExtra("featureCode", LocalInfo.getInstance().getHardwareCode());
        intent.putExtra("subSerial", deviceInfo.getDeviceSerial());
        // This extra is the constant 1. The channel found above only selects the resource.
        intent.putExtra("channelNo", 1);
        intent.putExtra("groupId" , groupId);
        // isDB2 is true when the device type starts with the fixed prefix. This is the same test
        // as in navigateMpSettings.
        intent.putExtra("isDB2" , deviceInfo.getDeviceType().startsWith("CS-DB2-1B3WPMFBR-B"));
        // The face-marker flag is copied from the global per-serial switch map into the status
        // info before toJson runs, so the serialized JSON carries it. A serial with no entry
        // counts as enabled.
        if(deviceInfo.getStatusInfo() != null){
            Boolean isEnable = GlobalVariable.FACE_FRAME_SWITCHS.get().get(deviceInfo.getDeviceSerial());
            if(isEnable == null) isEnable = true;
            deviceInfo.getStatusInfo().setFaceMarkerEnable(isEnable);
        }

        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("deviceInfoString",deviceInfo.toJson());
        // For a child device, the serial is split on "-" and the first part is taken as the master
        // serial. For example, "ABC-2" gives master "ABC". The master's JSON is added only if that
        // device is in the cache.
        if(deviceInfo.isChild()){
           String[] groups = deviceInfo.getDeviceSerial().split("-");
           if(groups.length >= 2 && groups != null){
               DeviceInfo master = DeviceRepository.getDevice(groups[0]).local();
               if(master != null){
                   paramsMap.put("masterDeviceInfoString",master.toJson());
               }
           }
        }

        // The device JSON goes into ParameterDataCache instead of the Intent extras. Only the
        // returned key is passed.
        String cacheKey = ParameterDataCache.getInstance().add(paramsMap);
        intent.putExtra("DATA_CACHE_KEY", cacheKey);

        intent.putExtra("groupInfoString", JsonUtils.toJson(new GroupInfo(groupId, cameraGroup != null ? cameraGroup.getName() :"")));
        // The flag is added unconditionally, which lets this work with the ActivityStack fallback
        // or any non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 根据资源id打开相应设置界面
     * @param context
     * @param resourceId 资源id
     */
    public static void openResourceSettingPage(Context context, DeviceInfo deviceInfo, String resourceId){
        // Uses the same null-context fallback as openDeviceSettingPage.
        if(context==null) context = ActivityStack.getInstance().getCurrentActivity();
        // The category is taken from the cached resource. When the resource id is not cached, the
        // category stays null and the general branch below runs.
        ResourceInfo resourceInfo =  DeviceRepository.getResourceById(resourceId).local();
        YSDeviceCategory ysDeviceCategory = null;
        if(resourceInfo != null){
            ysDeviceCategory = YSDeviceCategory.getCategory(resourceInfo.getDeviceCategory());
        }
        // A non-null category implies resourceInfo was found, which is why these branches read its
        // serial directly. Car DVRs go to a native screen through MainNavigator.
        if(ysDeviceCategory==YSDeviceCategory.CarDvr){//车载设备
            XRouter.getRouter().create(MainNavigator.class).toCarDvrSettingActivity(resourceInfo.getDeviceSerial());
        }else if(ysDeviceCategory == YSDeviceCategory.Wristband){//手环
            Intent intent = new Intent(context, EZReactBizActivity.class);
            intent.putExtra("biz", "DeviceSportsWristband");
            intent.putExtra("entry", "Setting");
            intent.putExtra("subSerial", resourceInfo.getDeviceSerial());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else if(ysDeviceCategory == YSDeviceCategory.Infrared){//红外
            Intent intent = new Intent(context, EZReactBizActivity.class);
            intent.putExtra("biz", "DeviceBlinkIrTransponder");
            intent.putExtra("entry", "detail");
            intent.putExtra("subSerial", resourceInfo.getDeviceSerial());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else{
            // Only the general branch needs deviceInfo, and it re-reads it from the cache like
            // openDeviceSettingPage does.
            if(deviceInfo == null){
                return;
            }
            deviceInfo = DeviceRepository.getDevice(deviceInfo.getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
            if(deviceInfo==null){
                return;
            }
            // The default is the current group, replaced by the resource's group when the resource
            // is cached. This gives the same outcome as the if/else in openDeviceSettingPage.
            int groupId = CameraGroupHelper.INSTANCE.getCurrentGroupId();
            if(resourceInfo != null){
                groupId = resourceInfo.getGroupId();
            }
            CameraGroup cc = CameraGroupRepository.getCameraGroup(groupId).local();
            // From here the Intent matches the one in openDeviceSettingPage, including the
            // constant channelNo 1 and the master-device lookup. A change to one page's extras
            // usually needs the same change in the other.
            Intent intent = new Intent(context, EZReactBizActivity.class);
            intent.putExtra("biz", "YXDeviceSetting");
            intent.putExtra("entry", "index");
            intent.putExtra("businessType", 1);
            intent.putExtra("featureCode", LocalInfo.getInstance().getHardwareCode());
            intent.putExtra("subSerial", deviceInfo.getDeviceSerial());
            intent.putExtra("channelNo", 1);
            intent.putExtra("groupId" , groupId);
            intent.putExtra("isDB2" , deviceInfo.getDeviceType().startsWith("CS-DB2-1B3WPMFBR-B"));
            if(deviceInfo.getStatusInfo() != null){
                Boolean isEnable = GlobalVariable.FACE_FRAME_SWITCHS.get().get(deviceInfo.getDeviceSerial());
                if(isEnable == null) isEnable = true;
                deviceInfo.getStatusInfo().setFaceMarkerEnable(isEnable);
            }

            Map<String,String> paramsMap = new HashMap<>();
            paramsMap.put("deviceInfoString",deviceInfo.toJson());
            if(deviceInfo.isChild()){
                String[] groups = deviceInfo.getDeviceSerial().split("-");
                if(groups.length >= 2 && groups != null){
                    DeviceInfo master = DeviceRepository.getDevice(groups[0]).local();
                    if(master != null){
                        paramsMap.put("masterDeviceInfoString",master.toJson());
                    }
                }
            }

            String cacheKey = ParameterDataCache.getInstance().add(paramsMap);
            intent.putExtra("DATA_CACHE_KEY", cacheKey);

            intent.putExtra("groupInfoString", JsonUtils.toJson(new GroupInfo(groupId, cc != null ? cc.getName() :"")));

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }



    /**
     * 设置
     * @param deviceInfo
     * @param isFromAddPage 是否是添加Bc1进来的页面
     */
    public static void startBc1WorkMode(Context context, DeviceInfo deviceInfo, boolean isFromAddPage) {
        // No subSerial extra is set; the device reaches the page only through the cache key.
        // deviceInfo must be non-null, and it is used as passed, not re-read from the cache.
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "YXDeviceSetting");
        intent.putExtra("entry", "WorkMode");
        intent.putExtra("fromAddPage", isFromAddPage);
        intent.putExtra("businessType", 1);

        // Same face-marker step as in openDeviceSettingPage. It must come before toJson so the
        // JSON includes the flag.
        if(deviceInfo.getStatusInfo() != null){
            Boolean isEnable = GlobalVariable.FACE_FRAME_SWITCHS.get().get(deviceInfo.getDeviceSerial());
            if(isEnable == null) isEnable = true;
            deviceInfo.getStatusInfo().setFaceMarkerEnable(isEnable);
        }

        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("deviceInfoString",deviceInfo.toJson());
        String cacheKey = ParameterDataCache.getInstance().add(paramsMap);
        intent.putExtra("DATA_CACHE_KEY", cacheKey);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * 启动本地设备设置首页面
     */
    public static void openLocalDeviceSetting(Context context, int loginId, String szSerialNo) {
        // Looks the device up in LanDeviceManage by serial rather than in DeviceRepository. An
        // unknown serial opens nothing.
        DeviceInfoEx deviceInfo = LanDeviceManage.getInstance().getLanDevice(szSerialNo);
        if (deviceInfo == null) {
            return;
        }
        LanDeviceInfo mLanDeviceInfo = deviceInfo.getLandevice();

        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "YXModuleLocalSetting");
        intent.putExtra("entry", "Index");
        intent.putExtra("loginId", loginId);
        intent.putExtra("szSerialNo", szSerialNo);
        // Serializes whatever SimpleLanDevInfo.toSimple returns for the LAN info, using Gson
        // rather than JsonUtils.
        intent.putExtra("deviceJsonString", new Gson().toJson(SimpleLanDevInfo.toSimple(mLanDeviceInfo)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 启动开启或者关闭分组
     *
     * @param context
     */
    public static void openModuleGroupSetting(Context context, String deviceSerial, int channelNo, int modelType,boolean fromAddPage) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "YXModuleGroupSetting");
        intent.putExtra("entry", "groupSwitch");
        intent.putExtra("subSerial", deviceSerial);
        intent.putExtra("channelNo", channelNo);
        // The groupId extra carries the modelType argument.
        intent.putExtra("groupId", modelType);
        intent.putExtra("fromAddPage", fromAddPage);
        context.startActivity(intent);
    }

    /**
     * 无摄像头绑定 分享高级设置页
     */
    public static void openNoCameraLockShareSetting(Context context, DeviceInfo deviceInfo) {
        // Sends the device JSON directly under the key deviceInfo, with no cache key. Compare
        // showCameraSettingWithCameraLock, which opens the same page with both.
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "DeviceEnterHouse");
        intent.putExtra("entry", "NoCameraLockShareSetting");
        intent.putExtra("deviceInfo", deviceInfo.toJson());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void showDetectorSettingWithDetector(Context context, DetectorInfo detector, DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return;
        }
        // Re-reads the device from the cache. Both the cached device and the detector are required
        // before anything opens.
        deviceInfo = DeviceRepository.getDevice(deviceInfo.getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
        if (deviceInfo == null || detector == null) {
            return;
        }
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "YXDeviceSetting");
        intent.putExtra("entry", "index");
        // businessType 2 marks the detector page. The detector's fields travel as a nested Bundle
        // built by getDetectorBundle.
        intent.putExtra("businessType", 2);
        intent.putExtra("featureCode", LocalInfo.getInstance().getHardwareCode());
        intent.putExtra("detectorInfo", getDetectorBundle(detector));
        intent.putExtra("deviceInfoString", deviceInfo.toJson());
        // From an Activity the page is started for a result with request code 2, so the caller's
        // onActivityResult receives it. Otherwise it is a plain start without
        // FLAG_ACTIVITY_NEW_TASK.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 2);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Flattens a detector into a Bundle for the RN page. online is true only when olStatus is 0.
     * imageUrl is the picture prefix plus "/1.png", so a prefix P gives "P/1.png". statusStr is
     * whatever DetectorUtil.getDetectorStatus returns.
     */
    public static Bundle getDetectorBundle(DetectorInfo detectorInfo) {
        Bundle detectorBundle = new Bundle();
        detectorBundle.putString("name", detectorInfo.getDisplayName());
        detectorBundle.putString("detectorSerial", detectorInfo.getDetectorSubSerial());
        detectorBundle.putBoolean("online", detectorInfo.getOlStatus() == 0);
        detectorBundle.putString("statusStr", DetectorUtil.getDetectorStatus(detectorInfo));
        detectorBundle.putString("imageUrl", detectorInfo.getDevicePicPrefix() + "/1.png");
        detectorBundle.putString("detectorType", detectorInfo.getDetectorType());
        return detectorBundle;
    }

    /**
     * 打开电池管理实际
     * @param context
     * @param subSerial
     */
    public static void openBatteryManager(Context context,String subSerial){
        // Reads the device with an empty filter array, not ALL_FILTER.
        DeviceInfo device = DeviceRepository.getDevice(subSerial, new DeviceDataSource.DeviceFilter[0]).local();
        if(device == null){
            return;
        }
        // The device-type test comes before the category test. A type containing "DB2C" gets the
        // RN BatteryManage page whatever its category.
        if(device.getDeviceType().contains("DB2C")){
            Intent intent = new Intent(context, EZReactBizActivity.class);
            intent.putExtra("biz", "YXDeviceSetting");
            intent.putExtra("entry", "BatteryManage");
            intent.putExtra("subSerial", subSerial);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else {
            // Watch, DoorBell and CatEye devices go to the native cat-eye battery screen through
            // XRouter.
            if(device.getYsDeviceCategory() == YSDeviceCategory.Watch || device.getYsDeviceCategory() == YSDeviceCategory.DoorBell ||
                    device.getYsDeviceCategory() == YSDeviceCategory.CatEye){
                XRouter.getRouter().create(CateEyeNavigator.class).toCateBatteryManagerActivity( subSerial);
            }else{
                // All other categories go to openCommonBatteryManage, which re-reads the device
                // with ALL_FILTER and applies its own checks, because it can also be called
                // directly.
                openCommonBatteryManage(context,subSerial);
            }
        }
    }

    /**
     * 打开电池管理页
     * @param context
     * @param deviceSerial
     */
    public static void openCommonBatteryManage(Context context,String deviceSerial){
        // Checks run in order: a device type containing "DB2C" first, then VideoLock, then the
        // generic page in the YXModuleAddDevice module. A device missing from the cache opens
        // nothing.
        DeviceInfo device = DeviceRepository.getDevice(deviceSerial,DeviceDataSource.ALL_FILTER).local();
        if(device == null){
            return;
        }
        if(device.getDeviceType().contains("DB2C")){
            Intent intent = new Intent(context, EZReactBizActivity.class);
            intent.putExtra("biz", "YXDeviceSetting");
            intent.putExtra("entry", "BatteryManage");
            intent.putExtra("subSerial", deviceSerial);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else if(device.getYsDeviceCategory() == YSDeviceCategory.VideoLock){
            RNDeviceCatEyeNavigator.openBatteryManagerScreen(context, deviceSerial);
        }else {
            Intent intent = new Intent(context, EZReactBizActivity.class);
            intent.putExtra("biz", "YXModuleAddDevice");
            intent.putExtra("entry", "commonBatteryManage");
            intent.putExtra("subSerial", deviceSerial);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 打开设备设置页面
     */
    public static void openDeviceSetting(Context context, String deviceSerial) {

        // An empty or null serial opens nothing.
        if (TextUtils.isEmpty(deviceSerial)) {
            return;
        }
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        if (deviceInfo == null) {
            return;
        }
        // Only the first camera is checked. If it is a shared camera, the camera-level settings
        // page opens instead of the device one.
        List<CameraInfo> cameraInfos = deviceInfo.getCameraInfos();
        if (cameraInfos != null && cameraInfos.size() > 0) {
            CameraInfo cameraInfo = cameraInfos.get(0);
            if (cameraInfo.isSharedCamera()) {
                RNDeviceSettingNavigator.showCameraSettingWithCamera(context,deviceInfo,cameraInfo);
                return;
            }
        }
        // Otherwise startDeviceSetting decides between Ysmp and the RN index page.
        RNDeviceSettingNavigator.startDeviceSetting(context, deviceInfo);
    }

    /**
     * 页面跳转
     * @param  deviceSerial
     */
    public static void openDiskFormatPage(Context context,String deviceSerial) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "YXModuleSetting");
        intent.putExtra("entry", "SdCardList");
        // YXModuleSetting pages receive the serial under deviceSerial, not subSerial.
        intent.putExtra("deviceSerial", deviceSerial);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * RN设置徘徊报警时长
     * @param context
     * @param wanderAlarmDurationTime
     * @param deviceSerial
     */
    public static void openWanderAlarmDuration(Context context, int wanderAlarmDurationTime, String deviceSerial) {

        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "YXModuleSetting");
        intent.putExtra("entry", "WanderAlarmDuration");
        intent.putExtra("deviceSerial", deviceSerial);
        // The duration is passed through unchecked. No FLAG_ACTIVITY_NEW_TASK is added, so the
        // context should be an Activity.
        intent.putExtra("wanderAlarmDurationTime", wanderAlarmDurationTime);
        context.startActivity(intent);
    }

    /**
     * 页面跳转 智能检测说明页
     */
    public static void startRnSmartDetectionIllustration(Context context) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "YXDeviceSetting");
        // Carries no device data, only the module and entry.
        intent.putExtra("entry", "SmartDetectionIllustration");
        context.startActivity(intent);
    }

    /**
     * 打开无摄像头门锁的分享设置页
     * @param context
     * @param devicePara
     */
    @SuppressWarnings("unchecked")
    public static void showCameraSettingWithCameraLock(Context context, DeviceInfo devicePara) {
        // devicePara must be non-null. Only its serial is used, to re-read the device from the
        // cache.
        DeviceInfo device = DeviceRepository.getDevice(devicePara.getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
        if (device == null) {
            CommonUtils.showToast(context, context.getString(R.string.device_deleted));
            return;
        }
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "DeviceEnterHouse");
        intent.putExtra("entry", "NoCameraLockShareSetting");
        // The device is sent twice: as JsonUtils JSON under deviceInfo, and as toJson output
        // behind the cache key.
        intent.putExtra("deviceInfo", JsonUtils.toJson(device));
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("deviceInfoString", device.toJson());
        String cacheKey = ParameterDataCache.getInstance().add(paramsMap);
        intent.putExtra("DATA_CACHE_KEY", cacheKey);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void showCameraSettingWithCamera(Context context, DeviceInfo deviceInfo, CameraInfo camera) {
        // Returns silently on null input. After the cache re-read, a missing device is reported
        // with the device_deleted toast.
        if (deviceInfo == null || camera == null) return;
        deviceInfo = DeviceRepository.getDevice(deviceInfo.getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
        if (deviceInfo == null || camera == null) {
            CommonUtils.showToast(context, context.getString(R.string.device_deleted));
            return;
        }
        // The group comes from the camera itself, not from a resource lookup as on the device
        // index page.
        int groupId = camera.getGroupId();
        CameraGroup cameraGroup = CameraGroupRepository.getCameraGroup(groupId).local();
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "YXDeviceSetting");
        intent.putExtra("entry", "index");
        // businessType 3 marks the camera-level page. The camera's fields go in the nested bundle
        // from getCameraBundle.
        intent.putExtra("businessType", 3);
        intent.putExtra("featureCode", LocalInfo.getInstance().getHardwareCode());
        intent.putExtra("cameraInfo", getCameraBundle(camera,deviceInfo));
        intent.putExtra("subSerial", deviceInfo.getDeviceSerial());
        intent.putExtra("groupId", groupId);

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("deviceInfoString", deviceInfo.toJson());
        String cacheKey = ParameterDataCache.getInstance().add(paramsMap);
        intent.putExtra("DATA_CACHE_KEY", cacheKey);
        intent.putExtra("groupInfoString", JsonUtils.toJson(new GroupInfo(groupId, cameraGroup != null ? cameraGroup.getName() : "")));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Builds the camera Bundle for the RN page. It mixes the camera's own fields with state read
     * from the device, the cached group and the sub-device on the camera's channel.
     */
    public static Bundle getCameraBundle(CameraInfo cameraInfo, DeviceInfo deviceInfo) {
        CameraGroup cameraGroup = CameraGroupRepository.getCameraGroup(cameraInfo.getGroupId()).local();
        Bundle cameraBundle = new Bundle();

        cameraBundle.putInt("groupId", cameraInfo.getGroupId());
        cameraBundle.putString("groupName", cameraGroup != null ? cameraGroup.getName() : "");
        cameraBundle.putString("name", cameraInfo.getCameraName());
        cameraBundle.putString("cameraId", cameraInfo.getCameraId());
        cameraBundle.putString("deviceSerial", cameraInfo.getDeviceSerial());
        cameraBundle.putInt("channelNo", cameraInfo.getChannelNo());

        cameraBundle.putBundle("capabilities", getCameraCapabilities(cameraInfo, deviceInfo));
        cameraBundle.putBoolean("online", deviceInfo.isOnline());
        // isMine is the negation of isSharedCamera.
        cameraBundle.putBoolean("isMine", !cameraInfo.isSharedCamera());
        // Finds the sub-device linked to this device and channel. Its name shows when it is
        // online; otherwise the offline string shows, or the unrelated string when no sub-device
        // is cached. These strings come from the context in LocalInfo.
        DeviceInfo slaveDevice = DeviceRepository.getSubDevice(deviceInfo.getDeviceSerial(), cameraInfo.getChannelNo()).local();
        cameraBundle.putString("slaveDeviceName", slaveDevice != null ? slaveDevice.isOnline() ? slaveDevice.getName() : LocalInfo.getInstance().getContext().getString(R.string.offline) : LocalInfo.getInstance().getContext().getString(R.string.unrelated));
        cameraBundle.putString("slaveDeviceSerial", slaveDevice != null ? slaveDevice.getDeviceSerial() : "");
        // -1 stands for "no cloud info" in cloudServiceStatus.
        cameraBundle.putInt("cloudServiceStatus", cameraInfo.getCloudInfo() != null ? cameraInfo.getCloudInfo().getStatus() : -1);
        // The OSD text is empty when the device has no status info.
        cameraBundle.putString("osd", deviceInfo.getStatusInfo() != null ? deviceInfo.getStatusInfo().getOsd() : "");
        cameraBundle.putInt("cameraCover", CameraInfoEx.getInstance(cameraInfo).getCoverMode());
        cameraBundle.putInt("hideCamera",cameraInfo.getIsShow());
        /*是否是共享摄像头*/
        cameraBundle.putInt("isShared",cameraInfo.getIsShared());
        cameraBundle.putString("devType",cameraInfo.getDevType());
        cameraBundle.putLong("createTime",cameraInfo.getCreateTime());
        cameraBundle.putLong("updateTime",cameraInfo.getUpdateTime());
        return cameraBundle;
    }

    /**
     * Returns null when the device is null, and getCameraBundle stores that null under
     * "capabilities". Cloud and OSD support are true only for a support value of exactly 1. The
     * cover view is false for the F3 and DH1 models, and hideCameraView is always true.
     */
    public static Bundle getCameraCapabilities(CameraInfo cameraInfo, DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return null;
        }
        Bundle capabilities = new Bundle();
        capabilities.putBoolean("supportCloudService", deviceInfo.getSupports().getSupportCloud() == 1);
        capabilities.putBoolean("osdWatermarkView", deviceInfo.getSupports().getSupportOsd() == 1);
        capabilities.putBoolean("cameraCoverView", deviceInfo.getEnumModel() != DeviceModel.F3 && deviceInfo.getEnumModel() != DeviceModel.DH1);
        capabilities.putBoolean("hideCameraView", true);
        return capabilities;
    }

    /**
     * 打开灵敏度设置页面
     * @param context
     * @param subSerial
     */
    public static void startSensitiveSetting(Context context, String subSerial ) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ModuleDetectionSetting");
        intent.putExtra("subSerial", subSerial);

        // The Intent is built first, but a device missing from the cache returns before anything
        // starts.
        DeviceInfo deviceInfo = DeviceRepository.getDevice(subSerial, DeviceDataSource.ALL_FILTER).local();
        if (deviceInfo == null) {
            return;
        }
        // The page is chosen by the supportSensibilityAdjust value: 6 gives the C3a page with
        // fromSetting set, and 5 gives the Dp1s page. Any other value, for example 4, gives the
        // generic SensitiveSettingPage.
        if( deviceInfo.getSupports().getSupportSensibilityAdjust()  == 6){
            intent.putExtra("entry", "C3aSensitiveSettingPage");
            intent.putExtra("fromSetting", true);
        }else if (deviceInfo.getSupports().getSupportSensibilityAdjust()  == 5 ) {
            intent.putExtra("entry", "Dp1sSensitiveSettingPage");
        } else {
            intent.putExtra("entry", "SensitiveSettingPage");
        }
        context.startActivity(intent);
    }

    /**
     * 离线临时密码页
     * @param context
     * @param deviceInfo
     */
    public static void openOfflineTempPwdPage(Context context, DeviceInfo deviceInfo) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "DeviceEnterHouse");
        intent.putExtra("entry", "LockTempPasswordInput");
        // Device JSON goes directly into the extras, with no cache key. deviceInfo must be
        // non-null.
        intent.putExtra("deviceInfo", deviceInfo.toJson());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 离线临时密码帮助页
     * @param context
     * @param deviceInfo
     */
    public static void openOfflineTempPwdHelpPage(Context context, DeviceInfo deviceInfo) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "DeviceEnterHouse");
        intent.putExtra("entry", "LockTempPasswordHelp");
        // Same extras as the offline temporary password page, differing only in entry.
        intent.putExtra("deviceInfo", deviceInfo.toJson());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    public static void startNvrPassthroughDeviceSetting(Context context, DeviceInfo childDeviceInfo) {
        // The child device is used as passed, not re-read from the cache.
        if (childDeviceInfo == null) return;
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "YXDeviceSetting");
        intent.putExtra("entry", "index");
        intent.putExtra("businessType", 1);
        intent.putExtra("featureCode", LocalInfo.getInstance().getHardwareCode());
        intent.putExtra("subSerial", childDeviceInfo.getDeviceSerial());
        // The channel is the super device's channel number from the child's status info. It falls
        // back to 1 only when the child has no status info.
        int channelNo = 1;
        if (childDeviceInfo.getStatusInfo() != null) {
            channelNo = childDeviceInfo.getStatusInfo().getSuperDeviceChannelNo();
        }
        intent.putExtra("channelNo",channelNo);
        // Unlike the other index pages, only the child's JSON goes into the cache. No master JSON
        // and no group info are added.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("deviceInfoString", childDeviceInfo.toJson());
        String cacheKey = ParameterDataCache.getInstance().add(paramsMap);
        intent.putExtra("DATA_CACHE_KEY", cacheKey);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
