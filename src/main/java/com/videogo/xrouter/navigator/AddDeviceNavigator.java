/*
 * Declares routes into the device-adding screens: each path is GROUP plus a screen name, and each
 * argument is tagged with the intent extra key it is carried under. One method returns an
 * AddService instead of opening a screen. Keeping the path and its extra keys together means
 * callers and screens share one definition of both.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;
import com.videogo.xrouter.service.AddService;

/**
 * 设备添加接口
 *
 */

public interface AddDeviceNavigator {
    /**
     * Every path below starts with this prefix; for example _CaptureActivity is
     * "/adddevice/CaptureActivity".
     */
    String GROUP = "/adddevice/";
    String _ActivateActivity = GROUP + "ActivateActivity";
    String _CaptureActivity = GROUP + "CaptureActivity";
    String _AddService = GROUP + "AddService";
    String _CatEyeDeviceAddPageActivity = GROUP + "CatEyeDeviceAddPageActivity";
    String _AutoWifiConnectingActivity = GROUP + "AutoWifiConnectingActivity";
    String _ToolsHotPotDeviceListActivity = GROUP + "ToolsHotPotDeviceListActivity";
    String _LineConnectgIntroduceActivity = GROUP + "LineConnectgIntroduceActivity";
    String _AutoWifiLineConnectPrepareActivity = GROUP + "AutoWifiLineConnectPrepareActivity";
    String _ShareDeviceActivity = GROUP + "ShareDeviceActivity";
    String _ResetIntroduceActivity = GROUP + "ResetIntroduceActivity";
    String _ConfigDeviceNameActivity = GROUP + "ConfigDeviceNameActivity";
    String _SeriesNumSearchActivity = GROUP + "SeriesNumSearchActivity";
    String _DeviceOfflineTipsActivity = GROUP + "DeviceOfflineTipsActivity";

    /**
     * Device id, verify code, type and AP-support flag travel as four extras under these keys.
     */
    @Route(path = _ActivateActivity)
    void toActivateActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId,
                            @Extra("com.videogo.EXTRA_VERIFY_CODE") String verifyCode,
                            @Extra("com.videogo.EXTRA_DEVICE_TYPE") String deviceType,
                            @Extra("com.videogo.EXTRA_SUPPORT_AP") boolean isSupportAp);

    /**
     * Both overloads use the CaptureActivity path: this one puts the origin under the short key
     * "from" with no request code, while the next uses a different key for the same value.
     */
    @Route(path = _CaptureActivity)
    void toCaptureActivity(@Extra("from") int fromActivity);

    /**
     * requestCode 4005 marks this launch as one that returns a result; a screenshot flag and the
     * device id go with it.
     */
    @Route(path = _CaptureActivity, requestCode = 4005)
    void toCaptureActivity(@Extra("com.videogo.EXTRA_FROM_ACTIVITY") int fromActivity,
                           @Extra("com.videogo.EXTRA_CAPTURE_SHOT_SCREEN") boolean screenPic,
                           @Extra("com.videogo.EXTRA_DEVICE_ID") String deviceID);

    /**
     * Resolves a service under the same group rather than opening a screen.
     */
    @Route(path = _AddService)
    AddService getAddService();

    @Route(path = _CatEyeDeviceAddPageActivity)
    void toCatEyeDeviceAddPageActivity(@Extra("com.videogo.EXTRA_FROM_OFFLINE") boolean fromOffline);//是否为掉线

    @Route(path = _AutoWifiConnectingActivity)
    void toAutoWifiConnectingActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId,
                                      @Extra("com.videogo.EXTRA_SUPPORT_WIFI") boolean isSupportWifi,
                                      @Extra("com.videogo.EXTRA_SUPPORT_NET_WORK") boolean isSupportNetWork);

    @Route(path = _ToolsHotPotDeviceListActivity)
    void toToolsHotPotDeviceListActivity();

    /**
     * 引导用户网线连接
     */
    @Route(path = _LineConnectgIntroduceActivity)
    void toLineConnectgIntroduceActivity();

    @Route(path = _AutoWifiLineConnectPrepareActivity)
    void toAutoWifiLineConnectPrepareActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId);

    @Route(path = _ShareDeviceActivity)
    void toShareDeviceActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId);

    @Route(path = _ResetIntroduceActivity)
    void toResetIntroduceActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId,
                                  @Extra("com.videogo.EXTRA_DEVICE_TYPE") String deviceType,
                                  @Extra("com.videogo.EXTRA_IS_FROM_DEVICE_SETTING") boolean isFromSetting);

    @Route(path = _ConfigDeviceNameActivity)
    void toConfigDeviceNameActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId);

    /**
     * Uses the same device id and verify code keys as toActivateActivity.
     */
    @Route(path = _SeriesNumSearchActivity)
    void toSeriesNumSearchActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId,
                                   @Extra("com.videogo.EXTRA_VERIFY_CODE") String verifyCode);

    @Route(path = _DeviceOfflineTipsActivity)
    void toDeviceOfflineTipsActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId);
}
