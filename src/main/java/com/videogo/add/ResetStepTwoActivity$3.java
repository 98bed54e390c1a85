/*
 * Callback for the device-config search started by the reset screen's next button. Both outcomes
 * first close the wait dialog. An error falls back to ConfigUtil.jumpPrepareNext with the
 * activity's config info and intent extras, while any result value opens the between-device guide
 * for the activity's device id.
 */
package com.videogo.add;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.add.util.ConfigUtil;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.reactnative.navigator.RNDeviceAddNavigator;

public class ResetStepTwoActivity$3 extends AsyncListener<Boolean, VideoGoNetSDKException> {
    public final ResetStepTwoActivity activity;

    public ResetStepTwoActivity$3(ResetStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VideoGoNetSDKException e) {
        this.activity.dismissWaitDialog();
        ConfigUtil.jumpPrepareNext(this.activity, ResetStepTwoActivity.getDeviceConfigInfo(this.activity), this.activity.getIntent().getExtras());
    }

    @Override
    public void onResult(Boolean s, From from) {
        this.activity.dismissWaitDialog();
        RNDeviceAddNavigator.openDevBettweenGuid(this.activity, ResetStepTwoActivity.getDeviceId(this.activity));
    }
}
