/*
 * Handles the user's choice to keep playing during the sleep countdown: it restarts the plugin's
 * keep-alive timer and asks the device, identified by serial and channel, to delay sleep.
 */
package com.videogo.playback.ui.battery;

import com.videogo.data.device.BatteryManageRepository;
import com.videogo.playback.ui.core.PlaybackDeviceCameraInfo;
import com.videogo.ui.BasePresenter;

public class BatteryPresenter extends BasePresenter implements BatteryContract.Presenter{
    public PlaybackDeviceCameraInfo deviceCameraInfo;
    public BatteryContract.View view;

    public BatteryPresenter(BatteryContract.View view, PlaybackDeviceCameraInfo deviceCameraInfo) {
        this.view = view;
        this.deviceCameraInfo = deviceCameraInfo;
    }

    @Override
    public void continuePlay() {
        // The view is updated before the request and whatever its outcome, since the asynchronous
        // call is given no callback.
        view.continuePlaySuccess();
        BatteryManageRepository.sendDelaySleep(deviceCameraInfo.getDeviceSerial(), deviceCameraInfo.getChannelNo(), 1).asyncRemote(null);
    }
}
