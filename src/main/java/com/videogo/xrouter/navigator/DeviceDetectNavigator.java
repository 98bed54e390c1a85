/*
 * Declares typed navigation entry points for device detection and defence screens. Each path is a
 * string constant paired with an @Route method, and each argument is tagged by @Extra with the key
 * it travels under. Most routes carry only the device id under EXTRA_DEVICE_ID. Some paths have
 * overloads that differ only in which extras they send.
 */
package com.videogo.xrouter.navigator;

import android.os.Parcelable;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;

public interface DeviceDetectNavigator {

    /**
     * Every path below begins with this prefix, but each path is a full literal, so changing GROUP
     * alone does not change any route.
     */
    String GROUP = "/devicedetect/";

    String _AlarmDetectAreaSettingActivity = "/devicedetect/AlarmDetectAreaSettingActivity";
    @Route(path = _AlarmDetectAreaSettingActivity)
    void toAlarmDetectAreaSettingActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId,
                                          @Extra("com.videogo.EXTRA_ALARM_INFO") Parcelable info);

    /**
     * Both toDetectionAlertActivity overloads target this one path; this overload sends only the
     * device id and leaves out the EXTRA_IS_HAC_TYPE key.
     */
    String _DetectionAlertActivity = "/devicedetect/DetectionAlertActivity";
    @Route(path = _DetectionAlertActivity)
    void toDetectionAlertActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId);

    @Route(path = _DetectionAlertActivity)
    void toDetectionAlertActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId,
                                  @Extra("com.videogo.EXTRA_IS_HAC_TYPE") boolean isHacType);

    String _DeviceDefenceModeActivity = "/devicedetect/DeviceDefenceModeActivity";
    @Route(path = _DeviceDefenceModeActivity)
    void toDeviceDefenceModeActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId);

    String _DeviceDefenceSettingActivity = "/devicedetect/DeviceDefenceSettingActivity";
    @Route(path = _DeviceDefenceSettingActivity)
    void toDeviceDefenceSettingActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId);

    String _DefenceScheduleActivity = "/devicedetect/DefenceScheduleActivity";
    @Route(path = _DefenceScheduleActivity)
    void toDefenceScheduleActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId);

    /**
     * This overload reuses the schedule path and adds the HAC flag and a schedule Parcelable under
     * EXTRA_HAC_SCHEDULE; the one-argument form sends neither.
     */
    @Route(path = _DefenceScheduleActivity)
    void toDefenceScheduleActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId,
                                   @Extra("com.videogo.EXTRA_IS_HAC_TYPE")
                                   boolean isHacType,
                                   @Extra("com.videogo.EXTRA_HAC_SCHEDULE") Parcelable parcelable);

    String _C31AlertSensibilityActivity = "/devicedetect/C31AlertSensibilityActivity";
    @Route(path = _C31AlertSensibilityActivity)
    void toC31AlertSensibilityActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId);

    String _DetectionPeopleSettingActivity = "/devicedetect/DetectionPeopleSettingActivity";
    /**
     * The channel number is passed as an int under EXTRA_CHANNEL_NO beside the device id.
     */
    @Route(path = _DetectionPeopleSettingActivity)
    void toDetectionPeopleSettingActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId,
                                          @Extra("com.videogo.EXTRA_CHANNEL_NO") int channelNo);


    String _DetectionSensitivityActivity = "/devicedetect/DetectionSensitivityActivity";
    @Route(path = _DetectionSensitivityActivity)
    void toDetectionSensitivityActivity(@Extra("com.videogo.EXTRA_DEVICE_ID")
                                            String deviceId);

    /**
     * This path keeps a leading underscore in its last segment, so refer to it only through this
     * constant and never retype it.
     */
    String _DeviceDefenceWarningToneActivity = "/devicedetect/_DeviceDefenceWarningToneActivity";
    /**
     * Unlike the other routes, the device id here travels under the key serialno, not
     * EXTRA_DEVICE_ID.
     */
    @Route(path = _DeviceDefenceWarningToneActivity)
    void toDeviceDefenceWarningToneActivity(@Extra("serialno") String deviceId);

}
