package com.videogo.cameralist;

import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.exception.ExtraException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceInfo;

/** The devices' cameras as the server lists them. */
public class CameraMgtCtrl {

    /**
     * Reads the device (with its cameras and every part the settings pages show) from the server
     * and keeps it in the local store, where the callers read it back. Null when the server does
     * not list it.
     */
    public static DeviceInfo getCameraInfo(String deviceSerial) throws VideoGoNetSDKException, ExtraException {
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).remote();
        if (deviceInfo != null) {
            DeviceRepository.saveDevice(deviceInfo, DeviceDataSource.ALL_FILTER).local();
        }
        return deviceInfo;
    }
}
