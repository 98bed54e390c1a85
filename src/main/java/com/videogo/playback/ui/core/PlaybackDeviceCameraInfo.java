/*
 * Collects, for one device serial and channel, the device and camera records a playback screen
 * needs, and answers capability, cloud, storage and password questions from them. In LAN mode the
 * records and their Ex wrappers come from LanDeviceManage. Otherwise they come from the local
 * caches of DeviceRepository and CameraRepository, and unless turn is set the constructor may also
 * build a linked super-device entry and a private-cloud entry. When the private-cloud entry is
 * present, isOnline, hasDeviceStorage, setCameraInfoByRemotePlayBackManager and
 * startPrivateCloudService defer to it. All state is public, is filled once in the constructor,
 * and is never reloaded.
 */
package com.videogo.playback.ui.core;

import android.content.Context;
import android.text.TextUtils;

import com.videogo.camera.CameraInfoEx;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.LanDeviceManage;
import com.videogo.device.YSDeviceCategory;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceCloudInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceStatusInfo;
import com.videogo.reactnative.navigator.RNServiceCloudNavigator;
import com.videogo.remoteplayback.RemoteListUtil;
import com.videogo.remoteplayback.RemotePlayBackManager;
import com.videogo.util.CommonUtils;
import com.videogo.util.FecUtils;
import com.videogo.util.GlobalVariable;

public class PlaybackDeviceCameraInfo {

    /**
     * Either record may be null when no cached or LAN entry exists for the serial and channel;
     * isDeviceInfoEffective reports whether both were found.
     */
    public CameraInfo cameraInfo;
    public DeviceInfo deviceInfo;

    /*局域网*/
    public boolean lan;
    /**
     * In remote mode both wrappers are built only when both records were found, so otherwise they
     * stay null and the password getters return null or do nothing.
     */
    public DeviceInfoEx deviceInfoEx;
    public CameraInfoEx cameraInfoEx;

    /*超级设备*/
    public DeviceCameraInfo supportDeviceCameraInfo;
    /*私有云关联*/
    public DeviceCameraInfo pRelDeviceCameraInfo;

    /**
     * Passes filterVersion false, so this path never builds the private-cloud entry, although it
     * may still build the super-device entry.
     */
    public PlaybackDeviceCameraInfo(String deviceSerial, int cameraNo, boolean local) {
        this(deviceSerial, cameraNo, local, false, false);
    }

    /**
     * Leaves turn false, so both linked lookups stay enabled.
     */
    public PlaybackDeviceCameraInfo(String deviceSerial, int cameraNo, boolean local, boolean filterVersion) {
        this(deviceSerial, cameraNo, local, filterVersion, false);
    }

