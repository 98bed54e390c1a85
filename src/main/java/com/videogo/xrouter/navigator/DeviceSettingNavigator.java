/*
 * Declares the device-settings routes as an interface whose methods have no bodies. Each method
 * pairs a @Route path with @Extra keys that name the arguments it carries, and some routes also
 * set a requestCode. Every path is GROUP followed by a screen or service name, built only from
 * constants, so the concatenation stays a compile-time constant as Java requires for annotation
 * values. Overloads that share a path differ only in which extras they send. Exactly one method
 * returns a service instead of void.
 */
package com.videogo.xrouter.navigator;

import android.os.Parcelable;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;
import com.videogo.restful.bean.resp.WifiInfo;
import com.videogo.xrouter.service.SmsPasswordService;

import java.io.Serializable;

public interface DeviceSettingNavigator {
    /**
     * Each path constant below is built from this prefix, so changing it changes every route
     * string in this interface at once.
     */
    String GROUP = "/devicesetting/";

    /**
     * As interface fields these constants are implicitly public static final, so other code can
     * use the same path strings that the annotations use.
     */
    String _AccoutCheckDeviceEncryptActivity = GROUP + "AccoutCheckDeviceEncryptActivity";
    String _AddIpcActivity = GROUP + "AddIpcActivity";
    String _AddProbeActivity = GROUP + "AddProbeActivity";
    String _AirDetectorSettingActivity = GROUP + "AirDetectorSettingActivity";
    String _BrightAdjustActivity = GROUP + "BrightAdjustActivity";
    String _CameraGroupActivity = GROUP + "CameraGroupActivity";
    String _CameraSettingActivity = GROUP + "CameraSettingActivity";
    String _CheckOldSafeModeActivity = GROUP + "CheckOldSafeModeActivity";
    String _CurtainSelectTypeActivity = GROUP + "CurtainSelectTypeActivity";
    String _DetectorBindCameraActivity = GROUP + "DetectorBindCameraActivity";
    String _DetectorGuardSettingActivity = GROUP + "DetectorGuardSettingActivity";
    String _DetectorSettingActivity = GROUP + "DetectorSettingActivity";
    String _DeviceCoverSettingActivity = GROUP + "DeviceCoverSettingActivity";
    String _DeviceEncryptPasswordActivity = GROUP + "DeviceEncryptPasswordActivity";
    String _DeviceSettingActivity = GROUP + "DeviceSettingActivity";
    String _DeviceSmsDecryptActivity = GROUP + "DeviceSmsDecryptActivity";
    String _DeviceStorageActivity = GROUP + "DeviceStorageActivity";
    String _DeviceTransfterActivity = GROUP + "DeviceTransfterActivity";
    /**
     * The constant name and the path differ here: the path ends in UpgradeOneDeviceActivity, and
     * that string, not the constant's name, is what any lookup by path sees.
     */
    String _DeviceUpgradeActivity = GROUP + "UpgradeOneDeviceActivity";
    String _DeviceWifiListActivity = GROUP + "DeviceWifiListActivity";
    String _LampSettingActivity = GROUP + "LampSettingActivity";
    String _LanDeviceStorageActivity = GROUP + "LanDeviceStorageActivity";
    String _LightSettingActivity = GROUP + "LightSettingActivity";
    String _MaxmunVolumeSettingActivity = GROUP + "MaxmunVolumeSettingActivity";
    String _ModifyDeviceNameActivity = GROUP + "ModifyDeviceNameActivity";
    String _NoVideoDeviceInfoActivity = GROUP + "NoVideoDeviceInfoActivity";
    String _PlugSettingActivity = GROUP + "PlugSettingActivity";
    String _QRCodeCardActivity = GROUP + "QRCodeCardActivity";
    String _RouterDeviceWifiInfoActivity = GROUP + "RouterDeviceWifiInfoActivity";
    String _SharedA1CSettingActivity = GROUP + "SharedA1CSettingActivity";
    String _SharedDeviceSettingActivity = GROUP + "SharedDeviceSettingActivity";
    /**
     * This path names a service rather than a screen, and getSmsPasswordService at the end of the
     * interface is the one member that uses it.
     */
    String _SmsPasswordService = GROUP + "SmsPasswordService";
    String _StorageStateActivity = GROUP + "StorageStateActivity";
    String _StoryStorageStateActivity = GROUP + "StoryStorageStateActivity";
    String _TemperatureAndHumidityThresholdSettingActivity = GROUP + "TemperatureAndHumidityThresholdSettingActivity";
    String _VideoModeSettingActivity = GROUP + "VideoModeSettingActivity";
    String _W5cOfflineActivity = GROUP + "W5cOfflineActivity";
    String _WifiDeviceInfoActivity = GROUP + "WifiDeviceInfoActivity";

