package com.videogo.alarm;

import com.videogo.model.v3.cateye.FaceRect;

import org.parceler.Parcel;
import org.parceler.ParcelPropertyConverter;

/**
 * The face analysis that comes with a door bell, cat-eye or face detection message: where the face
 * is in the picture, its token, and the family member (or blacklist name) it was matched to.
 */
@Parcel
public class AnalysisData {

    String faceToken;
    @ParcelPropertyConverter(FaceRectParcelConverter.class)
    FaceRect faceRect;
    String memberId;
    String memberName;
    String avatar;
    String blName;
    int type;

    public AnalysisData() {
    }

    public String getFaceToken() {
        return faceToken;
    }

    public void setFaceToken(String faceToken) {
        this.faceToken = faceToken;
    }

    public FaceRect getFaceRect() {
        return faceRect;
    }

    public void setFaceRect(FaceRect faceRect) {
        this.faceRect = faceRect;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBlName() {
        return blName;
    }

    public void setBlName(String blName) {
        this.blName = blName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
