package com.videogo.playerdata.device;

import com.videogo.camera.CameraInfoEx;
import com.videogo.device.DeviceInfoEx;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.VTMInfo;
import com.videogo.playerdata.live.PlayQualityInfo;

import java.util.List;

/**
 * What the players need to know about the camera they play: where its stream comes from, its
 * passwords, its state and what it supports. For a camera behind a recorder, the "super" device is
 * the recorder that stores its recordings.
 */
public interface IPlayDataInfo {

    // ---- which stream

    String getPlayDeviceSerial();

    int getPlayChannelNo();

    /** The recorder's serial for a camera behind one, else null. */
    String playSuperDeviceSerial();

    /** The recorder's channel for a camera behind one, else null. */
    Integer playSuperChannelNo();

    DeviceInfo getDeviceInfo();

    DeviceInfoEx getDeviceInfoEx();

    CameraInfo getCameraInfo();

    CameraInfoEx getCameraInfoEx();

    /** Reads the device and camera again. */
    void updateData();

    // ---- names and model

    String getDeviceName();

    String getCameraName();

    String getName();

    String getDeviceType();

    String getModel();

    String getCategory();

    String getSubCategory();

    String getCustomType();

    String getVersion();

    String getDeviceSmallPic();

    // ---- state

    boolean isOnline();

    boolean isShare();

    /** A demo device of the experience area. */
    boolean isExperience();

    int getDeviceStatus();

    int getDeviceBatteryStatus();

    int getBatteryPercent();

    boolean isOnSleepMode();

    boolean isHardDisk();

    boolean isHighRisk();

    boolean isPetFeeder();

    /** A screen device (category Screen): playback does not use it as the related device. */
    boolean isScreenDevice();

    /** The device has a camera on this channel. */
    boolean hasCamera(int channelNo);

    /** The device supports asynchronous playback (its support flag is 1). */
    boolean supportPlaybackAsyn();

    /** The picture's width-height ratio as the device gives it ("16-9" ...): names downloaded files. */
    String getSupportResolution();

    boolean isMobileType();

    int getDeviceStorageStatus();

    int getDeviceNatType();

    boolean getHumanDetectStatus();

    int getCloudStatus();

    int getCloudExpireDay();

    boolean getCloudTrialStatus();

    int getRecyclerBinStatus();

    boolean hasPlaybackPermission();

    boolean isShowCloudAdvertisement();

    boolean needShowSecurityTip();

    // ---- picture

    /** Width and height of the picture, e.g. {16, 9}. */
    int[] getPlayViewRatio();

    /** Width and height of the picture the device really sends. */
    int[] getRealRadio();

    int getLastFecCorrectMode();

    int getLastFecPlaceMode();

    List<PlayQualityInfo> getVideoQualityInfo();

    // ---- passwords and tickets

    /** 1 when the device's video is encrypted. */
    int getIsEncrypt();

    boolean isDecryptPassword();

    String getPassword();

    /** The twice-MD5 of the device's encryption password, when known. */
    String getEncryptPwd();

    String getLocalSafeModePasswd();

    void setLocalSafeModePasswd(String localSafeModePasswd);

    /** The cloud safe-mode password that opens recordings with this checksum, or null. */
    String getCloudSafeModePasswd(String checksum);

    void setCloudSafeModePasswd(String cloudSafeModePasswd);

    String getTicket();

    void updateTicket(String ticket);

    String getVtmIp();

    int getVtmPort();

    void updateVtmInfo(VTMInfo vtmInfo);

    // ---- support

    boolean supportV17();

    boolean supportFilter();

    boolean supportHumanService();

    boolean supportListPlay();

    boolean supportNvrEncrypt();

    boolean supportPlayLimitBuy();

    boolean supportRemoteAuthRandCode();

    boolean supportSmartDistribution();

    boolean supportTalkVolumeAdj();

    boolean supportChannelTalk();

    boolean supportChangeSafePasswd();

    int supportCloudVersion();

    int supportFecWallCorrectType();

    int supportFecCeilingCorrectType();

    int supportFecCorrectModeCount();

    int getSupportChannelNum();

    int getSupportBatteryNum();

    int getSupportFaceService();

    int getSupportLocalQuality();

    int getSupportReplaySpeed();

    int getSupportSdFrameQuickplay();

    boolean isSupportSeekPlayback();
}
