package com.videogo.home.data;

import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.device.DeviceCloudInfo;

import java.util.List;

/** The cloud-video strip of a camera card: its files and which of its states is shown. */
public class CameraCardCloudVideoInfo {
    public DeviceCloudInfo cloudInfo;
    public List<CloudFile> cloudFileList;
    public String cloudStatusDesc;
    public int cloudStatusIcon;
    public boolean isShowCloudAd;
    public boolean isShowCloudList;
    public boolean isShowEmpty;
    public boolean isShowError;
    public boolean isShowLoading;
    public boolean isShowViewAll;
}
