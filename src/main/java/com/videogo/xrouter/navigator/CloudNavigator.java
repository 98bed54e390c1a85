/*
 * Declares two overloads that open the cloud video list: one takes Parcelable device and camera
 * info, the other a device id and channel number.
 */
package com.videogo.xrouter.navigator;

import android.os.Parcelable;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;

public interface CloudNavigator {
    String GROUP = "/cloud_new/";
    String _CloudVideoListActivity = GROUP + "CloudVideoListActivity";
    /**
     * Same string as _CloudVideoListActivity, so both overloads go to one path and differ only in
     * the extras they send.
     */
    String _CloudVideoListActivity_new = GROUP + "CloudVideoListActivity";

    @Route(path = _CloudVideoListActivity)
    void toCloudVideoListActivity(@Extra("com.videogo.EXTRA_DEVICE_INFO") Parcelable deviceInfo,
                                  @Extra("com.videogo.EXTRA_CAMERA_INFO") Parcelable cameraInfo);

    @Route(path = _CloudVideoListActivity_new)
    void toCloudVideoListActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId,
                                  @Extra("com.videogo.EXTRA_CHANNEL_NO") int channelNo);
}
