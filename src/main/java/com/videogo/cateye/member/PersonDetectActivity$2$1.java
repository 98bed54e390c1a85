package com.videogo.cateye.member;

import com.facebook.react.bridge.WritableArray;
import com.videogo.reactnative.navigator.RNDeviceCatEyeNavigator;

public class PersonDetectActivity$2$1 implements Runnable {
    public final PersonDetectActivity$2 this$1;
    public final WritableArray val$imageUrls;
    public final WritableArray val$faceTokens;

    public PersonDetectActivity$2$1(PersonDetectActivity$2 outer, WritableArray imageUrls, WritableArray faceTokens) {
        this.this$1 = outer;
        this.val$imageUrls = imageUrls;
        this.val$faceTokens = faceTokens;
    }

    /**
     * Runs on the UI thread. Closes the dialog, then opens the who-is-this page with the crops,
     * their tokens, and the first record's face token and member ID.
     */
    @Override
    public void run() {
        this.this$1.activity.dismissWaitingDialog();
        RNDeviceCatEyeNavigator.startRnWhoIsThis(this.this$1.activity, PersonDetectActivity.getAlarmLogInfo(this.this$1.activity).getAlarmMessage().getDeviceSerial(), PersonDetectActivity.getAlarmLogInfo(this.this$1.activity).getAlarmMessage().getChannelNo(), this.val$imageUrls, this.val$faceTokens, this.this$1.faceTokens[0], this.this$1.memberIds[0]);
    }
}
