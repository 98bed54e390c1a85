/*
 * Holds a device's business name, type and address plus its coordinates. Latitude and longitude
 * are strings here, unlike the Double fields of the square share request, so any numeric use needs
 * parsing.
 */
package com.videogo.restful.bean.resp;

public class DeviceBusinessInfo {
    public String businessAddress;
    public String businessName;
    public String businessType;
    public String latitude;
    public String longitude;

    public String getBusinessAddress() {
        return businessAddress;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

}
