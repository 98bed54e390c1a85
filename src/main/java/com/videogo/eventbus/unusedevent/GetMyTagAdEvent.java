package com.videogo.eventbus.unusedevent;

/**
 * The banners of the "mine" page were fetched, with the ad count.
 */
public class GetMyTagAdEvent {
    public java.util.List<com.videogo.model.square.HotBannerInfo> hotBannerInfos;
    public int adCount;

    public GetMyTagAdEvent(java.util.List<com.videogo.model.square.HotBannerInfo> hotBannerInfos, int adCount) {
        this.hotBannerInfos = hotBannerInfos;
        this.adCount = adCount;
    }
}
