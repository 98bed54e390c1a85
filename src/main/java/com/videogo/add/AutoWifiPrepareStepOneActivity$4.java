/*
 * Handles the reply to the device-to-device network search that Next starts for a config whose
 * device-to-device distribution flag is 1. Any result, true or false, opens the device-between
 * guide for this device ID. An error falls back to the ordinary next preparation step, using the
 * current config and intent extras. Both paths close the wait dialog first.
 */
package com.videogo.add;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.add.util.ConfigUtil;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.reactnative.navigator.RNDeviceAddNavigator;

public class AutoWifiPrepareStepOneActivity$4 extends AsyncListener<Boolean, VideoGoNetSDKException> {

    public final /* synthetic */ AutoWifiPrepareStepOneActivity activity;

    public AutoWifiPrepareStepOneActivity$4(AutoWifiPrepareStepOneActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(Boolean aBoolean, From from) {
        activity.dismissWaitDialog();
        RNDeviceAddNavigator.openDevBettweenGuid(activity, AutoWifiPrepareStepOneActivity.getDeviceId(activity));
    }

    @Override
    public void onError(VideoGoNetSDKException e) {
        activity.dismissWaitDialog();
        ConfigUtil.jumpPrepareNext(activity, AutoWifiPrepareStepOneActivity.getDeviceConfigInfo(activity), activity.getIntent().getExtras());
    }
}
