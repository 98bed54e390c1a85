/*
 * Declares a single route, the upload-files screen in the /devicefile/ group, which takes the
 * device id as its only extra.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;

/**
 * 文件相关
 */

public interface DeviceFileNavigator {

    public static final String GROUP = "/devicefile/";
    public static final String _UploadFilesActivity = "/devicefile/UploadFilesActivity";
    @Route(path = _UploadFilesActivity)
    public void toUploadFilesActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId);
}
