package com.videogo.home.pictureabnormal;

import com.videogo.model.v3.device.ResourceStreamStatusInfo;

/** The picture-anomaly badge of a camera card and how often it was shown. */
public class CameraPictureAbnormalInfo {
    public ResourceStreamStatusInfo resourceStreamStatusInfo;
    public int exposureNum;
    public boolean isShow;
    public int status;
    public String statusDesc;
    public int statusIcn;
}
