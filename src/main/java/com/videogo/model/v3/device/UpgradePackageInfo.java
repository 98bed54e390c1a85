/*
 * Holds one upgrade package: its description, device type, MD5 checksum, size as an int, download
 * address and version, each read through a getter.
 */
package com.videogo.model.v3.device;

public class UpgradePackageInfo {
    public String desc;
    public String devType;
    public String md5;
    public int packageSize;
    public String packageUrl;
    public String version;

    public String getDesc() {
        return desc;
    }

    public String getDevType() {
        return devType;
    }

    public String getMd5() {
        return md5;
    }

    public int getPackageSize() {
        return packageSize;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Declared apart from the other fields, and the only field here with a setter as well as a
     * getter.
     */
    public String deviceSerial;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

}
