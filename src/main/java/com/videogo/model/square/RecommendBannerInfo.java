package com.videogo.model.square;

public class RecommendBannerInfo {
    public String bannerLinkUrl;
    public String type;
    public String video;

    public String realmGet$bannerLinkUrl() {
        return bannerLinkUrl;
    }

    public String realmGet$type() {
        return type;
    }

    public String realmGet$video() {
        return video;
    }

    public String bannerImgUrl;

    public String realmGet$bannerImgUrl() {
        return bannerImgUrl;
    }

}
