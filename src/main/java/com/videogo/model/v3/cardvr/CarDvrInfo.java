package com.videogo.model.v3.cardvr;

public class CarDvrInfo {
    public String deviceSerial;
    public String drawable1;
    public String model;
    public String name;
    public String ssid;
    public String verificationCode;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getDrawable1() {
        return drawable1;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public String getSsid() {
        return ssid;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }


    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

}
