package com.videogo.model.v3.cateye;

public class DetectionRecordInfo {
    public String avatar;
    public String checkSum;
    public Object crypt;
    public String deviceSerial;
    public FaceRect faceRect;
    public String faceToken;
    public String faceUrl;
    public boolean internetNickname;
    public Object memberData;
    public int memberType;
    public int totalCount;

    public String getAvatar() {
        return avatar;
    }

    public String getCheckSum() {
        return checkSum;
    }

    public Object getCrypt() {
        return crypt;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public FaceRect getFaceRect() {
        return faceRect;
    }

    public String getFaceToken() {
        return faceToken;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public boolean getInternetNickname() {
        return internetNickname;
    }

    public Object getMemberData() {
        return memberData;
    }

    public int getMemberType() {
        return memberType;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String requestBussId;

    public String getRequestBussId() {
        return requestBussId;
    }

}
