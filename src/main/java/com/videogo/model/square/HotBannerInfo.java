/*
 * Holds a banner's picture URL, link URL, content text, id and index as public fields, each filled
 * through a setter; only the index and the picture URL have getters.
 */
package com.videogo.model.square;

public class HotBannerInfo {
    /**
     * Position index, stored as given, with no range check here.
     */
    public int adIndex;

    public int getAdIndex() {
        return adIndex;
    }

    public String bannerImgUrl;
    public String bannerLinkUrl;
    public String content;
    public String id;

    public void setAdIndex(int adIndex) {
        this.adIndex = adIndex;
    }

    public void setBannerImgUrl(String bannerImgUrl) {
        this.bannerImgUrl = bannerImgUrl;
    }

    public void setBannerLinkUrl(String bannerLinkUrl) {
        this.bannerLinkUrl = bannerLinkUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getBannerImgUrl() {
        return bannerImgUrl;
    }

}
