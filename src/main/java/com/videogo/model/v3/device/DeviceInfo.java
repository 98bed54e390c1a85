/*
 * Central device model: many flat status integers and strings from the cloud, plus nested objects
 * for share, cloud, status, wifi, SIM and upgrade data. The derived queries isOnline, isShare,
 * isDefenceOn and hasUpgrade read those fields and treat a missing nested object as false. The
 * transient fields cache a DeviceSupport built from supportExtShort and a FeatureModel built from
 * this object; both are created lazily and reused. Camera and sensitivity lookups scan their
 * lists. compareTo orders devices by their creation time string, and the drawable getters map
 * deviceType to a DeviceModel and load its resources through the context held by LocalInfo.
 */
package com.videogo.model.v3.device;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import org.parceler.Parcel;
import org.parceler.ParcelPropertyConverter;

import com.google.gson.Gson;
import io.realm.annotations.PrimaryKey;

import com.videogo.device.DeviceModel;
import com.videogo.device.YSDeviceCategory;
import com.videogo.util.LocalInfo;
import java.util.List;

/**
 * A device of the user (camera, recorder, lock, ...), with its state as the cloud API reports it.
 * Devices are kept in the local store by serial.
 */
@Parcel
public class DeviceInfo implements Comparable<DeviceInfo> {

    public int alarmLight;
    public int alarmLightRelevance;
    public AlarmNoDisturbInfo alarmNoDisturb;
    public int alarmStatus;
    public int allDayVideo;
    public boolean autoClicked;
    public int autoSleepStatus;
    public int babyCareStatus;
    public int bellSounds;
    public String category;
    public int channelNumber;
    public int childLock;
    public String configuredPermissions;
    public DeviceConnectionInfo connectionInfo;
    public String customType;
    public int defencePlanStatus;
    public DeviceDefenceScheduleV2 defenceScheduleV2;
    public int deviceAlarmSound;
    public String deviceCategory;
    public String devicePicPrefix;
    /**
     * Realm's PrimaryKey: two objects with the same serial map to one stored record, so the serial
     * must be set before the object is stored.
     */
    @PrimaryKey
    public String deviceSerial;
    public int deviceSleepStatus;
    public String deviceType;
    public int doorReminder;
    public String drawable1;
    public DeviceFaceInfo faceInfo;
    public int humanDetect;
    public int humanIntelligentDetection;
    public int indicatorLight;
    public int isRelated;
    public int isSupportDetector;
    public int lightStatus;
    public String name;
    public OfflinePlanInfo offlinePlanInfo;
    public String offlineTime;
    public int picInPicMainChannel;
    public int picInPicSubChannel;
    public int privacyStatus;
    public int soundLocalizationStatus;
    public int securityLightStatus;
    public int cruiseTrackingStatus;
    public int mobileTracking;
    public int deviceSoundStatus;
    public int humanTrackingStatus;
    public ProductInfo productInfo;
    public boolean prolongServiceShow;
    public int screenLight;
    public int status;
    public DeviceStatusExtInfo statusExtInfo;
    public DeviceStatusInfo statusInfo;
    public int temperatureAlarmStatus;
    public String version;
    public DeviceWeixinInfo weixinInfo;
    public DeviceWifiInfo wifiInfo;
    public int wifiLightStatus;
    public int wifiMarketingStatus;
    public int wifiStatus;
    public boolean isChild;
    public boolean isExperience;
    public boolean isMP;
    public List<SensitivityInfo> sensitivityInfos;
    public DeviceCapability deviceCapability;
    public DeviceSecretKeyInfo deviceSecretKeyInfo;
    public int partialImageOptimize;

    public int getPartialImageOptimize() {
        return partialImageOptimize;
    }

    public DeviceCapability getDeviceCapability() {
        return deviceCapability;
    }

    public DeviceSecretKeyInfo getDeviceSecretKeyInfo() {
        return deviceSecretKeyInfo;
    }

    public int getAlarmLightRelevance() {
        return alarmLightRelevance;
    }

    public int getAlarmLight() {
        return alarmLight;
    }

    public AlarmNoDisturbInfo getAlarmNoDisturb() {
        return alarmNoDisturb;
    }

    public int getAlarmStatus() {
        return alarmStatus;
    }

    public int getAllDayVideo() {
        return allDayVideo;
    }

