/*
 * A video entry with its owner, device, location, statistics and URLs, read through one getter per
 * field. It holds no logic. Many values come as strings even where they look numeric or temporal,
 * so callers convert them before any arithmetic or comparison.
 */
package com.videogo.model.v3.square;

public class SquareVideo {
    /**
     * account is an int, while userId and ownerId are strings.
     */
    public int account;
    /**
     * Time fields are mixed: addTime, endDate, updateTime and uploadTime are strings but startDate
     * is a long, so convert them to one form before comparing.
     */
    public String addTime;
    public String address;
    public int category;
    public String coverFullUrl;
    public int deviceChannelNo;
    /**
     * Stored as an int rather than a boolean; this class gives its values no meaning and only
     * passes them through.
     */
    public int deviceIsOpenSound;
    public int deviceStatus;
    public String deviceStreamType;
    public String deviceSubSerail;
    public String endDate;
    public String favoritesId;
    /**
     * focusHot is the only floating-point field.
     */
    public double focusHot;
    /**
     * Coordinates arrive as strings and must be parsed before map or distance use;
     * Double.parseDouble throws on text that is not a number.
     */
    public String latitude;
    public String longitude;
    public String md5Serial;
    public String meno;
    public String nickname;
    public String ownerAvatar;
    public String ownerId;
    public String ownerName;
    public int picCommentEnable;
    public String playUrl;
    public String shareUrl;
    public long startDate;
    /**
     * statComment and statPlay are ints, but statfavour below is a string.
     */
    public int statComment;
    public int statPlay;
    /**
     * A string, unlike the other stat fields, so parse it before counting or comparing.
     */
    public String statfavour;
    public String title;
    public String transcodeType;
    public String updateTime;
    public String uploadTime;
    public String userId;
    public String videoCoverUrl;
    public String videoFileUrl;
    public String videoId;
    /**
     * The length is kept as a string, so parse it before using it as a duration.
     */
    public String videoLength;
    public String videoStatus;
    public int videoType;
    public String ysProtoUrl;
    /**
     * These booleans are named with an is prefix, so their getters are isHasAvatar() and
     * isPrevue().
     */
    public boolean isHasAvatar;
    public boolean isPrevue;

    public int getAccount() {
        return account;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getAddress() {
        return address;
    }

    public int getCategory() {
        return category;
    }

    public String getCoverFullUrl() {
        return coverFullUrl;
    }

    public int getDeviceChannelNo() {
        return deviceChannelNo;
    }

    public int getDeviceIsOpenSound() {
        return deviceIsOpenSound;
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public String getDeviceStreamType() {
        return deviceStreamType;
    }

    public String getDeviceSubSerail() {
        return deviceSubSerail;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getFavoritesId() {
        return favoritesId;
    }

    public double getFocusHot() {
        return focusHot;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMd5Serial() {
        return md5Serial;
    }

    public String getMeno() {
        return meno;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOwnerAvatar() {
        return ownerAvatar;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public int getPicCommentEnable() {
        return picCommentEnable;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    /**
     * The only getter that returns a long.
     */
    public long getStartDate() {
        return startDate;
    }

    public int getStatComment() {
        return statComment;
    }

    public int getStatPlay() {
        return statPlay;
    }

    public String getStatfavour() {
        return statfavour;
    }

    public String getTitle() {
        return title;
    }

    public String getTranscodeType() {
        return transcodeType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public String getVideoFileUrl() {
        return videoFileUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public String getVideoStatus() {
        return videoStatus;
    }

    public int getVideoType() {
        return videoType;
    }

    public String getYsProtoUrl() {
        return ysProtoUrl;
    }

    public boolean isHasAvatar() {
        return isHasAvatar;
    }

    public boolean isPrevue() {
        return isPrevue;
    }

}
