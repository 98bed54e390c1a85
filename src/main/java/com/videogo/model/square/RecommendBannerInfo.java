/*
 * One entry of SquareVideoRecommendData's banners list: a link URL, an image URL, an int type and
 * a square video. The realmGet$ accessors just return the public fields.
 */
package com.videogo.model.square;

public class RecommendBannerInfo {
    public String bannerLinkUrl;
    public int type;
    public com.videogo.restful.bean.resp.square.SquareVideoInfo video;

    public String realmGet$bannerLinkUrl() {
        return bannerLinkUrl;
    }

    public int realmGet$type() {
        return type;
    }

    public com.videogo.restful.bean.resp.square.SquareVideoInfo realmGet$video() {
        return video;
    }

    public String bannerImgUrl;

    public String realmGet$bannerImgUrl() {
        return bannerImgUrl;
    }

}