    public boolean getAutoClicked() {
        return autoClicked;
    }

    public int getAutoSleepStatus() {
        return autoSleepStatus;
    }

    public int getBabyCareStatus() {
        return babyCareStatus;
    }

    public int getBellSounds() {
        return bellSounds;
    }

    public String getCategory() {
        return category;
    }

    public int getChannelNumber() {
        return channelNumber;
    }

    public int getChildLock() {
        return childLock;
    }

    public String getConfiguredPermissions() {
        return configuredPermissions;
    }

    public DeviceConnectionInfo getConnectionInfo() {
        return connectionInfo;
    }

    public String getCustomType() {
        return customType;
    }

    public int getDefencePlanStatus() {
        return defencePlanStatus;
    }

    public DeviceDefenceScheduleV2 getDefenceScheduleV2() {
        return defenceScheduleV2;
    }

    /** The picture of the device's model shown on its detail page. */
    public Drawable getDetailDrawable() {
        // Needs LocalInfo to hold a context and deviceType to resolve to a DeviceModel. The
        // drawable is looked up again on every call.
        return ContextCompat.getDrawable(LocalInfo.getInstance().getContext(), getEnumModel().getDetailDrawableResId());
    }

    public int getDeviceAlarmSound() {
        return deviceAlarmSound;
    }

    public String getDeviceCategory() {
        return deviceCategory;
    }

