/*
 * The add-clock view passes the new ClockInfo to addDeviceClock and hears the outcome through one
 * of its two handlers.
 */
package com.videogo.devicemedia.deviceclock;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.ClockInfo;
import com.videogo.ui.BaseContract;

/**
 * Adding a clock to a device (AddDeviceClockActivity) and its presenter.
 */
public interface AddDeviceClockContract {

    interface Presenter extends BaseContract.Presenter {
        void addDeviceClock(ClockInfo info);
    }

    interface View extends BaseContract.View<Presenter> {
        void handleAddDeviceClockSuccess();

        /**
         * Gets the exception that the failed add raised.
         */
        void handleAddDeviceClockFail(VideoGoNetSDKException e);
    }
}
