package com.videogo.cameralist;

import com.videogo.camera.CameraInfoEx;
import com.videogo.device.DeviceInfoEx;

/**
 * One card of a group's camera list: a camera of a device.
 */
public class CameraAdapterItemInfo {
    public final DeviceInfoEx deviceInfoEx;
    public final CameraInfoEx cameraInfoEx;

    public CameraAdapterItemInfo(DeviceInfoEx deviceInfoEx, CameraInfoEx cameraInfoEx) {
        this.deviceInfoEx = deviceInfoEx;
        this.cameraInfoEx = cameraInfoEx;
    }

    public DeviceInfoEx getDeviceInfoEx() {
        return deviceInfoEx;
    }

    public CameraInfoEx getCameraInfoEx() {
        return cameraInfoEx;
    }
}
