package com.videogo.restful.bean.resp;

public class SquareCommentInfo {
    public String avatarPath;
    public String content;
    public String gmtCreate;
    public String id;
    public boolean nickname;
    public boolean picUrl;
    public String remarkFrom;
    public Object replyRemark;
    public Integer squareId;
    public String tinyPicUrl;
    public boolean commentAd;

    public String getAvatarPath() {
        return avatarPath;
    }

    public String getContent() {
        return content;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getId() {
        return id;
    }

    public boolean getNickname() {
        return nickname;
    }

    public boolean getPicUrl() {
        return picUrl;
    }

    public String getRemarkFrom() {
        return remarkFrom;
    }

    public Object getReplyRemark() {
        return replyRemark;
    }

    public Integer getSquareId() {
        return squareId;
    }

    public String getTinyPicUrl() {
        return tinyPicUrl;
    }

    public boolean isCommentAd() {
        return commentAd;
    }

    public void setCommentAd(boolean commentAd) {
        this.commentAd = commentAd;
    }

    public void setSquareId(Integer squareId) {
        this.squareId = squareId;
    }


    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPicUrl(boolean picUrl) {
        this.picUrl = picUrl;
    }

    public void setRemarkFrom(String remarkFrom) {
        this.remarkFrom = remarkFrom;
    }

}
