package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;

public interface CloudNavigatorEx {
    /**
     * A separate group from the older CloudNavigator route of the same screen.
     */
    String GROUP = "/cloud_videolist/";
    String _CloudVideoListActivity_ex = GROUP + "CloudVideoListActivity_ex";

    @Route(path = _CloudVideoListActivity_ex)
    void toCloudVideoListActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId,
                                  @Extra("com.videogo.EXTRA_CHANNEL_NO") int channelNo);
}