    /**
     * Unlike most routes here, the device id goes under the plain key device_id instead of a
     * com.videogo.EXTRA_ key, so the receiving side must read that exact key.
     */
    @Route(path = _AccoutCheckDeviceEncryptActivity, requestCode = 1)
    void toAccoutCheckDeviceEncryptActivity(@Extra("device_id") String deviceId);

    /**
     * This overload has the same path and requestCode 1 as the one-argument form and adds
     * share_mode as an int. The receiver sees share_mode only when this form is used.
     */
    @Route(path = _AccoutCheckDeviceEncryptActivity, requestCode = 1)
    void toAccoutCheckDeviceEncryptActivity(@Extra("share_mode") int shareMode, @Extra("device_id") String deviceId);

    @Route(path = _AddIpcActivity)
    void toAddIpcActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId);

    /**
     * Five strings describe the probe and its A1 device series, and the configuration is typed
     * only as Parcelable, so any Parcelable value compiles here.
     */
    @Route(path = _AddProbeActivity, requestCode = 116)
    void toAddProbeActivity(@Extra("probe_series") String probeSeries,
                            @Extra("probe_very_code") String probeVeryCode,
                            @Extra("probe_ex") String probeEx,
                            @Extra("probe_type") String probeType,
                            @Extra("a1_device_series") String a1DeviceSeries,
                            @Extra("com.videogo.EXTRA_DEVICECONFIGRATION") Parcelable deviceConfigurationInfo);

    /**
     * This form is the same as the one above plus EXTRA_FROM_BATCH_ADD. Both carry requestCode
     * 116, so the request code alone cannot tell which form started the screen.
     */
    @Route(path = _AddProbeActivity, requestCode = 116)
    void toAddProbeActivity(@Extra("probe_series") String probeSeries,
                            @Extra("probe_very_code") String probeVeryCode,
                            @Extra("probe_ex") String probeEx,
                            @Extra("probe_type") String probeType,
                            @Extra("a1_device_series") String a1DeviceSeries,
                            @Extra("com.videogo.EXTRA_DEVICECONFIGRATION") Parcelable deviceConfigurationInfo,
                            @Extra("com.videogo.EXTRA_FROM_BATCH_ADD") boolean bFromBatchAdd);

    @Route(path = _AirDetectorSettingActivity)
    void toAirDetectorSettingActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId);

    @Route(path = _BrightAdjustActivity)
    void toBrightAdjustActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId,
                                @Extra("com.videogo.EXTRA_CHANNEL_NO") int channelNo);

    /**
     * EXTRA_GROUP_ID is sent as an int here, while FriendNavigator sends the same key as a String,
     * so each receiver must read the type its own route sends. This route sets requestCode 115.
     */
    @Route(path = _CameraGroupActivity, requestCode = 115)
    void toCameraGroupActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId,
                               @Extra("com.videogo.EXTRA_CHANNEL_NO") int channelNo,
                               @Extra("com.videogo.EXTRA_GROUP_ID") int groupId);

    @Route(path = _CameraSettingActivity)
    void toCameraSettingActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId,
                                 @Extra("com.videogo.EXTRA_CHANNEL_NO") int channelNo);

    @Route(path = _CheckOldSafeModeActivity)
    void toCheckOldSafeModeActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId);

    @Route(path = _CurtainSelectTypeActivity)
    void toCurtainSelectTypeActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId,
                                     @Extra("com.videogo.EXTRA_IS_FROM_DEVICE_SETTING") boolean isFromDeviceSetting);

    /**
     * Two overloads share this path. This one sends only the device id and the camera list, so
     * EXTRA_DETECTOR_ID is absent when it is used.
     */
    @Route(path = _DetectorBindCameraActivity)
    void toDetectorBindCameraActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId,
                                      @Extra("com.videogo.EXTRA_CAMERA_LIST") Parcelable cameraList);

    /**
     * This overload adds EXTRA_DETECTOR_ID between the device id and the camera list. In both
     * forms the list travels as one Parcelable under EXTRA_CAMERA_LIST.
     */
    @Route(path = _DetectorBindCameraActivity)
    void toDetectorBindCameraActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId,
                                      @Extra("com.videogo.EXTRA_DETECTOR_ID") String detectId,
                                      @Extra("com.videogo.EXTRA_CAMERA_LIST") Parcelable sourceCameras);

    /**
     * The detector id comes first and the device id second, the reverse of the order in most
     * routes. The keys, not the argument order, decide which extra each value lands in. This route
     * sets requestCode 118.
     */
    @Route(path = _DetectorGuardSettingActivity, requestCode = 118)
    void toDetectorGuardSettingActivity(@Extra("com.videogo.EXTRA_DETECTOR_ID") String detectorId,
                                        @Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId);

    @Route(path = _DetectorSettingActivity)
    void toDetectorSettingActivity(@Extra("com.videogo.EXTRA_DETECTOR_ID") String detectorId,
                                   @Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId);

    /**
     * Only a camera id is sent, under EXTRA_CAMERA_ID; unlike its neighbours, this route carries
     * no device id.
     */
    @Route(path = _DeviceCoverSettingActivity)
    void toDeviceCoverSettingActivity(@Extra("com.videogo.EXTRA_CAMERA_ID") String cameraId);

    @Route(path = _DeviceEncryptPasswordActivity)
    void toDeviceEncryptPasswordActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId);

    @Route(path = _DeviceSettingActivity)
    void toDeviceSettingActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId);

    @Route(path = _DeviceSmsDecryptActivity)
    void toDeviceSmsDecryptActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId);

    @Route(path = _DeviceStorageActivity)
    void toDeviceStorageActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId,
                                 @Extra("com.videogo.EXTRA_FORMAT_FROM") boolean isFormatFrom);

    @Route(path = _DeviceTransfterActivity)
    void toDeviceTransfterActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId);

    /**
     * The two booleans go under separate keys, EXTRA_DEVICE_UPGRADE and
     * EXTRA_DEVICE_UPGRADE_CONGIG. Swapping the arguments at a call site still compiles because
     * both are boolean.
     */
    @Route(path = _DeviceUpgradeActivity)
    void toDeviceUpgradeActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId,
                                 @Extra("com.videogo.EXTRA_DEVICE_UPGRADE") boolean isAutoUpgrateOrUpgrade,
                                 @Extra("com.videogo.EXTRA_DEVICE_UPGRADE_CONGIG") boolean isAutoUpgrate);

    @Route(path = _DeviceWifiListActivity)
    void toDeviceWifiListActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId);

    @Route(path = _LampSettingActivity)
    void toLampSettingActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId);

    @Route(path = _LanDeviceStorageActivity)
    void toLanDeviceStorageActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId);

    @Route(path = _LightSettingActivity)
    void toLightSettingActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId,
                                @Extra("com.videogo.EXTRA_CHANNEL_NO") int channelNo);

    @Route(path = _MaxmunVolumeSettingActivity)
    void toMaxmunVolumeSettingActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId);

    /**
     * Four string ids go out together with requestCode 4003, the largest request code in this
     * interface.
     */
    @Route(path = _ModifyDeviceNameActivity, requestCode = 4003)
    void toModifyDeviceNameActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId,
                                    @Extra("com.videogo.EXTRA_DEVICE_SSID") String deviceSsid,
                                    @Extra("com.videogo.EXTRA_CAMERA_ID") String cameraId,
                                    @Extra("com.videogo.EXTRA_DETECTOR_ID") String detectorId);

    @Route(path = _NoVideoDeviceInfoActivity)
    void toNoVideoDeviceInfoActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId);

    @Route(path = _PlugSettingActivity)
    void toPlugSettingActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId);

    /**
     * The argument is named deviceId but is sent under EXTRA_CAMERA_ID, so the receiver must read
     * it by the camera-id key. fromWapFlag travels as an int under the shared EXTRA_FLAG key.
     */
    @Route(path = _QRCodeCardActivity)
    void toQRCodeCardActivity(@Extra("com.videogo.EXTRA_CAMERA_ID") String deviceId,
                              @Extra("com.videogo.EXTRA_FLAG") int fromWapFlag);

    /**
     * Both overloads use requestCode 117 and put the wifi info under EXTRA_WIFI_INFO. The type of
     * the third argument, a String title or a boolean, is what picks the overload at compile time.
     */
    @Route(path = _RouterDeviceWifiInfoActivity, requestCode = 117)
    void toRouterDeviceWifiInfoActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId,
                                        @Extra("com.videogo.EXTRA_WIFI_INFO") WifiInfo wifiInfo,
                                        @Extra("com.videogo.EXTRA_TITLE") String title);

    /**
     * A boolean third argument selects this form. Here the wifi info is typed only as
     * Serializable, so any Serializable value compiles, and the flag goes under
     * EXTRA_IS_PRIVATE_WIFI.
     */
    @Route(path = _RouterDeviceWifiInfoActivity, requestCode = 117)
    void toRouterDeviceWifiInfoActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId,
                                        @Extra("com.videogo.EXTRA_WIFI_INFO") Serializable wifiInfo,
                                        @Extra("com.videogo.EXTRA_IS_PRIVATE_WIFI") boolean isPrivateWifi);

    /**
     * Besides the device id and channel, this route sends the name under EXTRA_NAME and a path
     * string under EXTRA_IMAGE_PATH.
     */
    @Route(path = _SharedA1CSettingActivity)
    void toSharedA1CSettingActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId,
                                    @Extra("com.videogo.EXTRA_CHANNEL_NO") int channelNo,
                                    @Extra("com.videogo.EXTRA_NAME") String alarmName,
                                    @Extra("com.videogo.EXTRA_IMAGE_PATH") String path);

    @Route(path = _SharedDeviceSettingActivity)
    void toSharedDeviceSettingActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId,
                                       @Extra("com.videogo.EXTRA_CHANNEL_NO") int channelNo);

    /**
     * requestCode 32 is attached to this route, while the story-storage route below carries none.
     */
    @Route(path = _StorageStateActivity, requestCode = 32)
    void toStorageStateActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId);

    @Route(path = _StoryStorageStateActivity)
    void toStoryStorageStateActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId);

    /**
     * isFromAirBox is an int, not a boolean, and goes under the shared EXTRA_FLAG key, which
     * QRCodeCardActivity also uses as an int for its own flag. The threshold info is typed only as
     * Parcelable.
     */
    @Route(path = _TemperatureAndHumidityThresholdSettingActivity)
    void toTemperatureAndHumidityThresholdSettingActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId,
                                                          @Extra("com.videogo.EXTRA_AIRDETECTION_THRESHOLD_INFO") Parcelable detectionThresholdInfo,
                                                          @Extra("com.videogo.EXTRA_FLAG") int isFromAirBox);

    @Route(path = _VideoModeSettingActivity)
    void toVideoModeSettingActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId);

    @Route(path = _W5cOfflineActivity)
    void toW5cOfflineActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId);

    @Route(path = _WifiDeviceInfoActivity)
    void toWifiDeviceInfoActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId);

    /**
     * This is the only non-void member: it takes no extras and returns a SmsPasswordService for
     * the _SmsPasswordService path.
     */
    @Route(path = _SmsPasswordService)
    SmsPasswordService getSmsPasswordService();
}
