/*
 * Declares the door-lock routes: each @Route path is the /doorlock/ prefix plus a screen name, and
 * every method sends the device id under EXTRA_DEVICE_ID. Two routes add a second extra, a verify
 * code or a channel number, and none sets a requestCode.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;

public interface DoorLockNavigator {
    String GROUP = "/doorlock/";

    String _AddDoorLockAuthenticationActivity = GROUP + "AddDoorLockAuthenticationActivity";
    String _DoorLockDetailActivity = GROUP + "DoorLockDetailActivity";
    String _DoorLockSettingActivity = GROUP + "DoorLockSettingActivity";
    String _DoorLockTempPwdActivity = GROUP + "DoorLockTempPwdActivity";
    String _DoorLockUserMgtActivity = GROUP + "DoorLockUserMgtActivity";
    String _HomeNotRemindActivity = GROUP + "HomeNotRemindActivity";
    String _OpenDoorRecordActivity = GROUP + "OpenDoorRecordActivity";

    /**
     * The verify code is sent alongside the device id as a separate String under
     * EXTRA_DEVICE_VERIFY_CODE.
     */
    @Route(path = _AddDoorLockAuthenticationActivity)
    void toAddDoorLockAuthenticationActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId,
                                             @Extra("com.videogo.EXTRA_DEVICE_VERIFY_CODE") String verifyCode);

    @Route(path = _DoorLockDetailActivity)
    void toDoorLockDetailActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId);

    @Route(path = _DoorLockSettingActivity)
    void toDoorLockSettingActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId);

    @Route(path = _DoorLockTempPwdActivity)
    void toDoorLockTempPwdActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId);

    @Route(path = _DoorLockUserMgtActivity)
    void toDoorLockUserMgtActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId);

    @Route(path = _HomeNotRemindActivity)
    void toHomeNotRemindActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId);

    /**
     * This is the only door-lock route that carries a channel. The int goes under
     * EXTRA_CHANNEL_NO, the same key the device-setting and live-play routes use.
     */
    @Route(path = _OpenDoorRecordActivity)
    void toOpenDoorRecordActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId,
                                  @Extra("com.videogo.EXTRA_CHANNEL_NO") int channelNo);
}
