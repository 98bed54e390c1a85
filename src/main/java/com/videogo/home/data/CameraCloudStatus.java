package com.videogo.home.data;

import com.videogo.model.v3.device.DeviceCloudInfo;

/** The cloud-storage badge of a camera card: whether it shows, its state, text and icon. */
public class CameraCloudStatus {
    public DeviceCloudInfo cloudInfo;
    public boolean isShow;
    public int status;
    public String statusDesc;
    public int statusIcn;
}
