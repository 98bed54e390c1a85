package com.videogo.model.advertisement;

public class Advertisement {
    public String adBizUuid;
    public String adId;
    public int adIndex;
    public String adTip;
    public String adTitle;
    public int adType;
    public int adTypeSource;
    /** The ad's pictures; the first is the one shown. */
    public String[] adUrl;
    public String adl;
    public String appId;
    public String content;
    public String defaultVideoUrl;
    /** Click report URLs. */
    public String[] ec;
    /** Exposure report URLs, grouped by key. */
    public java.util.Map<String, String[]> es;
    /** When the ad stops showing, "yyyy-MM-dd HH:mm:ss". */
    public String expireTime;
    /** When this copy of the ad was fetched (ms), so that cached ads can be aged. */
    public long cacheTime;
    public int forceShow;
    public int hideButton;
    public String id;
    public String loadingUrl;
    public String positionId;
    public String redirectUrl;
    public String tipUrl;
    public String title;
    public boolean isCanHide;
    public boolean isTodayCacheAd;

    public String getAdBizUuid() {
        return adBizUuid;
    }

    public String getAdId() {
        return adId;
    }

    public int getAdIndex() {
        return adIndex;
    }

    public String getAdTip() {
        return adTip;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public int getAdTypeSource() {
        return adTypeSource;
    }

    public int getAdType() {
        return adType;
    }

    public String[] getAdUrl() {
        return adUrl;
    }

    public String getAdl() {
        return adl;
    }

    public String getAppId() {
        return appId;
    }

    public String getContent() {
        return content;
    }

    /** The picture shown: the first of adUrl, or null when there is none. */
    public String getDefaultAdUrl() {
        return adUrl != null && adUrl.length > 0 ? adUrl[0] : null;
    }

    public String getDefaultVideoUrl() {
        return defaultVideoUrl;
    }

    public String[] getEc() {
        return ec;
    }

    public java.util.Map<String, String[]> getEs() {
        return es;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public int getForceShow() {
        return forceShow;
    }

    public int getHideButton() {
        return hideButton;
    }

    public String getId() {
        return id;
    }

    public String getLoadingUrl() {
        return loadingUrl;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getTipUrl() {
        return tipUrl;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCanHide() {
        return isCanHide;
    }

    public boolean isTodayCacheAd() {
        return isTodayCacheAd;
    }

    public void setAdBizUuid(String adBizUuid) {
        this.adBizUuid = adBizUuid;
    }

    public void setAdIndex(int adIndex) {
        this.adIndex = adIndex;
    }

    public int index;

    public void setIndex(int index) {
        this.index = index;
    }


    public void setCacheTime() {
        this.cacheTime = System.currentTimeMillis();
    }

    /** Prepares the ad for the local store: records when this copy was cached. */
    public void preDbSave() {
        setCacheTime();
    }

    public void setForceShow(int forceShow) {
        this.forceShow = forceShow;
    }

}
