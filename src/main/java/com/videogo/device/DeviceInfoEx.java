/*
 * Wraps a stored DeviceInfo together with the state that older screens keep about a device:
 * local-network login, passwords, upgrade progress and disk states. Wrappers come from a static
 * cache keyed by device serial, so every screen asking for the same serial shares one object and
 * sees the others' changes. Most getters read through to deviceInfo and fall back to 0, false or
 * null when it is missing. The extra state lives in this object's own fields. A local login goes
 * through loginDevice, which needs a LAN record and keeps the login id until logoutDevice clears
 * it.
 */
package com.videogo.device;

import com.videogo.camera.CameraInfoEx;
import com.videogo.deviceability.DeviceAbilityHelper;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.exception.HCNetSDKException;
import com.videogo.model.v3.device.CameraInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A device as the older screens handle it: the stored DeviceInfo with the state those screens
 * keep beside it (LAN login, passwords, upgrade progress, disk states). One instance per serial.
 */
public class DeviceInfoEx implements Comparable<DeviceInfoEx> {
    /** The device SDK's error for a device that is not found on the local network. */
    public static final int ERROR_NOT_IN_LAN = 330000 + 7;

    /**
     * Shared by the whole process and guarded by synchronizing on the map itself. Entries live
     * until remove or clearCache runs, so a removed serial gets a new wrapper with fresh extra
     * state the next time it is asked for.
     */
    private static final Map<String, DeviceInfoEx> CACHE = new HashMap<>();

    public DeviceInfo deviceInfo;
    /**
     * Maps a disk index to its state character; an index that was never set reads as '0' through
     * getDiskStatus. This map is not synchronized.
     */
    private final Map<Integer, Character> diskStatus = new HashMap<>();

    public DeviceAbilityHelper deviceAbility;
    public String deviceIP;
    public String imagePwd;
    public int inLan;
    public LanDeviceInfo landevice;
    public int localCmdPort;
    public String localDeviceIp;
    /**
     * 0 means no login. A positive value is the id that loginDevice got, and it keeps returning
     * that id until it is called with force or logoutDevice runs.
     */
    public long loginID;
    public String password;
    public int upgradeErrorCode;
    public int upgradeMode;
    public int upgradeProgress;
    public int upgradeStatus;
    public String userName;
    /**
     * These five flags are separate from the methods of the same names (hasUpgrade(),
     * isDefenceOn(), isOnline(), isShared(), isSupportV17()), which read deviceInfo instead.
     */
    public boolean hasUpgrade;
    public boolean isDefenceOn;
    public boolean isNeedUpgradeInterim;
    public boolean isOnline;
    public boolean isRtspTransmit;
    public boolean isShared;
    public boolean isSupportV17;
    public String cloudSafeModePasswd;
    public boolean decryptPassword;
    public int needUpgrade;
    public int sort;
    /** When the device's alarm was last sounded from this app (ms), 0 when never. */
    public long alarmTime;

    /** The device's picture (the list's size), from its model's prefix and picture address. */
    public android.graphics.drawable.Drawable getDrawable2() {
        // With no deviceInfo, all three arguments are null and the picture manager decides what to
        // show.
        return DevicePicManager.getInstance().getDrawable2(deviceInfo == null ? null : deviceInfo.getDeviceType(),
                deviceInfo == null ? null : deviceInfo.getDevicePicPrefix(), deviceInfo == null ? null : deviceInfo.getEnumModel());
    }

    public long getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(long alarmTime) {
        this.alarmTime = alarmTime;
    }

    public DeviceAbilityHelper getDeviceAbility() {
        return deviceAbility;
    }

    public String getDeviceIP() {
        return deviceIP;
    }

    public String getImagePwd() {
        return imagePwd;
    }

    public int getInLan() {
        return inLan;
    }

    public LanDeviceInfo getLandevice() {
        return landevice;
    }

    public int getLocalCmdPort() {
        return localCmdPort;
    }

