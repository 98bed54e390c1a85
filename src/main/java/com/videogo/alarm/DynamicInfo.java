/*
 * Carries one face detection as plain fields so it can be parcelled between screens. faceRect goes
 * through FaceRectParcelConverter, which writes its four coordinates. memberData nests a
 * MemberData, itself a @Parcel type, so the whole object parcels as one tree.
 */
package com.videogo.alarm;

import com.videogo.model.v3.cateye.FaceRect;

import org.parceler.Parcel;
import org.parceler.ParcelPropertyConverter;

/**
 * One face seen by a cat-eye or door bell (the server's dynamic list): the picture and where the
 * face is in it, and the member it belongs to, or the stranger's count and network nickname.
 */
@Parcel
public class DynamicInfo {
    String picUrl;
    /**
     * Together with checkSum, the same pair of fields the push parser keeps next to a picture URL
     * for alarms and calls.
     */
    int crypt;
    String checkSum;
    /**
     * The converter writes x, y, width and height as doubles, and its base class handles a null
     * rectangle.
     */
    @ParcelPropertyConverter(FaceRectParcelConverter.class)
    FaceRect faceRect;
    String faceToken;
    int memberType;
    String subSerial;
    MemberData memberData;
    String internetNickname;
    int totalCount;

    /**
     * Parceler builds the object through this no-argument constructor and then fills the fields,
     * so removing it breaks unparcelling unless another constructor is marked for Parceler.
     */
    public DynamicInfo() {
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getCrypt() {
        return crypt;
    }

    public void setCrypt(int crypt) {
        this.crypt = crypt;
    }

    public String getCheckSum() {
        return checkSum;
    }

    public void setCheckSum(String checkSum) {
        this.checkSum = checkSum;
    }

    public FaceRect getFaceRect() {
        return faceRect;
    }

    public void setFaceRect(FaceRect faceRect) {
        this.faceRect = faceRect;
    }

    public String getFaceToken() {
        return faceToken;
    }

    public void setFaceToken(String faceToken) {
        this.faceToken = faceToken;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public String getSubSerial() {
        return subSerial;
    }

    public void setSubSerial(String subSerial) {
        this.subSerial = subSerial;
    }

    public MemberData getMemberData() {
        return memberData;
    }

    public void setMemberData(MemberData memberData) {
        this.memberData = memberData;
    }

    public String getInternetNickname() {
        return internetNickname;
    }

    public void setInternetNickname(String internetNickname) {
        this.internetNickname = internetNickname;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /** The family member the face was matched to, and when it was last seen. */
    @Parcel
    public static class MemberData {
        String memberId;
        String nickName;
        long detectTime;

        /**
         * Needed for the same reason as DynamicInfo's no-argument constructor: Parceler creates
         * the nested object through it.
         */
        public MemberData() {
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public long getDetectTime() {
            return detectTime;
        }

        public void setDetectTime(long detectTime) {
            this.detectTime = detectTime;
        }
    }
}
