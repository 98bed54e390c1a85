/*
 * Declares the player routes under the /livePlay/ prefix, plus a getter for LivePlayPtzService.
 * Each player route sends the device id and channel number under the keys shared across these
 * navigators. The DVR and live players add extra values, and none of the routes sets a
 * requestCode.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;
import com.videogo.xrouter.service.liveplay.LivePlayPtzService;

public interface LivePlayNavigator {
    String GROUP = "/livePlay/";

    String _DvrPlayerActivity = GROUP + "DvrPlayerActivity";
    String _ExperiencePlayerActivity = GROUP + "ExperiencePlayerActivity";
    String _LivePlayPtzService = GROUP + "LivePlayPtzService";
    String _LivePlayerActivity = GROUP + "LivePlayerActivity";
    String _WatchPlayerActivity = GROUP + "WatchPlayerActivity";

    /**
     * Next to the device id and channel sit an int group id and two booleans: isPlayback under the
     * shared EXTRA_FLAG key and EXTRA_NVR_COLLECT. The two booleans can be swapped at a call site
     * and still compile.
     */
    @Route(path = _DvrPlayerActivity)
    void toDvrPlayerActivity(@Extra("com.videogo.EXTRA_GROUP_ID") int groupId,
                             @Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId,
                             @Extra("com.videogo.EXTRA_CHANNEL_NO") int channelNo,
                             @Extra("com.videogo.EXTRA_FLAG") boolean isPlayback,
                             @Extra("com.videogo.EXTRA_NVR_COLLECT") boolean isNvrCollect);

    @Route(path = _ExperiencePlayerActivity)
    void toExperiencePlayerActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId,
                                    @Extra("com.videogo.EXTRA_CHANNEL_NO") int channelNo);

    /**
     * isLanFlag goes under EXTRA_LAN_FLAG and windowMode as an int under EXTRA_WINDOW_MODE;
     * nothing in this interface limits the values windowMode may take.
     */
    @Route(path = _LivePlayerActivity)
    void toLivePlayerActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId,
                              @Extra("com.videogo.EXTRA_CHANNEL_NO") int channelNo,
                              @Extra("com.videogo.EXTRA_LAN_FLAG") boolean isLanFlag,
                              @Extra("com.videogo.EXTRA_WINDOW_MODE") int windowMode);

    @Route(path = _WatchPlayerActivity)
    void toWatchPlayerActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceId,
                               @Extra("com.videogo.EXTRA_CHANNEL_NO") int channelNo);

    /**
     * This is the only non-void member here: it takes no extras and returns the PTZ service for
     * the _LivePlayPtzService path.
     */
    @Route(path = _LivePlayPtzService)
    LivePlayPtzService getLivePlayPtzService();
}
