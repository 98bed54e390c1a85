/*
 * Declares one route, /cameradecrypt/CameraDecryptActivity, that carries a device id, a channel
 * number and three decrypt strings (uuid, business type, user id) as named extras.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;

public interface CameraDecryptNavigator {

    String GROUP = "/cameradecrypt/";
    String _CameraDecryptActivity = GROUP + "CameraDecryptActivity";

    /**
     * channelNo is the only int extra here; the other four are strings.
     */
    @Route(path = _CameraDecryptActivity)
    void toCameraDecryptActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId,
                                 @Extra("com.videogo.EXTRA_CHANNEL_NO") int channelNo,
                                 @Extra("com.videogo.EXTRA_CAMERA_DECRYPT_UUID") String uuid,
                                 @Extra("com.videogo.EXTRA_CAMERA_DECRYPT_BIZ_TYPE") String bizType,
                                 @Extra("com.videogo.EXTRA_CAMERA_DECRYPT_USER_ID") String userId);
}
