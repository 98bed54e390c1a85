package com.videogo.model.v3.configuration;

public class DeviceUpgradeConfig {
    public String deviceSerial;
    public String deviceType;
    public int fullPackSize;
    public String packageMd5;
    public String packageUrl;
    public String packageVersion;
    public int supportYsUpgrade;
    public int tipType;
    public String upgadeDesc;
    /** Set by the live player before it offers the upgrade: whether the package is on the phone, and whether the device is on the LAN. */
    public transient boolean isFileExist;
    public transient boolean isLan;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public int getFullPackSize() {
        return fullPackSize;
    }

    public String getPackageMd5() {
        return packageMd5;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    public String getPackageVersion() {
        return packageVersion;
    }

    public int getSupportYsUpgrade() {
        return supportYsUpgrade;
    }

    public int getTipType() {
        return tipType;
    }

    public String getUpgadeDesc() {
        return upgadeDesc;
    }

}
