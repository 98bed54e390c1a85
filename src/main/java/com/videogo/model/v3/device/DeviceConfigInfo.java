package com.videogo.model.v3.device;

import java.util.List;

public class DeviceConfigInfo {
    public boolean deviceCategory;
    public boolean devicePreUrl;
    public List<Object> netConfigModes;
    public int qrCodeWifiModelsList;
    public String routerNamePre;
    public String routerPasswordPre;
    public int supportApMode;
    public int supportApModeScanWifi;
    public int supportDistributionNetworkBetweenDevice;
    public int supportDoorlockBeAssociatedOnline;
    public int supportJoinMesh;
    public int supportSetUpMesh;
    public int supportSmartChildDev;
    public int supportWifi;
    public int supportWired;
    public String ysDeviceCategory;
    public boolean isDepandable;
    public boolean isSupport5GWifi;
    public boolean isSupportApMode;
    public boolean isSupportLANLine;
    public boolean isSupportNewSoundWave;
    public boolean isSupportSoundTips;
    public List<DeviceBaseCofigVoListBean> deviceBaseCofigVoList;

    public boolean getDeviceCategory() {
        return deviceCategory;
    }

    public boolean getDevicePreUrl() {
        return devicePreUrl;
    }

    public List<Object> getNetConfigModes() {
        return netConfigModes;
    }

    public int getQrCodeWifiModelsList() {
        return qrCodeWifiModelsList;
    }

    public String getRouterNamePre() {
        return routerNamePre;
    }

    public String getRouterPasswordPre() {
        return routerPasswordPre;
    }

    public int getSupportApModeScanWifi() {
        return supportApModeScanWifi;
    }

    public int getSupportApMode() {
        return supportApMode;
    }

    public int getSupportDistributionNetworkBetweenDevice() {
        return supportDistributionNetworkBetweenDevice;
    }

    public int getSupportDoorlockBeAssociatedOnline() {
        return supportDoorlockBeAssociatedOnline;
    }

    public int getSupportJoinMesh() {
        return supportJoinMesh;
    }

    public int getSupportSetUpMesh() {
        return supportSetUpMesh;
    }

    public int getSupportSmartChildDev() {
        return supportSmartChildDev;
    }

    public int getSupportWifi() {
        return supportWifi;
    }

    public int getSupportWired() {
        return supportWired;
    }

    public String getYsDeviceCategory() {
        return ysDeviceCategory;
    }

    public boolean isDepandable() {
        return isDepandable;
    }

    public boolean isSupport5GWifi() {
        return isSupport5GWifi;
    }

    public boolean isSupportApMode() {
        return isSupportApMode;
    }

    public boolean isSupportLANLine() {
        return isSupportLANLine;
    }

    public boolean isSupportNewSoundWave() {
        return isSupportNewSoundWave;
    }

    public boolean isSupportSoundTips() {
        return isSupportSoundTips;
    }

    public void setDeviceBaseCofigVoList(List<DeviceBaseCofigVoListBean> deviceBaseCofigVoList) {
        this.deviceBaseCofigVoList = deviceBaseCofigVoList;
    }

}