    public String getLocalDeviceIp() {
        return localDeviceIp;
    }

    public long getLoginID() {
        return loginID;
    }

    public String getPassword() {
        return password;
    }

    public int getUpgradeErrorCode() {
        return upgradeErrorCode;
    }

    public int getUpgradeMode() {
        return upgradeMode;
    }

    public int getUpgradeProgress() {
        return upgradeProgress;
    }

    public int getUpgradeStatus() {
        return upgradeStatus;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isDecryptPassword() {
        return decryptPassword;
    }

    public boolean isNeedUpgradeInterim() {
        return isNeedUpgradeInterim;
    }

    public boolean isRtspTransmit() {
        return isRtspTransmit;
    }

    public void setDecryptPassword(boolean decryptPassword) {
        this.decryptPassword = decryptPassword;
    }

    public void setImagePwd(String imagePwd) {
        this.imagePwd = imagePwd;
    }

    public void setNeedUpgrade(int needUpgrade) {
        this.needUpgrade = needUpgrade;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setUpgradeErrorCode(int upgradeErrorCode) {
        this.upgradeErrorCode = upgradeErrorCode;
    }

    public void setUpgradeMode(int upgradeMode) {
        this.upgradeMode = upgradeMode;
    }

    public void setUpgradeProgress(int upgradeProgress) {
        this.upgradeProgress = upgradeProgress;
    }

    public void setUpgradeStatus(int upgradeStatus) {
        this.upgradeStatus = upgradeStatus;
    }



    public DeviceInfoEx() {
    }

    public DeviceInfoEx(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    /** The wrapper of the device (one per serial), holding this DeviceInfo. */
    public static DeviceInfoEx getInstance(DeviceInfo deviceInfo) {
        return getInstance(deviceInfo, true);
    }

    /** As getInstance(DeviceInfo); with update false an existing wrapper keeps its DeviceInfo. */
    public static DeviceInfoEx getInstance(DeviceInfo deviceInfo, boolean update) {
        // A null info gives null and leaves the cache untouched.
        if (deviceInfo == null) {
            return null;
        }
        synchronized (CACHE) {
            // Lookup and insert run under one lock, so two threads asking for a new serial get the
            // same wrapper. Example: getInstance(a) for serial X makes a wrapper. getInstance(b)
            // for X then returns that same wrapper, now holding b, while getInstance(b, false)
            // would keep a.
            DeviceInfoEx ex = CACHE.get(deviceInfo.getDeviceSerial());
            if (ex == null) {
                ex = new DeviceInfoEx(deviceInfo);
                CACHE.put(deviceInfo.getDeviceSerial(), ex);
            } else if (update) {
                ex.deviceInfo = deviceInfo;
            }
            return ex;
        }
    }

    /** The wrapper already made for this serial, or null. */
    public static DeviceInfoEx getCached(String deviceSerial) {
        synchronized (CACHE) {
            return CACHE.get(deviceSerial);
        }
    }

    public static void remove(String deviceSerial) {
        synchronized (CACHE) {
            CACHE.remove(deviceSerial);
        }
    }

    public static void clearCache() {
        synchronized (CACHE) {
            CACHE.clear();
        }
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getDeviceID() {
        return deviceInfo == null ? null : deviceInfo.getDeviceSerial();
    }

    public void setDeviceID(String deviceID) {
        // With no deviceInfo, a new one is made for the serial; otherwise the serial is changed in
        // place. The cache entry stays under the serial it was stored with.
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfo(deviceID);
        } else {
            deviceInfo.setDeviceSerial(deviceID);
        }
    }

    public String getDeviceName() {
        return deviceInfo == null ? null : deviceInfo.getName();
    }

    public String getModel() {
        return deviceInfo == null ? null : deviceInfo.getDeviceType();
    }

    public void setModel(String model) {
        // setModel, setVersion and setDeviceStatus write into deviceInfo with no null check, so
        // deviceInfo must be set first.
        deviceInfo.setDeviceType(model);
    }

    public String getVersion() {
        return deviceInfo == null ? null : deviceInfo.getVersion();
    }

    public void setVersion(String version) {
        deviceInfo.version = version;
    }

    public boolean isOnline() {
        return deviceInfo != null && deviceInfo.isOnline();
    }

    public int getDeviceStatus() {
        return deviceInfo == null ? 0 : deviceInfo.getStatus();
    }

    public void setDeviceStatus(int deviceStatus) {
        deviceInfo.setStatus(deviceStatus);
    }

    public boolean hasUpgrade() {
        return deviceInfo != null && deviceInfo.hasUpgrade();
    }

    public boolean isDefenceOn() {
        return deviceInfo != null && deviceInfo.isDefenceOn();
    }

    public boolean isSupportV17() {
        return deviceInfo != null && deviceInfo.isSupportV17();
    }

    public boolean isShared() {
        return deviceInfo != null && deviceInfo.isShare();
    }

    public int getBatteryStatus() {
        // Gives 0 when there is no deviceInfo or no status info.
        return deviceInfo == null || deviceInfo.getStatusInfo() == null ? 0 : deviceInfo.getStatusInfo().getBatteryStatus();
    }

    public int getIsEncrypt() {
        return deviceInfo == null || deviceInfo.getStatusInfo() == null ? 0 : deviceInfo.getStatusInfo().getIsEncrypt();
    }

    public void setIsEncrypt(int isEncrypt) {
        // Without status info the value is dropped, and getIsEncrypt keeps returning 0.
        if (deviceInfo != null && deviceInfo.getStatusInfo() != null) {
            deviceInfo.getStatusInfo().setIsEncrypt(isEncrypt);
        }
    }

    public String getEncryptPwd() {
        return deviceInfo == null || deviceInfo.getStatusInfo() == null ? null : deviceInfo.getStatusInfo().getEncryptPwd();
    }

    /** The device's channels, each wrapped. */
    public List<CameraInfoEx> getCameraList() {
        // Builds a new list on each call. Each channel goes through CameraInfoEx.getInstance, so
        // the wrappers themselves come from that class.
        List<CameraInfoEx> list = new ArrayList<>();
        if (deviceInfo != null && deviceInfo.getCameraInfos() != null) {
            for (CameraInfo cameraInfo : deviceInfo.getCameraInfos()) {
                list.add(CameraInfoEx.getInstance(cameraInfo));
            }
        }
        return list;
    }

    public int getSupportCapture() {
        // These support getters read deviceInfo.getSupports() with no null checks, so they need a
        // deviceInfo whose supports are set.
        return deviceInfo.getSupports().getSupportCapture();
    }

    public int getSupportChangeSafePasswd() {
        return deviceInfo.getSupports().getSupportChangeSafePasswd();
    }

    public int getSupportCloudVersion() {
        return deviceInfo.getSupports().getSupportCloudVersion();
    }

    public int getSupportCloud() {
        return deviceInfo.getSupports().getSupportCloud();
    }

    public int getSupportDefence() {
        return deviceInfo.getSupports().getSupportDefence();
    }

    public int getSupportFisheyeMode() {
        return deviceInfo.getSupports().getSupportFisheyeMode();
    }

    public int getSupportProtectionMode() {
        return deviceInfo.getSupports().getSupportProtectionMode();
    }

    public int getSupportRateLimit() {
        return deviceInfo.getSupports().getSupportRateLimit();
    }

    public int getSupportRemoteAuthRandcode() {
        return deviceInfo.getSupports().getSupportRemoteAuthRandcode();
    }

    public String getSupportResolution() {
        return deviceInfo.getSupports().getSupportResolution();
    }

    public int getPicInPicMainChannel() {
        return deviceInfo.getPicInPicMainChannel();
    }

    public int getPicInPicSubChannel() {
        return deviceInfo.getPicInPicSubChannel();
    }

    public com.videogo.model.v3.device.DeviceSupport getSupports() {
        return deviceInfo.getSupports();
    }

    /** The safe-mode password kept for the device, or the given default when none is kept. */
    public String getCloudSafeModePasswd(String defaultPassword) {
        return cloudSafeModePasswd == null ? defaultPassword : cloudSafeModePasswd;
    }

    public void setCloudSafeModePasswd(String cloudSafeModePasswd) {
        this.cloudSafeModePasswd = cloudSafeModePasswd;
    }

    /** Records the state of disk index ('0' normal, '3' formatting, ...). */
    public void setDiskStatus(int index, char status) {
        diskStatus.put(index, status);
    }

    /** The state last recorded for disk index, or '0'. */
    public char getDiskStatus(int index) {
        Character status = diskStatus.get(index);
        return status == null ? '0' : status;
    }

    public int loginDevice() throws HCNetSDKException {
        return loginDevice(false);
    }

    /**
     * Logs in to the device over the local network and returns the login id. A device that was
     * not found on the local network (no LAN record) cannot be logged in to.
     */
    public int loginDevice(boolean force) throws HCNetSDKException {
        // Both a LAN record and a nonzero inLan are needed; DeviceManager.isLan checks the same
        // pair.
        if (getLandevice() == null || getInLan() == 0) {
            throw new HCNetSDKException("Device is not on the local network", ERROR_NOT_IN_LAN);
        }
        // Without force, a positive id already held is reused, so repeated calls do not log in
        // again.
        if (!force && loginID > 0) {
            return (int) loginID;
        }
        // The id comes from the LAN record, and a record fresh from the LAN search holds -1.
        // Example: a record id of 5 gives loginID 5, which is returned now and by later calls. A
        // record id of -1 stores -1 and throws, and because -1 is not positive, the next call
        // reads the record again.
        loginID = getLandevice().getLoginId();
        if (loginID <= 0) {
            // Callers see the same error code for a refused login as for a device that is not on
            // the local network.
            throw new HCNetSDKException("Device refused the login", ERROR_NOT_IN_LAN);
        }
        return (int) loginID;
    }

    public void logoutDevice() {
        // Only forgets the id; the next loginDevice reads it from the LAN record again.
        // DeviceManager.logoutAllDevice calls this on each cached wrapper.
        loginID = 0;
    }

    /**
     * getSafeModePlans returns the very list given to setSafeModePlans, so changes to it show up
     * here.
     */
    private java.util.ArrayList<DeviceSafeModePlan> safeModePlans;
    private boolean probeConnected;

    public java.util.ArrayList<DeviceSafeModePlan> getSafeModePlans() {
        return safeModePlans;
    }

    public void setSafeModePlans(java.util.ArrayList<DeviceSafeModePlan> safeModePlans) {
        this.safeModePlans = safeModePlans;
    }

    /** The number of channels the device has. */
    public int getSupportChannelNum() {
        return deviceInfo == null ? 0 : deviceInfo.getChannelNumber();
    }

    /** The password that decrypts the device's video (its double MD5), kept with the device's status. */
    public void setEncryptPwd(String encryptPwd) {
        if (deviceInfo != null && deviceInfo.getStatusInfo() != null) {
            // Dropped when there is no status info, as with setIsEncrypt.
            deviceInfo.getStatusInfo().setEncryptPwd(encryptPwd);
        }
    }

    public void setProbeConnected(boolean probeConnected) {
        this.probeConnected = probeConnected;
    }

    public boolean isProbeConnected() {
        return probeConnected;
    }

    /** Devices are ordered by their place in the user's list (sort, lowest first). */
    @Override
    public int compareTo(DeviceInfoEx other) {
        // Integer.compare avoids the overflow that subtraction could hit with extreme sort values.
        // Equal sorts compare as 0, so their relative order is left to the sort that uses this.
        return Integer.compare(sort, other.sort);
    }
}
