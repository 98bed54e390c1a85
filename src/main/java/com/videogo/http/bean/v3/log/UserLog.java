/*
 * Plain request body for one log record: an address, a position as latitude and longitude, and a
 * type.
 */
package com.videogo.http.bean.v3.log;

public class UserLog {
    public String address;
    /**
     * Latitude and longitude are stored as the caller's strings; nothing here parses or checks
     * them.
     */
    public String latitude;
    public String longitude;
    /** The kind of log record (0: the app's location). */
    public int type;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

}
