package com.videogo.cameralist;

import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;

/**
 * One card of the experience (demo) devices' list: a camera of a device.
 */
public class DeviceCameraAdapterItemInfo {
    public final DeviceInfo deviceInfo;
    public final CameraInfo cameraInfo;

    public DeviceCameraAdapterItemInfo(DeviceInfo deviceInfo, CameraInfo cameraInfo) {
        this.deviceInfo = deviceInfo;
        this.cameraInfo = cameraInfo;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }
}
