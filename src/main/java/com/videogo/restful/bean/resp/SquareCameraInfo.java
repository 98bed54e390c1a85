package com.videogo.restful.bean.resp;

import com.videogo.camera.CameraInfo;

public class SquareCameraInfo {
    public String address;
    public String avatarPath;
    public String cameraName;
    public int channelNo;
    public String description;
    public Object favorites;
    public int id;
    public int indexCode;
    public int isOpenSound;
    public String latitude;
    public int likeCount;
    public String longitude;
    public String md5Serial;
    public int picCommentEnable;
    public int remarkCount;
    public String squareRtspUrl;
    public int status;
    public String streamType;
    public CameraInfo subSerail;
    public String userId;
    public int viewedCount;
    public String vodCoverUrl;
    public String deleteTime;

    public String getAddress() {
        return address;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public String getCameraName() {
        return cameraName;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public String getDescription() {
        return description;
    }

    public Object getFavorites() {
        return favorites;
    }

    public int getId() {
        return id;
    }

    public int getIndexCode() {
        return indexCode;
    }

    public int getIsOpenSound() {
        return isOpenSound;
    }

    public String getLatitude() {
        return latitude;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMd5Serial() {
        return md5Serial;
    }

    public int getPicCommentEnable() {
        return picCommentEnable;
    }

    public int getRemarkCount() {
        return remarkCount;
    }

    public String getSquareRtspUrl() {
        return squareRtspUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getStreamType() {
        return streamType;
    }

    public CameraInfo getSubSerail() {
        return subSerail;
    }

    public String getUserId() {
        return userId;
    }

    public int getViewedCount() {
        return viewedCount;
    }

    public String getVodCoverUrl() {
        return vodCoverUrl;
    }

    public void setDeleteTime(String deleteTime) {
        this.deleteTime = deleteTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
