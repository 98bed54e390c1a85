package com.videogo.devicesetting.airdetector;

import com.videogo.exception.HCNetSDKException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.airdetector.AirDetectionThresholdInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.ui.BaseContract;

/** An air detector's settings page (AirDetectorSettingActivity) and its presenter. */
public interface AirDetectorSettingControl {

    interface Presenter extends BaseContract.Presenter {
        /** Logs in to the device on the LAN (before its Wi-Fi list opens). */
        void deviceLogin(DeviceInfo deviceInfo);

        /** The device as the server has it now. */
        void getDeviceInfo(String deviceSerial);

        /** The same, silently (no failure reaches the page). */
        void refreshDeviceInfo(String deviceSerial);

        /** The threshold of an alarm type: 1 temperature, 2 humidity. */
        void getAirDetectorThreshold(String sn, Integer type);

        /** Turns the device's alarm no-disturb on (1) or off (0). */
        void configAlarmNoDisturb(String sn, Integer status);
    }

    interface View extends BaseContract.View<Presenter> {
        void deviceLoginSuccess();

        void deviceLoginFail(HCNetSDKException e);

        void getDeviceInfoSuccess(DeviceInfo deviceInfo);

        void getDeviceInfoFail(VideoGoNetSDKException e);

        void refreshDeviceInfoSuccess(DeviceInfo deviceInfo);

        void getAirDetectorThresholdSuccess(AirDetectionThresholdInfo info, Integer alarmType);

        void getAirDetectorThresholdFail(VideoGoNetSDKException errorInfo, Integer alarmType);

        void configAlarmNoDisturbSuccess(Integer enable);

        void configAlarmNoDisturbFail(VideoGoNetSDKException e, Integer enable);
    }
}
