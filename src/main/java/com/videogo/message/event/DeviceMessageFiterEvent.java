package com.videogo.message.event;

import com.videogo.model.v3.device.DeviceCameraPair;

import java.util.List;

/** The cameras picked on the device page of the message filter. */
public class DeviceMessageFiterEvent {
    public List<DeviceCameraPair> mSelectedDeviceCameras;

    public DeviceMessageFiterEvent(List<DeviceCameraPair> selectedDeviceCameras) {
        this.mSelectedDeviceCameras = selectedDeviceCameras;
    }
}
