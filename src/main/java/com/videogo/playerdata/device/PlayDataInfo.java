/*
 * Answers a player's questions about one camera from the stored DeviceInfo and CameraInfo it
 * holds, and answers null, 0, false or a fixed default whenever the needed record is missing. The
 * constructor and updateData both go through setData, which takes the camera from the device's
 * channel when none is given and rebuilds the DeviceInfoEx and CameraInfoEx wrappers, so the four
 * fields change together. Support flags come from the device's DeviceSupport, feature flags go
 * through feature(), and cloud state comes from the camera's cloud info before the device's. The
 * ticket, VTM address and local safe-mode password are plain fields set by callers during play,
 * and setData leaves them alone.
 */
package com.videogo.playerdata.device;

import android.text.TextUtils;

import com.videogo.camera.CameraInfoEx;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceCloudInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceStatusInfo;
import com.videogo.model.v3.device.DeviceSupport;
import com.videogo.model.v3.device.FeatureModel;
import com.videogo.model.v3.device.VTMInfo;
import com.videogo.playerdata.live.PlayQualityInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The play data of one camera, read from the stored device and camera ({@link #updateData()} reads
 * them again) and the wrappers that keep the device's passwords; tickets, VTM addresses and safe-mode
 * passwords learnt while playing are kept here.
 */
public class PlayDataInfo implements IPlayDataInfo {

    /** Device status of a device that is online. */
    private static final int STATUS_ONLINE = 1;

    /**
     * Fixed for the life of the object: these name the stream and are the keys updateData uses to
     * read the repositories again.
     */
    private final String deviceSerial;
    private final int channelNo;

    /**
     * Any of these four may be null, and the getters below answer a default instead of failing.
     * Only setData assigns them.
     */
    private DeviceInfo deviceInfo;
    private CameraInfo cameraInfo;
    private DeviceInfoEx deviceInfoEx;
    private CameraInfoEx cameraInfoEx;

    /**
     * Set through the setters and update methods while playing. They live only in memory and
     * survive updateData, which does not touch them.
     */
    private String localSafeModePasswd;
    /**
     * Keyed by recording checksum, with a null checksum stored as "". Access is synchronized on
     * the map itself.
     */
    private final Map<String, String> cloudSafeModePasswds = new HashMap<>();
    private String ticket;
    private String vtmIp;
    private int vtmPort;

    /**
     * PlayDeviceManger builds instances from the local store, and only when at least one of the
     * two records exists. The other may be null.
     */
    PlayDataInfo(String deviceSerial, int channelNo, DeviceInfo deviceInfo, CameraInfo cameraInfo) {
        this.deviceSerial = deviceSerial;
        this.channelNo = channelNo;
        setData(deviceInfo, cameraInfo);
    }

    private void setData(DeviceInfo deviceInfo, CameraInfo cameraInfo) {
        this.deviceInfo = deviceInfo;
        // With no camera given, the device's own camera on this channel is used, so a stored
        // device alone is enough to fill both records.
        if (cameraInfo == null && deviceInfo != null) {
            cameraInfo = deviceInfo.getCamera(channelNo);
        }
        this.cameraInfo = cameraInfo;
        // With no device, a wrapper cached for the serial is looked up so the password getters
        // still have something to ask. With a device, the wrapper is built from it.
        this.deviceInfoEx = deviceInfo == null ? DeviceInfoEx.getCached(deviceSerial) : DeviceInfoEx.getInstance(deviceInfo);
        // The camera wrapper exists only when a camera record exists. Callers of getCameraInfoEx
        // must allow for null.
        this.cameraInfoEx = cameraInfo == null ? null : CameraInfoEx.getInstance(cameraInfo);
    }

    /**
     * Null without a device. Each supportXxx method below then answers false or 0.
     */
    private DeviceSupport supports() {
        return deviceInfo == null ? null : deviceInfo.getSupports();
    }

    private DeviceStatusInfo statusInfo() {
        return deviceInfo == null ? null : deviceInfo.getStatusInfo();
    }

    /**
     * The camera's own cloud info takes precedence and the device's is the fallback. Null from
     * both becomes -2 in getCloudStatus and 0 in getCloudExpireDay.
     */
    private DeviceCloudInfo cloudInfo() {
        if (cameraInfo != null && cameraInfo.getCloudInfo() != null) {
            return cameraInfo.getCloudInfo();
        }
        return deviceInfo == null ? null : deviceInfo.getCloudInfo();
    }

    /** A feature flag of the device's feature model: 1 or true counts as set. */
    private boolean feature(String group, String key) {
        // A feature can only be set when a device is held.
        if (deviceInfo == null) {
            return false;
        }
        FeatureModel.FeatureItem item = deviceInfo.getFeature(group, key);
        if (item == null || item.getDataValue() == null) {
            return false;
        }
        Object value = item.getDataValue();
        // The value may be a Boolean, a number or a string. Boolean.TRUE, Integer 1, "1" and
        // "true" all count as set. "True", "yes" and 2 do not, because the comparison is exact on
        // String.valueOf.
        return Boolean.TRUE.equals(value) || "1".equals(String.valueOf(value)) || "true".equals(String.valueOf(value));
    }

    // ---- which stream

    @Override
    public String getPlayDeviceSerial() {
        return deviceSerial;
    }

    @Override
    public int getPlayChannelNo() {
        return channelNo;
    }

    @Override
    public String playSuperDeviceSerial() {
        DeviceStatusInfo statusInfo = statusInfo();
        String superSerial = statusInfo == null ? null : statusInfo.getSuperDeviceSerial();
        // An empty super serial is turned into null, so callers and playSuperChannelNo only have
        // to test for null.
        return TextUtils.isEmpty(superSerial) ? null : superSerial;
    }

    @Override
    public Integer playSuperChannelNo() {
        // The recorder stores this camera under the same channel number.
        return playSuperDeviceSerial() == null ? null : channelNo;
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    @Override
    public DeviceInfoEx getDeviceInfoEx() {
        return deviceInfoEx;
    }

    @Override
    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    @Override
    public CameraInfoEx getCameraInfoEx() {
        return cameraInfoEx;
    }

    @Override
    public void updateData() {
        // Both records are read again from the local store. A record that is missing now keeps the
        // held one instead of clearing it, and setData then rebuilds the wrappers from the result.
        DeviceInfo device = DeviceRepository.getDevice(deviceSerial).local();
        CameraInfo camera = CameraRepository.getCamera(deviceSerial, channelNo).local();
        setData(device != null ? device : deviceInfo, camera != null ? camera : cameraInfo);
    }

    // ---- names and model

    @Override
    public String getDeviceName() {
        return deviceInfo == null ? null : deviceInfo.getName();
    }

    @Override
    public String getCameraName() {
        // This falls back to the device name only when there is no camera record. A camera whose
        // name is "" yields "", while getName below yields the device name.
        return cameraInfo == null ? getDeviceName() : cameraInfo.getCameraName();
    }

    @Override
    public String getName() {
        String cameraName = cameraInfo == null ? null : cameraInfo.getCameraName();
        // An empty or missing camera name falls back to the device name. For example, a camera
        // named "" on device "Hall" gives "Hall".
        return TextUtils.isEmpty(cameraName) ? getDeviceName() : cameraName;
    }

    @Override
    public String getDeviceType() {
        return deviceInfo == null ? null : deviceInfo.getDeviceType();
    }

    @Override
    public String getModel() {
        // This returns the same value as getDeviceType.
        return deviceInfo == null ? null : deviceInfo.getDeviceType();
    }

    @Override
    public String getCategory() {
        return deviceInfo == null ? null : deviceInfo.getCategory();
    }

    @Override
    public String getSubCategory() {
        // The subcategory comes from the device's getDeviceCategory, while getCategory reads
        // getCategory.
        return deviceInfo == null ? null : deviceInfo.getDeviceCategory();
    }

    @Override
    public String getCustomType() {
        return deviceInfo == null ? null : deviceInfo.getCustomType();
    }

    @Override
    public String getVersion() {
        return deviceInfo == null ? null : deviceInfo.getVersion();
    }

    @Override
    public String getDeviceSmallPic() {
        return deviceInfo == null ? null : deviceInfo.drawable1;
    }

    // ---- state

    @Override
    public boolean isOnline() {
        return deviceInfo != null && deviceInfo.isOnline();
    }

    @Override
    public boolean isShare() {
        // When a camera record is held, its shared flag decides. The device's flag is used only
        // without a camera.
        if (cameraInfo != null) {
            return cameraInfo.isSharedCamera();
        }
        return deviceInfo != null && deviceInfo.isShare();
    }

    @Override
    public boolean isExperience() {
        return deviceInfo != null && deviceInfo.isExperience();
    }

    @Override
    public int getDeviceStatus() {
        return deviceInfo == null ? 0 : deviceInfo.getStatus();
    }

    @Override
    public int getDeviceBatteryStatus() {
        DeviceStatusInfo statusInfo = statusInfo();
        return statusInfo == null ? 0 : statusInfo.getBatteryStatus();
    }

    @Override
    public int getBatteryPercent() {
        // This is the same value as getDeviceBatteryStatus. No separate percentage is read.
        return getDeviceBatteryStatus();
    }

    @Override
    public boolean isOnSleepMode() {
        // Only a sleep status of exactly 1 counts as sleeping.
        return deviceInfo != null && deviceInfo.getDeviceSleepStatus() == 1;
    }

    @Override
    public boolean isHardDisk() {
        DeviceStatusInfo statusInfo = statusInfo();
        // True when the status reports at least one disk. Without status info it is false.
        return statusInfo != null && statusInfo.getDiskNum() > 0;
    }

    @Override
    public boolean isHighRisk() {
        return feature("security", "highRisk");
    }

    @Override
    public boolean isPetFeeder() {
        // The category comparison ignores case, so "petfeeder" also matches.
        return "PetFeeder".equalsIgnoreCase(getCategory());
    }

    @Override
    public boolean isScreenDevice() {
        return "Screen".equalsIgnoreCase(getCategory());
    }

    @Override
    public boolean hasCamera(int channelNo) {
        // The parameter shadows the field, so this asks about any channel of the held device, not
        // only the one being played.
        return deviceInfo != null && deviceInfo.getCamera(channelNo) != null;
    }

    @Override
    public boolean supportPlaybackAsyn() {
        return supports() != null && supports().getSupportPlaybackAsyn() == 1;
    }

    @Override
    public String getSupportResolution() {
        // This reads the device's DeviceSupport. getVideoQualityInfo instead reads the resolution
        // string of the DeviceInfoEx wrapper.
        return deviceInfo == null || deviceInfo.getSupports() == null ? null : deviceInfo.getSupports().getSupportResolution();
    }

    @Override
    public boolean isMobileType() {
        // True when the device's category enum name contains "mobile" in any letter case.
        return deviceInfo != null && deviceInfo.getYsDeviceCategory() != null
                && deviceInfo.getYsDeviceCategory().name().toLowerCase().contains("mobile");
    }

    @Override
    public int getDeviceStorageStatus() {
        DeviceStatusInfo statusInfo = statusInfo();
        // Only the first blacklist entry is read. A missing list, an empty list or a level that is
        // not a number all give 0.
        if (statusInfo == null || statusInfo.getDiskBlackListLevel() == null || statusInfo.getDiskBlackListLevel().isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(statusInfo.getDiskBlackListLevel().get(0).level);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public int getDeviceNatType() {
        // 1 when the device reports a non-empty WAN IP, otherwise 0.
        return deviceInfo != null && deviceInfo.getConnectionInfo() != null
                && deviceInfo.getConnectionInfo().getWanIp() != null && !deviceInfo.getConnectionInfo().getWanIp().isEmpty() ? 1 : 0;
    }

    @Override
    public boolean getHumanDetectStatus() {
        return deviceInfo != null && deviceInfo.getHumanDetect() == 1;
    }

    @Override
    public int getCloudStatus() {
        DeviceCloudInfo cloudInfo = cloudInfo();
        // -2 means no cloud info at all. getCloudTrialStatus below treats status -1 as a trial.
        return cloudInfo == null ? -2 : cloudInfo.getStatus();
    }

    @Override
    public int getCloudExpireDay() {
        DeviceCloudInfo cloudInfo = cloudInfo();
        return cloudInfo == null ? 0 : cloudInfo.getValidDays();
    }

    @Override
    public boolean getCloudTrialStatus() {
        DeviceCloudInfo cloudInfo = cloudInfo();
        return cloudInfo != null && cloudInfo.getStatus() == -1;
    }

    @Override
    public int getRecyclerBinStatus() {
        // The recyclerBin feature flag becomes 1 or 0.
        return feature("cloud", "recyclerBin") ? 1 : 0;
    }

    @Override
    public boolean hasPlaybackPermission() {
        // Own cameras, and an unknown camera, may always play back. Shared cameras need a remote
        // play permission of exactly 1.
        if (cameraInfo == null || !cameraInfo.isSharedCamera()) {
            return true;
        }
        return cameraInfo.getRemotePlayPermission() == 1;
    }

    @Override
    public boolean isShowCloudAdvertisement() {
        // This is shown for non-shared cameras whose cloud status is not 1, which includes the -2
        // case of no cloud info.
        return !isShare() && getCloudStatus() != 1;
    }

    @Override
    public boolean needShowSecurityTip() {
        // True when the video is not encrypted (flag other than 1) and the camera is not shared.
        return getIsEncrypt() != 1 && !isShare();
    }

    // ---- picture

    @Override
    public int[] getPlayViewRatio() {
        DeviceSupport supports = supports();
        // 0 means unknown, for example when no device is held.
        float ratio = supports == null ? 0f : supports.getDeviceInfoRealRatio();
        // A known ratio more than 0.01 away from 16:9 (about 1.778) is expressed over a height of
        // 9. For 4:3 (1.333), round(12.0) gives {12, 9}, and for 2.0 it gives {18, 9}. An unknown
        // ratio, or one within 0.01 of 16:9, gives {16, 9}.
        if (ratio > 0f && Math.abs(ratio - 16f / 9f) > 0.01f) {
            return new int[]{Math.round(ratio * 9), 9};
        }
        return new int[]{16, 9};
    }

    @Override
    public int[] getRealRadio() {
        // This returns the same values as getPlayViewRatio, in a new array each call.
        return getPlayViewRatio();
    }

    @Override
    public int getLastFecCorrectMode() {
        return 0;
    }

    @Override
    public int getLastFecPlaceMode() {
        return 0;
    }

    @Override
    public List<PlayQualityInfo> getVideoQualityInfo() {
        List<PlayQualityInfo> list = new ArrayList<>();
        // The wrapper's resolution string lists the video levels, separated by '-', ',' or '|'.
        String resolution = deviceInfoEx == null ? null : deviceInfoEx.getSupportResolution();
        if (!TextUtils.isEmpty(resolution)) {
            // "levels" as the device lists them, e.g. "0-1-2": each level has its stream (main for
            // the highest, sub for the others)
            String[] levels = resolution.split("[-,|]");
            // The first pass finds the highest parseable level, which is the only one put on the
            // main stream.
            int highest = -1;
            for (String level : levels) {
                try {
                    highest = Math.max(highest, Integer.parseInt(level.trim()));
                } catch (NumberFormatException ignored) {
                }
            }
            // For "0-1-2" the highest level is 2, so the list is (2,0), (2,1), (1,2) in the listed
            // order. Parts that do not parse are skipped, and a repeated highest level is added
            // once per occurrence.
            for (String level : levels) {
                try {
                    int videoLevel = Integer.parseInt(level.trim());
                    list.add(new PlayQualityInfo(videoLevel == highest ? 1 : 2, videoLevel));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        // When nothing parsed, the default offer is high definition on the main stream and fluent
        // on the sub stream.
        if (list.isEmpty()) {
            list.add(new PlayQualityInfo(1, 2));
            list.add(new PlayQualityInfo(2, 0));
        }
        return list;
    }

    // ---- passwords and tickets

    @Override
    public int getIsEncrypt() {
        DeviceStatusInfo statusInfo = statusInfo();
        // 0, meaning not encrypted, when no status info is held.
        return statusInfo == null ? 0 : statusInfo.getIsEncrypt();
    }

    @Override
    public boolean isDecryptPassword() {
        return deviceInfoEx != null && deviceInfoEx.isDecryptPassword();
    }

    @Override
    public String getPassword() {
        return deviceInfoEx == null ? null : deviceInfoEx.getPassword();
    }

    @Override
    public String getEncryptPwd() {
        return deviceInfoEx == null ? null : deviceInfoEx.getEncryptPwd();
    }

    @Override
    public String getLocalSafeModePasswd() {
        return localSafeModePasswd;
    }

    @Override
    public void setLocalSafeModePasswd(String localSafeModePasswd) {
        this.localSafeModePasswd = localSafeModePasswd;
    }

    @Override
    public String getCloudSafeModePasswd(String checksum) {
        synchronized (cloudSafeModePasswds) {
            // A null checksum is looked up under "", the same key it would be stored under.
            String password = cloudSafeModePasswds.get(checksum == null ? "" : checksum);
            if (password != null) {
                return password;
            }
        }
        // Without a password for this checksum, the wrapper's password is asked for with a null
        // argument, whatever checksum was given.
        return deviceInfoEx == null ? null : deviceInfoEx.getCloudSafeModePasswd(null);
    }

    @Override
    public void setCloudSafeModePasswd(String cloudSafeModePasswd) {
        // The new password goes to the device wrapper when one exists.
        if (deviceInfoEx != null) {
            deviceInfoEx.setCloudSafeModePasswd(cloudSafeModePasswd);
        }
        synchronized (cloudSafeModePasswds) {
            // The map is emptied even when there is no wrapper, so the next lookup falls through
            // to the wrapper.
            cloudSafeModePasswds.clear();
        }
    }

    @Override
    public String getTicket() {
        return ticket;
    }

    @Override
    public void updateTicket(String ticket) {
        this.ticket = ticket;
    }

    @Override
    public String getVtmIp() {
        return vtmIp;
    }

    @Override
    public int getVtmPort() {
        return vtmPort;
    }

    @Override
    public void updateVtmInfo(VTMInfo vtmInfo) {
        // A null VTMInfo keeps the previous address and port.
        if (vtmInfo != null) {
            vtmIp = vtmInfo.getExternalIp();
            vtmPort = vtmInfo.getPort();
        }
    }

    // ---- support

    @Override
    public boolean supportV17() {
        return deviceInfo != null && deviceInfo.isSupportV17();
    }

    @Override
    public boolean supportFilter() {
        return supports() != null && supports().getSupportFilter() == 1;
    }

    @Override
    public boolean supportHumanService() {
        return supports() != null && supports().getSupportHumanService() == 1;
    }

    @Override
    public boolean supportListPlay() {
        return supports() != null && supports().getSupportListPlay() == 1;
    }

    @Override
    public boolean supportNvrEncrypt() {
        return supports() != null && supports().getSupportNvrEncrypt() == 1;
    }

    @Override
    public boolean supportPlayLimitBuy() {
        // This reads the play.limitBuy feature flag; feature() explains what counts as set.
        return feature("play", "limitBuy");
    }

    @Override
    public boolean supportRemoteAuthRandCode() {
        return supports() != null && supports().getSupportRemoteAuthRandcode() == 1;
    }

    @Override
    public boolean supportSmartDistribution() {
        return supports() != null && supports().getSupportSmartDistribution() == 1;
    }

    @Override
    public boolean supportTalkVolumeAdj() {
        return supports() != null && supports().getSupportTalkVolumeAdj() == 1;
    }

    @Override
    public boolean supportChannelTalk() {
        return supports() != null && supports().getSupportChannelTalk() == 1;
    }

    @Override
    public boolean supportChangeSafePasswd() {
        return supports() != null && supports().getSupportChangeSafePasswd() == 1;
    }

    @Override
    public int supportCloudVersion() {
        return supports() == null ? 0 : supports().getSupportCloudVersion();
    }

    @Override
    public int supportFecWallCorrectType() {
        return supports() == null ? 0 : supports().getSupportFecWallCorrectType();
    }

    @Override
    public int supportFecCeilingCorrectType() {
        return supports() == null ? 0 : supports().getSupportFecCeilingCorrectType();
    }

    @Override
    public int supportFecCorrectModeCount() {
        DeviceSupport supports = supports();
        if (supports == null) {
            return 0;
        }
        // This counts the set bits across the wall, ceiling and floor masks. For example, wall
        // 0b011, ceiling 0b1 and floor 0 give 2 + 1 + 0 = 3 modes. The two methods above return
        // the raw masks.
        return Integer.bitCount(supports.getSupportFecWallCorrectType())
                + Integer.bitCount(supports.getSupportFecCeilingCorrectType())
                + Integer.bitCount(supports.getSupportFecFloorCorrectType());
    }

    @Override
    public int getSupportChannelNum() {
        // The channel count comes from the device record, not from DeviceSupport.
        return deviceInfo == null ? 0 : deviceInfo.getChannelNumber();
    }

    @Override
    public int getSupportBatteryNum() {
        return supports() == null ? 0 : supports().getSupportBatteryNum();
    }

    @Override
    public int getSupportFaceService() {
        // The face service answer is the device's face-detect support value.
        return supports() == null ? 0 : supports().getSupportDeviceFaceDetect();
    }

    @Override
    public int getSupportLocalQuality() {
        // The local quality answer is the device's playback-quality-change support value.
        return supports() == null ? 0 : supports().getSupportPlaybackQualityChange();
    }

    @Override
    public int getSupportReplaySpeed() {
        return supports() == null ? 0 : supports().getSupportReplaySpeed();
    }

    @Override
    public int getSupportSdFrameQuickplay() {
        return supports() == null ? 0 : supports().getSupportSdFrameQuickplay();
    }

    @Override
    public boolean isSupportSeekPlayback() {
        return supports() != null && supports().getSupportSeekPlayback() == 1;
    }
}
