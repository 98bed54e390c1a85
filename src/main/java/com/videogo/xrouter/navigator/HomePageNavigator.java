/*
 * Declares two home-page gather routes under /homepage/. One sends a gather id and a name as
 * strings; the other sends a single CameraResourceInfo under EXTRA_HOME_NVR_RES.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;
import com.videogo.model.v3.device.CameraResourceInfo;

public interface HomePageNavigator {

    String GROUP = "/homepage/";

    String _AiResourceGatherActivity = GROUP + "AiResourceGatherActivity";
    String _NvrResourceGatherActivity = GROUP + "NvrResourceGatherActivity";

    /**
     * Both values are Strings, so swapping them at a call site still compiles.
     */
    @Route(path = _AiResourceGatherActivity)
    void toAiResourceGatherActivity(@Extra("com.videogo.EXT_GATHER_ID") String gatherId,
                                    @Extra("com.videogoEXTRA_AI_GATHER_NAME") String name);
    @Route(path = _NvrResourceGatherActivity)
    void toNvrResourceGatherActivity(@Extra("com.videogo.EXTRA_HOME_NVR_RES") CameraResourceInfo home);
}
