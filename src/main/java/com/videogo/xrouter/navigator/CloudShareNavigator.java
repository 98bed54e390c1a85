/*
 * Declares one route to the cloud video share screen, launched for a result, with the cloud file
 * as a Parcelable plus device id, channel number and picture path.
 */
package com.videogo.xrouter.navigator;

import android.os.Parcelable;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;

public interface CloudShareNavigator {

    String GROUP = "/cloudshare/";
    String _CloudVideoShareActivity = GROUP + "CloudVideoShareActivity";
    /**
     * Request code 35 is kept as a constant so a caller can match the returned result to this
     * launch.
     */
    int CLOUD_SHARE_REQUEST_CODE = 35;

    @Route(path = _CloudVideoShareActivity, requestCode = CLOUD_SHARE_REQUEST_CODE)
    void toCloudVideoShareActivity(@Extra("com.videogo.EXTRA_CLOUD_VIDEO") Parcelable cloudFile,
                                   @Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId,
                                   @Extra("com.videogo.EXTRA_CHANNEL_NO") int channelNo,
                                   @Extra("com.videogo.EXTRA_PICTURE_PATH") String picPath);
}
