/*
 * Holds one face detection record from a device: the face picture URL with its checksum and crypt
 * value, the face rectangle and token, the member's data, type and nickname, an avatar, a total
 * count and a request id. Every field has a getter, and avatar alone also has a setter, so it can
 * be replaced after loading.
 */
package com.videogo.model.v3.cateye;

import com.videogo.alarm.DynamicInfo;

public class DetectionRecordInfo {
    public String avatar;
    public String checkSum;
    public int crypt;
    public String deviceSerial;
    /**
     * Where the face lies in the picture, as a FaceRect of double x, y, width and height.
     */
    public FaceRect faceRect;
    public String faceToken;
    public String faceUrl;
    public String internetNickname;
    public DynamicInfo.MemberData memberData;
    public int memberType;
    public int totalCount;

    public String getAvatar() {
        return avatar;
    }

    public String getCheckSum() {
        return checkSum;
    }

    public int getCrypt() {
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

    public String getInternetNickname() {
        return internetNickname;
    }

    public DynamicInfo.MemberData getMemberData() {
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

    /**
     * Declared after the setters but carried like any other field and read through
     * getRequestBussId.
     */
    public String requestBussId;

    public String getRequestBussId() {
        return requestBussId;
    }

}
