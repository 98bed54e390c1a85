/*
 * Plain data holder for one locally stored face-service member: member ID, alias and status, plus
 * the face image's ID, URL, thumbnail URL and face-region rect. Unlike FaceServiceMemberInfo it
 * carries a thumbnail URL and a member status but no face token, image source or flags. Fields are
 * public, and the accessors read or write them directly with no validation.
 */
package com.videogo.cateye.http.model;

public class LocalFaceServiceMemberInfo {
    /**人脸图像rect参数**/
    public String faceRect;

    /**人脸图片ID**/
    public String imgId;

    /**人脸图片url**/
    public String imgUrl;

    /**人员ID**/
    public String memberId;

    /**
     * Undocumented integer status that stays 0 until set.
     */
    public int memberStatus;

    /**别名**/
    public String nickName;

    /**缩略图url**/
    public String thumbnailUrl;

    public String getFaceRect() {
        return faceRect;
    }

    public String getImgId() {
        return imgId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMemberId() {
        return memberId;
    }

    public int getMemberStatus() {
        return memberStatus;
    }

    public String getNickName() {
        return nickName;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setFaceRect(String faceRect) {
        this.faceRect = faceRect;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberStatus(int memberStatus) {
        this.memberStatus = memberStatus;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
