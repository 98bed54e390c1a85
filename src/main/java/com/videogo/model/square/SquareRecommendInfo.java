package com.videogo.model.square;

public class SquareRecommendInfo {
    public String coverFullUrl;
    public String displayUserName;
    public String ownerAvatarFullUrl;
    public boolean extentionLink;
    public boolean title;
    public String meno;
    public boolean extentionId;
    public boolean extentionUrl;

    public String getCoverFullUrl() {
        return coverFullUrl;
    }

    public String getDisplayUserName() {
        return displayUserName;
    }

    public String getOwnerAvatarFullUrl() {
        return ownerAvatarFullUrl;
    }

}
