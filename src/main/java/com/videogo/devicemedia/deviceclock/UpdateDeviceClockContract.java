/*
 * The edit view sends its changed or removed ClockInfo to the presenter. Each of the two requests
 * reports through its own success or fail handler, and neither success carries data.
 */
package com.videogo.devicemedia.deviceclock;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.ClockInfo;
import com.videogo.ui.BaseContract;

/**
 * Editing or deleting one of a device's clocks (UpdateDeviceClockActivity) and its presenter.
 */
public interface UpdateDeviceClockContract {

    interface Presenter extends BaseContract.Presenter {
        void updateDeviceClock(ClockInfo clockInfo);

        void deleteDeviceClock(ClockInfo clockInfo);
    }

    interface View extends BaseContract.View<Presenter> {
        void handleUpdateDeviceClockSuccess();

        void handleUpdateDeviceClockFail(VideoGoNetSDKException e);

        /**
         * Unlike the list screen's delete handler, this one gets no clock back.
         */
        void handleDeleteDeviceClockSuccess();

        void handleDeleteDeviceClockFail(VideoGoNetSDKException e);
    }
}