    public String getDevicePicPrefix() {
        return devicePicPrefix;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getDeviceSleepStatus() {
        return deviceSleepStatus;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public int getDoorReminder() {
        return doorReminder;
    }

    public Drawable getDrawable1() {
        // Does not read the drawable1 string field; like getDetailDrawable, it takes the picture
        // from the model of deviceType.
        return ContextCompat.getDrawable(LocalInfo.getInstance().getContext(), getEnumModel().getDrawable1ResId());
    }

    public DeviceFaceInfo getFaceInfo() {
        return faceInfo;
    }

    public int getHumanDetect() {
        return humanDetect;
    }

    public int getHumanIntelligentDetection() {
        return humanIntelligentDetection;
    }

    public int getIndicatorLight() {
        return indicatorLight;
    }

    public int getIsRelated() {
        return isRelated;
    }

    public int getIsSupportDetector() {
        return isSupportDetector;
    }

    public int getLightStatus() {
        return lightStatus;
    }

    public String getName() {
        return name;
    }

    public OfflinePlanInfo getOfflinePlanInfo() {
        return offlinePlanInfo;
    }

    public String getOfflineTime() {
        return offlineTime;
    }

    public int getPicInPicMainChannel() {
        return picInPicMainChannel;
    }

    public int getPicInPicSubChannel() {
        return picInPicSubChannel;
    }

    public int getSoundLocalizationStatus() {
        return soundLocalizationStatus;
    }

    public int getSecurityLightStatus() {
        return securityLightStatus;
    }

    public int getCruiseTrackingStatus() {
        return cruiseTrackingStatus;
    }

    public int getMobileTracking() {
        return mobileTracking;
    }

    public int getDeviceSoundStatus() {
        return deviceSoundStatus;
    }

    public int getHumanTrackingStatus() {
        return humanTrackingStatus;
    }

    public int getPrivacyStatus() {
        return privacyStatus;
    }

    public ProductInfo getProductInfo() {
        return productInfo;
    }

    public boolean getProlongServiceShow() {
        return prolongServiceShow;
    }

    public int getScreenLight() {
        return screenLight;
    }

    public DeviceStatusExtInfo getStatusExtInfo() {
        return statusExtInfo;
    }

    public DeviceStatusInfo getStatusInfo() {
        return statusInfo;
    }

    public int getStatus() {
        return status;
    }

    public int getTemperatureAlarmStatus() {
        return temperatureAlarmStatus;
    }

    public String getVersion() {
        return version;
    }

    public DeviceWeixinInfo getWeixinInfo() {
        return weixinInfo;
    }

    public DeviceWifiInfo getWifiInfo() {
        return wifiInfo;
    }

    public int getWifiLightStatus() {
        return wifiLightStatus;
    }

    public int getWifiMarketingStatus() {
        return wifiMarketingStatus;
    }

    public int getWifiStatus() {
        return wifiStatus;
    }

    public boolean isChild() {
        return isChild;
    }

    public boolean isExperience() {
        return isExperience;
    }

    public boolean isMP() {
        return isMP;
    }

    public void setAlarmNoDisturb(AlarmNoDisturbInfo alarmNoDisturb) {
        this.alarmNoDisturb = alarmNoDisturb;
    }

    public void setDefenceScheduleV2(DeviceDefenceScheduleV2 defenceScheduleV2) {
        this.defenceScheduleV2 = defenceScheduleV2;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDoorReminder(int doorReminder) {
        this.doorReminder = doorReminder;
    }

    public void setHumanIntelligentDetection(int humanIntelligentDetection) {
        this.humanIntelligentDetection = humanIntelligentDetection;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Replaces the list that getSensitivityInfo scans.
     */
    public void setSensitivityInfos(List<SensitivityInfo> sensitivityInfos) {
        this.sensitivityInfos = sensitivityInfos;
    }

    public void setStatusInfo(DeviceStatusInfo statusInfo) {
        this.statusInfo = statusInfo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWifiStatus(int wifiStatus) {
        this.wifiStatus = wifiStatus;
    }


    public void setAlarmLightRelevance(int alarmLightRelevance) {
        this.alarmLightRelevance = alarmLightRelevance;
    }

    public void setAlarmLight(int alarmLight) {
        this.alarmLight = alarmLight;
    }

    public List<DeviceSwitchStatusInfo> switchStatusInfos;

    public List<DeviceSwitchStatusInfo> getSwitchStatusInfos() {
        return switchStatusInfos;
    }

    public void setAllDayVideo(int allDayVideo) {
        this.allDayVideo = allDayVideo;
    }

    public void setHumanDetect(int humanDetect) {
        this.humanDetect = humanDetect;
    }

    public String deviceCoverUrl;
    public String casIp;
    public int casPort;
    public String userId;
    public String channelCapacity;
    public int riskLevel;
    public String supportExtShort;
    public String firmwareCode;
    public String buyLink;
    public String instructionBook;
    public String ezDeviceCapability;
    public int classify;
    public boolean isNvrRelatedIpc;
    public boolean isForceUpgrade;
    /**
     * getConfiguredPermissions reads configuredPermissions, not this field.
     */
    public String configuredPermission;
    public int isGroupDisable;
    public String userDeviceCreateTime;
    public String fullSerial;
    public String featureValues;
    public DeviceCloudInfo cloudInfo;
    public CameraShareInfo shareInfo;
    /**
     * Parceler writes and reads this field through SimCardServiceInfoConverter instead of its
     * default handling for the type.
     */
    @ParcelPropertyConverter(SimCardServiceInfoConverter.class)
    public SimCardServiceInfo simCardServiceInfo;
    public List<UpgradeExtInfo> upgradeExtInfos;
    public List<CameraInfo> cameraInfos;

    /**
     * transient keeps both caches out of Java serialization, and Gson skips transient fields, so
     * toJson omits them. A copy made that way rebuilds them on first use.
     */
    private transient DeviceSupport mSupports;
    private transient FeatureModel mFeatureModel;

    public DeviceInfo() {
    }

    /**
     * Only the serial is set; every other field keeps its default (0, false or null).
     */
    public DeviceInfo(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    /** Status 1 is online; any other status is offline. */
    public boolean isOnline() {
        return status == 1;
    }

    /** Shared to this user by its owner (the user does not own it). */
    public boolean isShare() {
        // With no share info the device counts as not shared. With share info whose owner is false
        // it counts as shared, and with owner true it does not.
        return shareInfo != null && !shareInfo.isOwner();
    }

    /** The device is armed: its global alarm status is on. */
    public boolean isDefenceOn() {
        // A null statusInfo, or any global status other than 1, reads as not armed.
        return statusInfo != null && statusInfo.getGlobalStatus() == 1;
    }

    /** A firmware upgrade is available for the device. */
    public boolean hasUpgrade() {
        // Stops at the first entry whose upgradeAvailable is 1; null entries are skipped, and a
        // null or empty list gives false.
        if (upgradeExtInfos != null) {
            for (UpgradeExtInfo info : upgradeExtInfos) {
                if (info != null && info.getUpgradeAvailable() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The device reports its abilities in the ability string of the v1.7 protocol. */
    public boolean isSupportV17() {
        // Null and "" both give false.
        return supportExtShort != null && !supportExtShort.isEmpty();
    }

    /**
     * Writes the same field as setName.
     */
    public void setDeviceName(String deviceName) {
        this.name = deviceName;
    }

    /** The device's abilities, read from its ability string and its product's feature model. */
    public DeviceSupport getSupports() {
        // Rebuilds when the cache is missing or was built from a different String object than the
        // current supportExtShort. Because the check compares references, assigning new text
        // always leads to a rebuild on the next call, while changes to other fields alone do not.
        if (mSupports == null || mSupports.supportString != supportExtShort) {
            mSupports = new DeviceSupport(this, supportExtShort);
        }
        return mSupports;
    }

    /** The product's feature model over the device's feature values. */
    public FeatureModel getFeatureModel() {
        // Built once on first use and kept afterwards; getFeature and setFeature both work through
        // this single instance.
        if (mFeatureModel == null) {
            mFeatureModel = new FeatureModel(this);
        }
        return mFeatureModel;
    }

    /** The category enum named by deviceCategory (case ignored), or UnKnown. */
    public YSDeviceCategory getYsDeviceCategory() {
        return YSDeviceCategory.getCategory(deviceCategory);
    }

    /** A feature of a group of the device's product model. */
    public FeatureModel.FeatureItem getFeature(String group, String key) {
        // Creates the feature model first if needed.
        return getFeatureModel().getFeature(group, key);
    }

    /** Sets the value of a feature of a group of the device's product model. */
    public void setFeature(String group, String key, Object dataValue) {
        getFeatureModel().setFeature(group, key, dataValue);
    }

    /** The model enum of deviceType. */
    public DeviceModel getEnumModel() {
        return DeviceModel.getDeviceModel(deviceType);
    }

    public List<CameraInfo> getCameraInfos() {
        return cameraInfos;
    }

    /**
     * Replaces the list that getCamera scans.
     */
    public void setCameraInfos(List<CameraInfo> cameraInfos) {
        this.cameraInfos = cameraInfos;
    }

    /** The device's camera on this channel, or null. */
    public CameraInfo getCamera(int channelNo) {
        if (cameraInfos != null) {
            for (CameraInfo cameraInfo : cameraInfos) {
                // The first camera whose channel matches wins; a null list gives null.
                if (cameraInfo.getChannelNo() == channelNo) {
                    return cameraInfo;
                }
            }
        }
        return null;
    }

    /** The first camera of the device, or, when onlyShown, the first one not hidden; or null. */
    /** The sensitivity of this type on this channel, or null. */
    public SensitivityInfo getSensitivityInfo(int channelNo, int type) {
        if (sensitivityInfos != null) {
            for (SensitivityInfo info : sensitivityInfos) {
                // Channel and type must both match, and the first such entry is returned.
                if (info.getChannelNo() == channelNo && info.getSensitivityType() == type) {
                    return info;
                }
            }
        }
        return null;
    }

    public SimCardServiceInfo getSimCardServiceInfo() {
        return simCardServiceInfo;
    }

    public List<UpgradeExtInfo> getUpgradeExtInfos() {
        return upgradeExtInfos;
    }

    public DeviceCloudInfo getCloudInfo() {
        return cloudInfo;
    }

    public void setCloudInfo(DeviceCloudInfo cloudInfo) {
        this.cloudInfo = cloudInfo;
    }

    public CameraShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(CameraShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public String getSupportExtShort() {
        return supportExtShort;
    }

    /**
     * Storing a different String object makes the next getSupports call build a new DeviceSupport.
     */
    public void setSupportExtShort(String supportExtShort) {
        this.supportExtShort = supportExtShort;
    }

    public String getFeatureValues() {
        return featureValues;
    }

    public String toJson() {
        // Gson serializes every non-transient field, nested objects included, with a new Gson
        // instance on each call.
        return new Gson().toJson(this);
    }

    @Override
    public int compareTo(DeviceInfo other) {
        // A null creation time counts as "", so it sorts before any non-empty time. The comparison
        // is by string, so "9" sorts after "10"; the order is chronological only when all times
        // share one fixed-width format.
        String a = userDeviceCreateTime == null ? "" : userDeviceCreateTime;
        String b = other.userDeviceCreateTime == null ? "" : other.userDeviceCreateTime;
        return a.compareTo(b);
    }


}
