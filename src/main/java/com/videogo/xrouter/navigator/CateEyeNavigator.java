/*
 * Declares routes into the CateEye screens under the /CateEye/ group. Each method maps its
 * arguments to named intent extras, with Parcelable extras for the alarm and dynamic records, and
 * only the face-detection chooser has a request code.
 */
package com.videogo.xrouter.navigator;

import android.os.Parcelable;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;

public interface CateEyeNavigator {
    String GROUP = "/CateEye/";
    String _ChooseFaceDetectionActivity = GROUP + "ChooseFaceDetectionActivity";
    String _PersonDetectActivity = GROUP + "PersonDetectActivity";
    String _DynamicDetailActivity = GROUP + "DynamicDetailActivity";
    /**
     * Unlike the other paths this one keeps the leading underscore and resolves to
     * "/CateEye/_CateBatteryManagerActivity", so the target has to use that exact string.
     */
    String _CateBatteryManagerActivity = GROUP + "_CateBatteryManagerActivity";
    String _CatEyeDetailsActivity = GROUP + "CatEyeDetailsActivity";
    String _EmptyDeviceListActivity = GROUP + "EmptyDeviceListActivity";

    /**
     * requestCode 120 marks this as a launch that expects a result back.
     */
    @Route(path = _ChooseFaceDetectionActivity, requestCode = 120)
    void toChooseFaceDetectionActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId);
    @Route(path = _PersonDetectActivity)
    void toPersonDetectActivity(@Extra("com.videogo.EXTRA_ALARM_INFO") Parcelable alarmInfo);
    /**
     * dynamicInfo is passed under a bare key, not the com.videogo.EXTRA_ form used by the other
     * extras.
     */
    @Route(path = _DynamicDetailActivity)
    void toDynamicDetailActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId, @Extra("dynamicInfo") Parcelable dynamicInfo);
    @Route(path = _CateBatteryManagerActivity)
    void toCateBatteryManagerActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId);
    @Route(path = _CatEyeDetailsActivity)
    void toCatEyeDetailsActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId, @Extra("com.videogo.EXTRA_CHANNEL_NO") int channelNo);
    /**
     * The account's devices whose alarms can be switched on; the old message list's tip asks with
     * type "safe".
     */
    @Route(path = _EmptyDeviceListActivity)
    void toEmptyDeviceListActivity(@Extra("com.videogo.EXTRA_TYPE") String type, @Extra("com.videogo.EXTRA_FLAG") boolean flag);
}
