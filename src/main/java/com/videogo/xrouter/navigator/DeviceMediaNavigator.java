/*
 * Declares routes to the reminder-voice screens. All three methods send the same four extras: the
 * device serial, the checked id, the voice id and a voice list as a Parcelable. Each route also
 * carries requestCode 4004.
 */
package com.videogo.xrouter.navigator;

import android.os.Parcelable;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;

public interface DeviceMediaNavigator {

    public static final String GROUP = "/devicemedia/";

    public static final String _RemindVoiceActivity = "/devicemedia/RemindVoiceActivity";
    /**
     * The old and new voice screens share requestCode 4004, so a result cannot be traced to one
     * screen by that code alone.
     */
    @Route(path = _RemindVoiceActivity,requestCode = 4004)
    public void toRemindVoiceActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceSerial, @Extra("com.videogo.EXTRA_DEVICE_VOICE_CHECKEDID") int checkedId,
                                      @Extra("com.videogo.EXTRA_DEVICE_VOICEID") int voiceId, @Extra("com.videogo.EXTRA_DEVICE_VOICE_LIST") Parcelable parcelable);

    public static final String _NewRemindVoiceActivity = "/devicemedia/NewRemindVoiceActivity";
    @Route(path = _NewRemindVoiceActivity,requestCode = 4004)
    public void toNewRemindVoiceActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceSerial, @Extra("com.videogo.EXTRA_DEVICE_VOICE_CHECKEDID") int checkedId,
                                         @Extra("com.videogo.EXTRA_DEVICE_VOICEID") int voiceId, @Extra("com.videogo.EXTRA_DEVICE_VOICE_LIST") Parcelable parcelable);

    /**
     * This overload has the same path and request code and adds the EXTRA_FROM_RN boolean; the
     * shorter overload omits that key.
     */
    @Route(path = _NewRemindVoiceActivity,requestCode = 4004)
    public void toNewRemindVoiceActivity(@Extra("com.videogo.EXTRA_DEVICE_ID") String deviceSerial, @Extra("com.videogo.EXTRA_DEVICE_VOICE_CHECKEDID") int checkedId,
                                         @Extra("com.videogo.EXTRA_DEVICE_VOICEID") int voiceId, @Extra("com.videogo.EXTRA_DEVICE_VOICE_LIST") Parcelable parcelable, @Extra("com.videogo.EXTRA_FROM_RN")boolean isFromRN);

}
