/*
 * UI-thread step posted after the background lookup succeeds. It closes the waiting dialog and
 * opens the React Native who-is-this screen for the alarm's device and channel. It passes the
 * cropped face file URLs, their face tokens, and the first record's face token and member id that
 * the worker stored in its one-element arrays.
 */
package com.videogo.cateye.member;

import com.facebook.react.bridge.WritableArray;
import com.videogo.reactnative.navigator.RNDeviceCatEyeNavigator;

public class PersonDetectActivity$2$1 implements Runnable {
    public final PersonDetectActivity$2 outer;
    public final WritableArray imageUrls;
    public final WritableArray faceTokens;

    public PersonDetectActivity$2$1(PersonDetectActivity$2 outer, WritableArray imageUrls, WritableArray faceTokens) {
        this.outer = outer;
        this.imageUrls = imageUrls;
        this.faceTokens = faceTokens;
    }

    @Override
    public void run() {
        this.outer.activity.dismissWaitingDialog();
        RNDeviceCatEyeNavigator.startRnWhoIsThis(this.outer.activity, PersonDetectActivity.getAlarmLogInfo(this.outer.activity).getAlarmMessage().getDeviceSerial(), PersonDetectActivity.getAlarmLogInfo(this.outer.activity).getAlarmMessage().getChannelNo(), this.imageUrls, this.faceTokens, this.outer.faceTokens[0], this.outer.memberIds[0]);
    }
}
