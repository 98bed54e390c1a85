package com.videogo.cameralist;

import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceModel;

/** Checks on devices that the camera list makes before it acts on them. */
public class CameraUtil {

    /**
     * Whether a cover can be captured from the device now: it supports capture and is not asleep
     * (a sleeping device takes no picture).
     */
    public static boolean isSupportCapture(DeviceInfoEx deviceInfoEx) {
        if (deviceInfoEx == null || deviceInfoEx.getDeviceInfo() == null) {
            return false;
        }
        return deviceInfoEx.getSupportCapture() == 1 && deviceInfoEx.getDeviceInfo().getDeviceSleepStatus() != 1;
    }

    /** Whether the device has more than one channel (a recorder with several cameras). */
    public static boolean isMultiDevice(DeviceInfoEx deviceInfoEx) {
        return deviceInfoEx != null && deviceInfoEx.getSupportChannelNum() > 1;
    }

    /**
     * Whether a device of this type can also be put on the network with a cable: the camera models
     * (and types the app has no model for) can; alarm boxes, story machines, curtains and car
     * recorders have no network port.
     */
    public static boolean isSupportNetWork(String deviceType) {
        DeviceModel model = DeviceModel.getDeviceModel(deviceType);
        return model.isCamera() && model != DeviceModel.CARDVR;
    }
}
