package com.videogo.restful.bean.resp;

public class DeviceBusinessInfo {
    public String businessAddress;
    public String businessName;
    public String businessType;
    public boolean latitude;
    public boolean longitude;

    public String getBusinessAddress() {
        return businessAddress;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getBusinessType() {
        return businessType;
    }

    public boolean getLatitude() {
        return latitude;
    }

    public boolean getLongitude() {
        return longitude;
    }

}
