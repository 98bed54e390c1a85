package com.videogo.devicemgt;

import com.videogo.data.device.StatusInfoRepository;
import com.videogo.exception.CASClientSDKException;
import com.videogo.exception.InnerException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.DeviceApi;
import com.videogo.http.core.RetrofitFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Changes of a device's settings that are sent to the device through the cloud. Calls block, so
 * they run off the main thread.
 */
public class DeviceInfoCtrl {
    private static volatile DeviceInfoCtrl instance;

    public static DeviceInfoCtrl getInstance() {
        if (instance == null) {
            synchronized (DeviceInfoCtrl.class) {
                if (instance == null) {
                    instance = new DeviceInfoCtrl();
                }
            }
        }
        return instance;
    }

    /**
     * Turns one of the device's alarm (defence) settings on or off: type names it ("Global" for
     * the whole device, "IntelligencePir" for smart defence), status 0 is off. Callers also handle
     * the failures of a device reached directly (CASClientSDKException, InnerException); through
     * the cloud a failure is a VideoGoNetSDKException.
     */
    public void setAlarmSettingStatus(String deviceSerial, int channelNo, String type, int status)
            throws VideoGoNetSDKException, CASClientSDKException, InnerException {
        Map<String, String> values = new HashMap<>();
        values.put("channelNo", String.valueOf(channelNo));
        values.put("status", String.valueOf(status));
        RetrofitFactory.createV3().create(DeviceApi.class).setConfig(deviceSerial, "alarmSetting_" + type, values).execute();
    }

    /**
     * Turns the device's video encryption off (type 0) or on with the password (type 1) through
     * the cloud; validateCode may be null.
     */
    public void updateDevicePassword(String deviceSerial, int type, String password, String validateCode)
            throws VideoGoNetSDKException {
        StatusInfoRepository.updateEncryptInfo(deviceSerial, type, "", password, validateCode).remote();
    }

    /** Renames a device in the cloud (a hub's child device by its own call). */
    public void updateDeviceName(String deviceSerial, String name, boolean isChild) throws VideoGoNetSDKException {
        if (isChild) {
            com.videogo.data.device.DeviceRepository.updateHubChildDevName(deviceSerial, name).remote();
        } else {
            RetrofitFactory.createV3().create(DeviceApi.class).updateDeviceName(deviceSerial, name).execute();
        }
    }
}
