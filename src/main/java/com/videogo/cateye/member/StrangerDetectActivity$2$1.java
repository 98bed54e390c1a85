/*
 * Runs on the UI thread after the face-image job finishes. It dismisses the waiting dialog and,
 * when at least one cropped face was saved, opens the React Native who-is-this screen with the
 * image paths, their matching face tokens, and the selected entry's face token and member id.
 */
package com.videogo.cateye.member;

import com.facebook.react.bridge.WritableArray;
import com.videogo.reactnative.navigator.RNDeviceCatEyeNavigator;

public class StrangerDetectActivity$2$1 implements Runnable {
    public final StrangerDetectActivity$2  outer;

    public final WritableArray paths;

    public final WritableArray faceTokens;

    public StrangerDetectActivity$2$1(StrangerDetectActivity$2 outer, WritableArray paths, WritableArray faceTokens) {
        this.outer = outer;
        this.paths = paths;
        this.faceTokens = faceTokens;
    }

    @Override
    public void run() {
        this.outer.activity.dismissWaitingDialog();
        if (this.paths.size() > 0 && this.faceTokens.size() > 0) {
            RNDeviceCatEyeNavigator.startRnWhoIsThis(this.outer.activity, StrangerDetectActivity.getDeviceId(this.outer.activity), 1, this.paths, this.faceTokens, this.outer.faceToken, this.outer.memberId);
        }
    }
}
