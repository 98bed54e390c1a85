/*
 * Declares general device screens under the /device1/ group. Each @Route method binds a path
 * constant to the extras it sends, mostly the device id and sometimes a channel number or flags.
 * Several constants declare a path with no method bound to it here. One screen has two overloads
 * that differ in whether a camera list is sent.
 */
package com.videogo.xrouter.navigator;

import android.os.Parcelable;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;

public interface DeviceNavigator {

    /**
     * All paths in this interface repeat this prefix as literals; editing GROUP does not update
     * them.
     */
    public static final String GROUP = "/device1/";

    public static final String _SharedDeviceSettingActivity = "/device1/SharedDeviceSettingActivity";
    @Route(path = _SharedDeviceSettingActivity)
    public void toSharedDeviceSettingActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId, @Extra("com.videogo.EXTRA_CHANNEL_NO") int channelNo);


    public static final String _QRCodeCardActivity = "/device1/QRCodeCardActivity";
    /**
     * This route is keyed by a camera id under EXTRA_CAMERA_ID plus an int under EXTRA_FLAG, not
     * by the device id.
     */
    @Route(path = _QRCodeCardActivity)
    public void toQRCodeCardActivity(@Extra("com.videogo.EXTRA_CAMERA_ID") String cameraId, @Extra("com.videogo.EXTRA_FLAG") int flag);

    public static final String _DeviceSmsDecryptActivity = "/device1/DeviceSmsDecryptActivity";
    @Route(path = _DeviceSmsDecryptActivity)
    public void toDeviceSmsDecryptActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId);

    public static final String _DeviceTransfterActivity = "/device1/DeviceTransfterActivity";

    public static final String _DeviceStorageActivity = "/device1/DeviceStorageActivity";
    @Route(path = _DeviceStorageActivity)
    public void toDeviceStorageActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId,
                                        @Extra("com.videogo.EXTRA_FORMAT_FROM")boolean from);

    /**
     * The constant name differs from the path's final segment, UpgradeOneDeviceActivity, so search
     * by the path value when tracing this route.
     */
    public static final String _DeviceUpgradeActivity = "/device1/UpgradeOneDeviceActivity";
    /**
     * The two booleans go under separate keys, EXTRA_DEVICE_UPGRADE and
     * EXTRA_DEVICE_UPGRADE_CONGIG, and must keep this order.
     */
    @Route(path = _DeviceUpgradeActivity)
    public void toDeviceUpgradeActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId,
                                        @Extra("com.videogo.EXTRA_DEVICE_UPGRADE")boolean isUpgrade,
                                        @Extra("com.videogo.EXTRA_DEVICE_UPGRADE_CONGIG")boolean isUpgradeConfig);


    public static final String _DeviceCoverSettingActivity  = "/device1/DeviceCoverSettingActivity";

    public static final String _NoVideoDeviceInfoActivity  = "/device1/NoVideoDeviceInfoActivity";
    @Route(path = _NoVideoDeviceInfoActivity)
    public void toNoVideoDeviceInfoActivity(@Extra("com.videogo.EXTRA_DEVICE_ID")  String deviceId);

    public static final String _LineConnectgIntroduceActivity = "/device1/LineConnectgIntroduceActivity";
    /**
     * This route sends no extras at all.
     */
    @Route(path = _LineConnectgIntroduceActivity)
    public void toLineConnectgIntroduceActivity();


    public static final String _CameraSettingActivity = "/device1/CameraSettingActivity";
    @Route(path = _CameraSettingActivity)
    public void toCameraSettingActivity(@Extra("com.videogo.EXTRA_DEVICE_ID")  String deviceId,
                                        @Extra("com.videogo.EXTRA_CHANNEL_NO")  int channelNo);


    public static final String _DetectorBindCameraActivity = "/device1/DetectorBindCameraActivity";
    @Route(path = _DetectorBindCameraActivity)
    public void toDetectorBindCameraActivity(@Extra("com.videogo.EXTRA_DEVICE_ID")  String deviceId,
                                             @Extra("com.videogo.EXTRA_CAMERA_LIST")  Parcelable parcelable);

    /**
     * This overload sends only the device id and leaves out the EXTRA_CAMERA_LIST Parcelable sent
     * by the two-argument form.
     */
    @Route(path = _DetectorBindCameraActivity)
    public void toDetectorBindCameraActivity(@Extra("com.videogo.EXTRA_DEVICE_ID")  String deviceId);


    public static final String _AirDetectorSettingActivity = "/device1/AirDetectorSettingActivity";

    public static final String _C31BatteryManagerActivity = "/device1/C31BatteryManagerActivity";
    @Route(path = _C31BatteryManagerActivity)
    public void toC31BatteryManagerActivity(@Extra("com.videogo.EXTRA_DEVICE_ID")  String deviceId);


    /**
     * This constant and the next declare paths without any navigation method in this interface.
     */
    public static final String _CatEyeDeviceAddPageActivity = "/device1/CatEyeDeviceAddPageActivity";

    public static final String _CameraGroupActivity = "/device1/CameraGroupActivity";
}
