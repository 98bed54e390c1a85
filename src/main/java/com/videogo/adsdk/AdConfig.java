/*
 * A fixed table of ad placements. Each constant holds an app ID, a position ID, a placement
 * display name and a URL that only the BD_ group sets; the QQ_ and QTT_ constants leave it null.
 * Constants are grouped by prefix and numbered within each group. No method here searches by
 * position ID, so a placement is reached through its constant.
 */
package com.videogo.adsdk;

public enum AdConfig {
    QQ_AD_CONFIG_1("YOUR_GDT_APP_ID", "6040443247946212", "预览图广告位", null),
    QQ_AD_CONFIG_2("YOUR_GDT_APP_ID", "3030143247844176", "常驻广告位", null),
    QQ_AD_CONFIG_3("YOUR_GDT_APP_ID", "4040046234447695", "开屏广告位", null),
    QQ_AD_CONFIG_4("YOUR_GDT_APP_ID", "5000148251570700", "发现页banner广告", null),

    QTT_AD_CONFIG_1("YOUR_QTT_APP_ID", "7051808", "预览页广告", null),
    QTT_AD_CONFIG_2("YOUR_QTT_APP_ID", "7774308", "发现页广告", null),//(发现页)
    QTT_AD_CONFIG_3("YOUR_QTT_APP_ID", "7839762", "开屏页广告", null),//(开屏页广告)
    QTT_AD_CONFIG_4("YOUR_QTT_APP_ID", "7892081", "常驻广告位", null),

    BD_AD_CONFIG_1("YOUR_BAIDU_APP_ID", "18374", "生活频道（生活）", "https://cpu.baidu.com/1035/YOUR_BAIDU_APP_ID?scid=18374"),
    BD_AD_CONFIG_2("YOUR_BAIDU_APP_ID", "18348", "健康频道（健康）", "https://cpu.baidu.com/1043/YOUR_BAIDU_APP_ID?scid=18348"),
    BD_AD_CONFIG_3("YOUR_BAIDU_APP_ID", "18346", "科技频道（科技）", "https://cpu.baidu.com/1013/YOUR_BAIDU_APP_ID?scid=18346"),
    BD_AD_CONFIG_4("YOUR_BAIDU_APP_ID", "18345", "汽车频道（汽车）", "https://cpu.baidu.com/1007/YOUR_BAIDU_APP_ID?scid=18345"),
    BD_AD_CONFIG_5("YOUR_BAIDU_APP_ID", "18344", "手机频道（手机）", "https://cpu.baidu.com/1005/YOUR_BAIDU_APP_ID?scid=18344"),
    BD_AD_CONFIG_6("YOUR_BAIDU_APP_ID", "18275", "财经频道（财经）", "https://cpu.baidu.com/1006/YOUR_BAIDU_APP_ID?scid=18275");

    /**
     * Fields are public and non-final, and the enum has setters. A write therefore changes the
     * shared constant for every reader in the process until it is written again.
     */
    public String appID;
    public String posID;
    public String posName;
    public String adUrl;

     /**
      * Stores the four values as given; a null adUrl is accepted.
      */
     AdConfig(String appID, String posID, String posName, String adUrl) {
        this.appID = appID;
        this.posID = posID;
        this.adUrl = adUrl;
        this.posName = posName;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public String getAppID() {
        return appID;
    }

    public String getPosID() {
        return posID;
    }

    public String getPosName() {
        return posName;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public void setPosID(String posID) {
        this.posID = posID;
    }

    public void setPosName(String posName) {
        this.posName = posName;
    }
}
