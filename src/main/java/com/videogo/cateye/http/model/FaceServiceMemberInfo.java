/*
 * Plain data holder for one face-service member record: a member ID and alias, the face image's
 * ID, URL, source, face-region rect and token, plus two integer flags. Every field is public and
 * also has a getter/setter pair that stores or returns the value with no checks, so null strings
 * and any int are kept as given.
 */
package com.videogo.cateye.http.model;

public class FaceServiceMemberInfo {
    /**
     * Integer flag with no documented meaning; like imgSrc and picStatus it stays 0 until set.
     */
    public int avatarFlag;

    /**人脸图像rect参数**/
    public String faceRect;

    /**人脸标签**/
    public String faceToken;

    /**人脸图片ID**/
    public String imgId;

    /**图片数据来源**/
    public int imgSrc;

    /**人脸图片url**/
    public String imgUrl;

    /**人员ID**/
    public String memberId;

    /**别名**/
    public String nickName;

    public int picStatus;

    public int getAvatarFlag() {
        return avatarFlag;
    }

    public String getFaceRect() {
        return faceRect;
    }

    public String getFaceToken() {
        return faceToken;
    }

    public String getImgId() {
        return imgId;
    }

    public int getImgSrc() {
        return imgSrc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getNickName() {
        return nickName;
    }

    public int getPicStatus() {
        return picStatus;
    }

    public void setAvatarFlag(int avatarFlag) {
        this.avatarFlag = avatarFlag;
    }

    public void setFaceRect(String faceRect) {
        this.faceRect = faceRect;
    }

    public void setFaceToken(String faceToken) {
        this.faceToken = faceToken;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public void setImgSrc(int imgSrc) {
        this.imgSrc = imgSrc;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPicStatus(int picStatus) {
        this.picStatus = picStatus;
    }
}
