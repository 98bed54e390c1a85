package com.videogo.alarm;

import org.parceler.Parcel;

/**
 * A door lock opening that a cat-eye saw: which lock, who opened it, how (0 fingerprint,
 * 1 password, 2 card, else a temporary password) and when.
 */
@Parcel
public class DoorAssociateCatEyeInfo {
    String deviceName;
    String userName;
    int openType;
    long gmtOpen;

    public DoorAssociateCatEyeInfo() {
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public long getGmtOpen() {
        return gmtOpen;
    }

    public void setGmtOpen(long gmtOpen) {
        this.gmtOpen = gmtOpen;
    }
}
