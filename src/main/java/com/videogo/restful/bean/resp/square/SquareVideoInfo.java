package com.videogo.restful.bean.resp.square;

public class SquareVideoInfo {
    public String coverFullUrl;
    public String displayUserName;
    public String ownerAvatarFullUrl;
    public String squareRtspUrl;
    public String videoId;
    public int videoType;
    public String title;
    public String statPlay;
    public String videoCoverUrl;
    public String ysProtoUrl;
    public int videoStatus;
    public String deviceIsOpenSound;
    public boolean prevue;
    public String startDate;
    public String endDate;
    public String videoFileUrl;
    public String md5Serial;
    public String meno;
    public String address;
    public boolean longitude;
    public boolean latitude;
    public String deviceSubSerail;
    public int deviceChannelNo;
    public String favoritesId;
    public String statFavour;
    public String statComment;
    public String ownerName;
    public String category;
    public int picCommentEnable;
    public String playUrl;
    public String ownerId;
    public String ownerAvatar;
    public String deviceStreamType;
    public boolean hasAvatar;
    public int account;
    public int deviceStatus;
    public String focusHot;
    public String nickname;
    public String addTime;
    public String updateTime;
    public String shareUrl;
    public String statfavour;
    public String videoLength;
    public String transcodeType;
    public String uploadTime;
    public String userId;

    public String getCoverFullUrl() {
        return coverFullUrl;
    }

    public String getDisplayUserName() {
        return displayUserName;
    }

    public String getOwnerAvatarFullUrl() {
        return ownerAvatarFullUrl;
    }

    public String getSquareRtspUrl() {
        return squareRtspUrl;
    }

}
