package com.videogo.devicemgt.task;

import android.content.Context;

import com.videogo.common.HikAsyncTask;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.device.SwitchStatusRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceInfo;

/**
 * Turns one of a device's switches on or off through the cloud: execute(enable, type), enable 1 is
 * on. Once set, the device's own value for that switch follows (in memory and in the local store)
 * and the listener is told the type, the state asked for and the error code (0 when set).
 */
public class SwitchDeviceStatusTask extends HikAsyncTask<Integer, Void, Integer> {

    public interface OnSwitchDeviceStatusListener {
        void onSwitchResult(int type, int status, int errorCode);
    }

    private final Context context;
    private final DeviceInfo deviceInfo;
    private final OnSwitchDeviceStatusListener listener;
    private int enable;
    private int type;

    public SwitchDeviceStatusTask(Context context, DeviceInfo deviceInfo, OnSwitchDeviceStatusListener listener) {
        this.context = context;
        this.deviceInfo = deviceInfo;
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(Integer... params) {
        enable = params[0];
        type = params[1];
        try {
            SwitchStatusRepository.switchStatus(deviceInfo.getDeviceSerial(), 1, enable, type).remote();
        } catch (VideoGoNetSDKException e) {
            return e.getErrorCode() != 0 ? e.getErrorCode() : -1;
        }
        if (apply(deviceInfo, type, enable)) {
            DeviceRepository.saveDevice(deviceInfo).local();
        }
        return 0;
    }

    @Override
    protected void onPostExecute(Integer errorCode) {
        if (listener != null) {
            listener.onSwitchResult(type, errorCode == 0 ? enable : (enable == 1 ? 0 : 1), errorCode);
        }
    }

    /** The device's own value of the switch types it keeps; false when it keeps none of the type. */
    private static boolean apply(DeviceInfo device, int type, int enable) {
        switch (type) {
            case 1:
                device.alarmStatus = enable;
                return true;
            case 3:
                device.lightStatus = enable;
                return true;
            case 13:
                device.wifiLightStatus = enable;
                return true;
            case 450:
                device.bellSounds = enable;
                return true;
            case 500:
                device.screenLight = enable;
                return true;
            case 501:
                device.indicatorLight = enable;
                return true;
            case 502:
                device.deviceAlarmSound = enable;
                return true;
            default:
                return false;
        }
    }
}
