/*
 * Receives the result of the device configuration lookup that the activity's onCreate body starts
 * when the intent carries no config. On success it stores the config, redraws the screen from it
 * and closes the wait dialog. On error it only closes the dialog, so the screen keeps the defaults
 * it already shows.
 */
package com.videogo.add;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceConfigInfo;

public class AutoWifiPrepareStepOneActivity$1 extends AsyncListener<DeviceConfigInfo, VideoGoNetSDKException> {

    public final /* synthetic */ AutoWifiPrepareStepOneActivity activity;

    public AutoWifiPrepareStepOneActivity$1(AutoWifiPrepareStepOneActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onError(VideoGoNetSDKException e) {
        super.onError(e);
        activity.dismissWaitDialog();
    }

    @Override
    public void onResult(DeviceConfigInfo deviceConfigInfo, From from) {
        // The config is stored before refreshUi runs because updateUi reads deviceConfigInfo to
        // choose the texts, the image and the state of the checkbox and Next button.
        AutoWifiPrepareStepOneActivity.setDeviceConfigInfo(activity, deviceConfigInfo);
        AutoWifiPrepareStepOneActivity.refreshUi(activity);
        activity.dismissWaitDialog();
    }
}
