package com.videogo.model.v3.device;

import org.parceler.Parcel;

@Parcel
public class DeviceFaceInfo {
    public int faceServiceStatus;
    public int missedDoorbell;
    public boolean memberId;

    public int getFaceServiceStatus() {
        return faceServiceStatus;
    }

    public int getMissedDoorbell() {
        return missedDoorbell;
    }

    public void setFaceServiceStatus(int faceServiceStatus) {
        this.faceServiceStatus = faceServiceStatus;
    }

    public void setMissedDoorbell(int missedDoorbell) {
        this.missedDoorbell = missedDoorbell;
    }

}
