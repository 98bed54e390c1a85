package com.videogo.model.v3.device;

import org.parceler.Parcel;

@Parcel
public class DeviceFaceInfo {
    public int faceServiceStatus;
    public int missedDoorbell;
    /** For a face label of a cloud video: the member the face is. */
    public String memberId;
    /** The member's name when the face is one the user named. */
    public String nickname;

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