    /**
     * Setting turn to true skips both linked lookups, so supportDeviceCameraInfo and
     * pRelDeviceCameraInfo stay null for this instance.
     */
    public PlaybackDeviceCameraInfo(String deviceSerial, int cameraNo, boolean local, boolean filterVersion, boolean turn) {

        lan = local;

        if (lan) {
            deviceInfo = LanDeviceManage.getInstance().getLanDeviceInfo(deviceSerial);
            cameraInfo = LanDeviceManage.getInstance().getLanCameraInfo(deviceSerial, cameraNo);

            deviceInfoEx = LanDeviceManage.getInstance().getLanDevice(deviceSerial);
            cameraInfoEx = LanDeviceManage.getInstance().getLanCamera(deviceSerial, cameraNo);
        } else {
            // local() reads only the cached copy, so a device that has not been synced yet leaves
            // deviceInfo null.
            deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
            cameraInfo = CameraRepository.getCamera(deviceSerial, cameraNo).local();

            if (!turn) {
                //超级设备
                if (deviceInfo != null) {
                    if (deviceInfo.getStatusInfo() != null && !CommonUtils.isBlankExt(deviceInfo.getStatusInfo().getSuperDeviceSerial())) {
                        // Runs only when the status info names a non-blank super serial. This
                        // check also ensures that status info is non-null when
                        // initSuperDeviceCameraInfo reads it again.
                        initSuperDeviceCameraInfo(deviceInfo.getStatusInfo().getSuperDeviceSerial(), deviceInfo.getStatusInfo().getSuperDeviceChannelNo());
                    }
                }

                //私有云关联
                if (deviceInfo != null) {
                    if (deviceInfo.getStatusInfo() != null && deviceInfo.getStatusInfo().getOptionals() != null
                            && !CommonUtils.isBlankExt(deviceInfo.getStatusInfo().getOptionals().getPRelSerial()) && filterVersion) {
                        // The entry takes its channel from the private-cloud channel number, not
                        // from cameraNo.
                        pRelDeviceCameraInfo = new DeviceCameraInfo(deviceInfo.getStatusInfo().getOptionals().getPRelSerial(), deviceInfo.getStatusInfo().getOptionals().getPriCloudChannelNo());
                    }
                }
            }


            // Both records are required before wrapping. If only one is found, both wrappers stay
            // null while the found record stays set.
            if (deviceInfo != null && cameraInfo != null) {
                deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo);
                cameraInfoEx = CameraInfoEx.getInstance(cameraInfo);
            }
        }

    }

    /**
     * Links the super device only if it is cached and online. A shared, multi-channel super device
     * is rejected when it has no camera at this device's super channel number. For example, an
     * online shared super device with 4 channels and no camera at that number sets
     * starSharePcpower to false, so no entry is made. A 1-channel device skips this check.
     */
    public final void initSuperDeviceCameraInfo(String superSerial, int superChannel) {

        DeviceInfo tempSuperDeviceInfo = DeviceRepository.getDevice(superSerial, DeviceDataSource.ALL_FILTER).local();
        boolean starSharePcpower = true;
        // The camera lookup reads the channel number from deviceInfo's status info rather than
        // from the superChannel argument, so deviceInfo and its status info must be non-null.
        if (tempSuperDeviceInfo != null && tempSuperDeviceInfo.isOnline() && tempSuperDeviceInfo.getChannelNumber() > 1 && tempSuperDeviceInfo.isShare() && (tempSuperDeviceInfo.getCamera(deviceInfo.getStatusInfo().getSuperDeviceChannelNo()) == null)) {
            starSharePcpower = false;
        }
        if (tempSuperDeviceInfo != null && tempSuperDeviceInfo.isOnline() && starSharePcpower) {
            supportDeviceCameraInfo = new DeviceCameraInfo(superSerial, superChannel);
        }
    }


    /**
     * Pure delegation; it does not depend on this instance's state.
     */
    public String getCloudListItemPicUrl(String fileName, String encryptionCode, String psk) {
        return RemoteListUtil.getCloudListItemPicUrl(fileName, encryptionCode, psk);
    }

    /**
     * Returns null when the wrapper is missing, as in remote mode when either record was not
     * found.
     */
    public String getCloudSafeModePasswd(String psk) {
        if (deviceInfoEx == null) {
            return null;
        }
        return deviceInfoEx.getCloudSafeModePasswd(psk);
    }

    public String getPassword() {
        return deviceInfoEx == null ? null : deviceInfoEx.getPassword();
    }

    public void setPassword(String password) {
        if (deviceInfoEx != null) {
            deviceInfoEx.setPassword(password);
        }
    }

    /**
     * Returns -1 when there is no camera or cloud info. isCloudStatusAvailable treats -1 the same
     * as 2, so missing cloud info counts as available.
     */
    public int getCloudStatus() {
        if (cameraInfo == null || cameraInfo.getCloudInfo() == null) return -1;
        return cameraInfo.getCloudInfo().getStatus();
    }

    /**
     * Returns 0 when no device is loaded; getSupports() is assumed non-null.
     */
    public float getDeviceInfoRealRatio() {
        return deviceInfo == null ? 0F : deviceInfo.getSupports().getDeviceInfoRealRatio();
    }

    public String getDeviceSerial() {
        return deviceInfo.getDeviceSerial();
    }

    public int getChannelNo() {
        return cameraInfo.getChannelNo();
    }

    public String getDeviceType() {
        return deviceInfo != null ? deviceInfo.getDeviceType() : "";
    }

    public String getEncryptRemoteListPicPasswd(String fileName) {
        return RemoteListUtil.getEncryptRemoteListPicPasswd(deviceInfoEx, fileName);
    }

    public int getFecCorrectMode() {
        return FecUtils.getFecCorrectMode(deviceInfo, cameraInfo);
    }

    public int getFecPlaceMode() {
        return FecUtils.getFecPlaceMode(deviceInfo, cameraInfo);
    }

    /**
     * Both the support flag and the alarm status must equal 1.
     */
    public boolean getHighTemperatureAlarmStatus() {
        return deviceInfo.getSupports().getSupportHighTemperatureAlarm() == 1 && deviceInfo.getTemperatureAlarmStatus() == 1;
    }

    public int getKeepAliveTime() {
        DeviceStatusInfo deviceStatusInfo = deviceInfo.getStatusInfo();
        // Returns 0 when auto sleep status is 0 or when there is no status info; otherwise it
        // returns the reported keep-alive time.
        return (deviceInfo.getAutoSleepStatus() == 0 || deviceStatusInfo == null) ? 0 : deviceStatusInfo.getKeepAliveTime();
    }

    public String getName() {
        return deviceInfo.getName();
    }

    public int getPRelChannelNo() {
        return deviceInfo != null ? deviceInfo.getStatusInfo().getOptionals().getPriCloudChannelNo() : 0;
    }

    public String getPRelSerial() {
        return deviceInfo != null ? deviceInfo.getStatusInfo().getOptionals().getPRelSerial() : "";
    }

    /**
     * Null-checks every level and falls back to 0, whereas getPRelChannelNo and getPRelSerial
     * check only deviceInfo.
     */
    public int getPRelStatus() {
        return deviceInfo != null && deviceInfo.getStatusInfo() != null && deviceInfo.getStatusInfo().getOptionals() != null ?
                deviceInfo.getStatusInfo().getOptionals().getPriCloudStatus() : 0;
    }

    public int getPRelType() {
        return deviceInfo != null && deviceInfo.getStatusInfo() != null && deviceInfo.getStatusInfo().getOptionals() != null ?
                deviceInfo.getStatusInfo().getOptionals().getPRelType() : 0;
    }

    public int getSuperChannelNo() {
        return deviceInfo != null ? deviceInfo.getStatusInfo().getSuperDeviceChannelNo() : 0;
    }

    public String getSuperDeviceSerial() {
        return deviceInfo != null ? deviceInfo.getStatusInfo().getSuperDeviceSerial() : "";
    }

    public int getSupportChangeSafePasswd() {
        return deviceInfo == null ? 0 : deviceInfo.getSupports().getSupportChangeSafePasswd();
    }

    public DeviceCameraInfo getSupportDeviceCameraInfo() {
        return supportDeviceCameraInfo;
    }

    /**
     * Returns -3 when the device carries no face info; otherwise it returns the reported service
     * status.
     */
    public int getSupportFaceService() {
        return deviceInfo.getFaceInfo() == null ? -3 : deviceInfo.getFaceInfo().getFaceServiceStatus();
    }

    public int getSupportHumanService() {
        return deviceInfo.getSupports().getSupportHumanService();
    }

    public int getSupportRecordV2() {
        return deviceInfo.getSupports().getSupportNewSearchRecords();
    }

    public int getSupportRemoteAuthRandcode() {
        return deviceInfo.getSupports().getSupportRemoteAuthRandcode();
    }

    public int getSupportReplaySpeed() {
        return deviceInfo.getSupports().getSupportReplaySpeed();
    }

    public int getSupportSdFrameQuickplay() {
        return deviceInfo.getSupports().getSupportSdFrameQuickplay();
    }

    public boolean getTemperaturePipStatus() {
        if (deviceInfo != null) {
            // True only when the global switch map holds an entry for this serial and that entry
            // is true. Checking containsKey first keeps an absent key from being unboxed.
            boolean tempPip = GlobalVariable.SWITCH_TEMP_PATTERN_PIC_IN_PIC.get().containsKey(deviceInfo.getDeviceSerial()) && GlobalVariable.SWITCH_TEMP_PATTERN_PIC_IN_PIC.get().get(deviceInfo.getDeviceSerial());
            // Needs PiP support equal to 1, a device that is not shared, and the user switch on; a
            // null device gives false.
            return deviceInfo.getSupports().getSupportTemperaturePip() == 1 && !deviceInfo.isShare() && tempPip;
        }
        return false;
    }


    public int getValidDays() {
        // Returns 0 when cloud info is missing. Because isCloudExpiringSoon tests for 7 or less,
        // such a camera counts as expiring soon.
        if (cameraInfo != null && cameraInfo.getCloudInfo() != null) {
            return cameraInfo.getCloudInfo().getValidDays();
        }
        return 0;
    }

    public String getVersion() {
        return deviceInfo != null ? deviceInfo.getVersion() : "";
    }

    public YSDeviceCategory getYsDeviceCategory() {
        return deviceInfo.getYsDeviceCategory();
    }

    public DeviceCameraInfo getpRelDeviceCameraInfo() {
        return pRelDeviceCameraInfo;
    }


    public boolean hasCloudFlag() {
        // Requires cloud info and configured permissions to be present. It then returns true when
        // the cloud status is -1 or 2 and cloud support equals 1.
        DeviceCloudInfo cloudInfo = cameraInfo.getCloudInfo();
        if (cloudInfo != null && deviceInfo.getConfiguredPermissions() != null) {
            return (cloudInfo.getStatus() == -1 || cloudInfo.getStatus() == 2) && (deviceInfo.getSupports().getSupportCloud() == 1);
        } else {
            return false;
        }
    }

    /**
     * In LAN mode, storage exists when hard-disk count plus SD count is above 0, so 0 disks and 1
     * SD gives true. In remote mode the private-cloud entry decides first. Next, when the device
     * reports 0 disks and has a super serial, the super device's count decides. Otherwise any
     * nonzero own count gives true.
     */
    public boolean hasDeviceStorage() {
        if (lan) {
            if (deviceInfoEx != null && deviceInfoEx.getDeviceAbility() != null) {
                return deviceInfoEx.getDeviceAbility().getHardDiskNum() + deviceInfoEx.getDeviceAbility().getSDNum() > 0;
            }
        } else {
            if (pRelDeviceCameraInfo != null) {
                return pRelDeviceCameraInfo.getDiskNum() > 0;
            }
            if (deviceInfo != null && deviceInfo.getStatusInfo() != null) {
                if (deviceInfo.getStatusInfo().getDiskNum() == 0 && !TextUtils.isEmpty(deviceInfo.getStatusInfo().getSuperDeviceSerial())) {
                    DeviceInfo superDeviceInfo = DeviceRepository.getDevice(deviceInfo.getStatusInfo().getSuperDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
                    if (superDeviceInfo == null || superDeviceInfo.getStatusInfo() == null) {
                        // A super device that is not cached, or has no status info, counts as
                        // having no storage.
                        return false;
                    }
                    return superDeviceInfo.getStatusInfo().getDiskNum() > 0;
                }

                return deviceInfo.getStatusInfo().getDiskNum() != 0;
            }
            return false;
        }
        // Reached only in LAN mode when the wrapper or its ability info is missing, so unknown LAN
        // storage is treated as present.
        return true;
    }

    public boolean isDecryptPassword() {
        return deviceInfoEx.isDecryptPassword();
    }

    public boolean isDeviceInfoEffective() {
        return (deviceInfo != null && cameraInfo != null);
    }

    public boolean isExperience() {
        return deviceInfo.isExperience();
    }

    public boolean isLan() {
        return lan;
    }

    public boolean isOnline() {
        // A linked private-cloud entry overrides the device's own online state.
        if (pRelDeviceCameraInfo != null) {
            return pRelDeviceCameraInfo.isOnline();
        }

        return deviceInfo != null && deviceInfo.isOnline();
    }

    public boolean isSharedCamera() {
        // A missing camera record counts as shared, which makes isShowCloudAdvertisement return
        // false.
        return cameraInfo == null || cameraInfo.isSharedCamera();
    }

    public final boolean isCloudStatusAvailable() {
        return getCloudStatus() == 2 || getCloudStatus() == -1;
    }

    public final boolean isCloudExpiringSoon() {
        return getValidDays() <= 7;
    }

    public boolean isShowCloudAdvertisement() {
        // Example: a camera that is neither experience nor shared, with cloud status 1 and 30
        // valid days, shows no advertisement. The same camera with 5 valid days, or with status 2,
        // shows it.
        return !isExperience() && !isSharedCamera() && (isCloudExpiringSoon() || isCloudStatusAvailable());
    }

    public boolean isSupportAlarmLight() {
        return deviceInfo != null && deviceInfo.getSupports().getSupportAlarmLight() == 1;
    }

    /**
     * Cloud playback is never offered over LAN.
     */
    public boolean isSupportCloudPlayback() {
        if (lan) {
            return false;
        }

        // A shared camera is blocked when its remote play permission is not 1 or when its isShared
        // value is 4.
        if (cameraInfo != null && cameraInfo.isSharedCamera() && (cameraInfo.getRemotePlayPermission() != 1 || cameraInfo.getIsShared() == 4)) {//是否能回放
            return false;
        }

        // Also requires V17 support, cloud support 1 and cloud version 1, plus either a channel
        // number above 0 or no camera record at all.
        return deviceInfo != null && deviceInfo.isSupportV17() && deviceInfo.getSupports().getSupportCloud() == 1 && deviceInfo.getSupports().getSupportCloudVersion() == 1 && (cameraInfo == null || cameraInfo.getChannelNo() > 0);
    }

    public boolean isSupportFecPlay() {
        // True when either fisheye or horizontal-panoramic support equals 1; vertical panoramic is
        // not counted here.
        return isSupportFisheyeMode() || isSupportHorizontalPanoramic();
    }

    public boolean isSupportFisheyeMode() {
        return deviceInfo != null && deviceInfo.getSupports().getSupportFisheyeMode() == 1;
    }

    public boolean isSupportHorizontalPanoramic() {
        return deviceInfo != null && deviceInfo.getSupports().getSupportHorizontalPanoramic() == 1;
    }

    public boolean isSupportQuality() {
        return deviceInfo != null && deviceInfo.getSupports().getSupportPlaybackQualityChange() == 1;
    }

    /**
     * Decided only by category: IPC, CatEye, DoorBell, BatteryCamera and SecurityLamp return true
     * and every other category returns false.
     */
    public boolean isSupportSDCard() {
        return deviceInfo.getYsDeviceCategory() == YSDeviceCategory.IPC || deviceInfo.getYsDeviceCategory() == YSDeviceCategory.CatEye
                || deviceInfo.getYsDeviceCategory() == YSDeviceCategory.DoorBell || deviceInfo.getYsDeviceCategory() == YSDeviceCategory.BatteryCamera
                || deviceInfo.getYsDeviceCategory() == YSDeviceCategory.SecurityLamp;
    }

    public boolean isSupportSmartDistribution() {
        return deviceInfo != null && deviceInfo.getSupports() != null && deviceInfo.getSupports().getSupportSmartDistribution() == 1;
    }

    public boolean isSupportVerticalPanoramic() {
        return deviceInfo != null && deviceInfo.getSupports().getSupportVerticalPanoramic() == 1;
    }

    public void openCloudSpacePage(Context context) {
        // Reads serial and channel from the records, so both deviceInfo and cameraInfo must be
        // loaded.
        RNServiceCloudNavigator.openCloudSpacePage(context, getDeviceSerial(), getChannelNo());
    }

    public void saveFecMode(int fecCorrectMode, int fecPlaceMode) {
        FecUtils.saveFecMode(cameraInfo, fecCorrectMode, fecPlaceMode);
    }

    /**
     * With a private-cloud link, the manager receives the link's device wrapper and private-cloud
     * channel as well as this device's own wrapper. Without a link, it receives only the two local
     * wrappers.
     */
    public void setCameraInfoByRemotePlayBackManager(RemotePlayBackManager remotePlayBackManager) {
        if (pRelDeviceCameraInfo != null) {
            remotePlayBackManager.setCameraInfo(cameraInfoEx, pRelDeviceCameraInfo.getDeviceInfoEx(), getPRelChannelNo(), deviceInfoEx);
        } else {
            remotePlayBackManager.setCameraInfo(cameraInfoEx, deviceInfoEx);
        }
    }

    public void setCameraInfoByRemotePlayBackManagerEx(RemotePlayBackManager remotePlayBackManager) {
        // Always passes the local wrappers and ignores any private-cloud link.
        remotePlayBackManager.setCameraInfoEx(cameraInfoEx, deviceInfoEx);
    }

    public void setDecryptPassword(boolean decryptPassword) {
        deviceInfoEx.setDecryptPassword(decryptPassword);
    }


    public void startCloudService(Context context, int deviceType, int deviceName) {
        // Forwards both raw records, which may be null, together with the caller's type and name
        // values.
        RNServiceCloudNavigator.startServiceCloudIndex(context, deviceInfo, cameraInfo, deviceType, deviceName);
    }

    public void startPrivateCloudService(Context context, boolean fromPlayPage) {
        // Does nothing when no private-cloud entry was built.
        if (pRelDeviceCameraInfo != null) {
            RNServiceCloudNavigator.openPrivateCloudPage(context, pRelDeviceCameraInfo.getDeviceSerial(), fromPlayPage);
        }
    }


}
