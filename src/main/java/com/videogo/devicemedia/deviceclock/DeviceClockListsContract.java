/*
 * The clock list view asks its presenter to load, delete or update clocks, and each request has a
 * success and a fail handler on the view. Only loading and deleting pass data back: the list, or
 * the deleted clock.
 */
package com.videogo.devicemedia.deviceclock;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.ClockInfo;
import com.videogo.ui.BaseContract;

import java.util.List;

/**
 * A device's clocks (DeviceClockListsActivity) and its presenter: listing them, turning one on or
 * off, deleting one.
 */
public interface DeviceClockListsContract {

    interface Presenter extends BaseContract.Presenter {
        /**
         * Takes the device id, not a clock; the clocks arrive in handleObtainClockInfosSuccess.
         */
        void getDeviceClockInfos(String deviceId);

        void deleteDeviceClock(ClockInfo clockInfo);

        void updateDeviceClock(ClockInfo clockInfo);
    }

    interface View extends BaseContract.View<Presenter> {
        void handleObtainClockInfosSuccess(List<ClockInfo> clockInfos);

        void handleObtainClockInfosFail(VideoGoNetSDKException e);

        void handleDeleteDeviceClockSuccess(ClockInfo clockInfo);

        void handleDeleteDeviceClockFail(VideoGoNetSDKException e);

        void handleUpdateDeviceClockSuccess();

        void handleUpdateDeviceClockFail(VideoGoNetSDKException e);
    }
}
