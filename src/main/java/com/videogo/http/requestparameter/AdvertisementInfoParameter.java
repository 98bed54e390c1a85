/*
 * Describes one ad slot request. It holds the slot id and slot position passed in, plus location,
 * network IP and user agent read from shared app state when getInstance builds it. Unlike the
 * other parameter classes, getInstance builds a new object on each call, so fields changed on one
 * request object do not carry into the next. width, height, urls, title and keywords start empty
 * or zero, and callers fill them.
 */
package com.videogo.http.requestparameter;

import com.videogo.main.AppManager;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import javax.validation.constraints.NotNull;

public class AdvertisementInfoParameter {
    /**
     * The AD_POS_* values are the codes stored in adPos, as its own comment lists.
     */
    public static final int AD_POS_TOP = 1;         // 顶部横幅资源位
    public static final int AD_POS_INSERT_BOTTOM = 2;  // 底部插屏资源位
    public static final int AD_POS_INFORMATION_FLOW = 3;// 信息流资源位
    public static final int AD_POS_MID = 4;         // 中部插屏资源位
    public static final int AD_POS_FULL_SCREEN = 5; // 全屏插屏资源位

    /**
     * The AD_TYPE_* values are meant for adType, which starts at 0, a value none of these
     * constants uses; 4 is skipped.
     */
    public static final int AD_TYPE_BANNER = 1;     // 横幅
    public static final int AD_TYPE_INSERT_SCREEN = 2;    // 插屏
    public static final int AD_TYPE_LOADING = 3;    // 闪屏
    public static final int AD_TYPE_INFORMATION_FLOW = 5;    // 信息流

    public int slotId;       // 资源位id
    public int mediaType = 1; // 媒体类型
    public int adType = 0;   // 广告类型
    public int adPos;        // 资源位类型 1顶部横幅资源位2底部插屏资源位3信息流资源位4中部插屏资源位5全屏插屏资源位
    public int width = 0;
    public int height = 0;
    public String urls = "";
    public String title = "";
    public String keywords = "";
    public double lat; // 纬度
    public double lon; // 经度
    public String userAgent;
    public String ip;

    public static AdvertisementInfoParameter getInstance(@NotNull int slotId, @NotNull int adPos) {
        AdvertisementInfoParameter instance = new AdvertisementInfoParameter();
        instance.slotId = slotId;
        instance.adPos = adPos;

        instance.lat = LocalInfo.getInstance().getLatitude();
        instance.lon = LocalInfo.getInstance().getLongitude();
        instance.ip = AppManager.getInstance().getNetIP();
        instance.userAgent = LocalInfo.getInstance().getUserAgent();
        LogUtil.d("AdvertisementInfoParameter ip",instance.ip);
        return instance;
    }

    /**
     * userAgent and ip are left out of this text, and lat and lon are quoted as if they were
     * strings.
     */
    @Override
    public String toString() {
        return "AdvertisementInfoParameter{" +
                "slotId=" + slotId +
                ", mediaType=" + mediaType +
                ", adType=" + adType +
                ", adPos=" + adPos +
                ", width=" + width +
                ", height=" + height +
                ", urls='" + urls + '\'' +
                ", title='" + title + '\'' +
                ", keywords='" + keywords + '\'' +
                ", lat='" + lat + '\'' +
                ", lon='" + lon + '\'' +
                '}';
    }
}
