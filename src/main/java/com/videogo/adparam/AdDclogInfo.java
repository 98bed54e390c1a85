/*
 * Describes one ad-tracking event and fills it for sending. AdDclogInfo extends CommonEvent under
 * a fixed system name, and its fields carry Gson @SerializedName keys, so the JSON form uses keys
 * such as "type" and "ctime". The string constants are the type codes a caller puts into
 * adLogType. The constructor stamps client, OS, app version and user data; callers then set the ad
 * fields directly or through AdDclogBuilder, whose build() copies seven values onto a new instance
 * and logs it. Fields the builder does not cover (adBizUuid, errorCode, isCache) keep their
 * defaults unless set on the returned object.
 */
package com.videogo.adparam;

import android.os.Build;

import com.oblatix.ezvizlog.CommonEvent;
import com.oblatix.ezvizlog.OblatixLog;
import com.oblatix.ezvizlog.Utils;
import com.google.gson.annotations.SerializedName;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

/**
 * 广告打点bean
 */
public class AdDclogInfo extends CommonEvent {

    /**
     * Passed to the CommonEvent constructor, so every instance is tagged with this system name.
     */
    public static final String SYSTEM_NAME = "app_native_ad";

    //通用
    public static final String APP_AD_START_REQUEST = "1";          //自有广告发送时
    /**
     * Each code is a String that goes into adLogType and is serialized under "type". Groups do not
     * hold contiguous ranges; for example, the general group uses 1 to 3 and 15 to 17.
     */
    public static final String APP_AD_SUCCESS_REQUEST = "2";          //自有广告服务器返回成功
    public static final String APP_AD_FAIL_REQUEST = "3";          //自有广告服务器返回失败
    public static final String SKIP_CLICK = "15";          //跳过点击次数
    public static final String AD_TICK = "16";          //广告点击次数
    public static final String AD_URL_REQUEST_FAIL = "17";          //自有广告load图片失败
    //广点通
    public static final String APP_GDT_AD_START_REQUEST = "4";          //广点通广告播放时
    public static final String APP_GDT_AD_SUCCESS_REQUEST = "5";          //广点通广告加载成功时
    public static final String APP_GDT_AD_FAIL_REQUEST = "6";          //广点通广告失败时
    /**
     * Shares the value "16" with AD_TICK, so an event logged with either constant carries the same
     * type code.
     */
    public static final String APP_GDT_AD_TICK = "16";          //广点通广告点击次数

    public static final String APP_GDT_AD_DISMISS_ELAPSED_TIME = "22";          //广告消失时长

    //百度
    public static final String APP_BAIDU_AD_START_REQUEST = "7";          //百度广告播放时
    public static final String APP_BAIDU_AD_SUCCESS_REQUEST = "8";          //百度广告加载成功时
    public static final String APP_BAIDU_AD_FAIL_REQUEST = "9";          //百度广告失败

    public static final String APP_AD_LOADING_TIMEINTERVAL = "10";          //自有广告下载图片耗时
    public static final String MEAN_TIME_BETWEEN_STARTING = "11";          //mean time between starting
    public static final String APP_AD_SUCCESS_REQUEST_EMPTY = "12";          //自有广告服务器返回成功，但是无数据
    public static final String APP_AD__EXPOSURE_ELAPSED_TIME = "13";          //自有广告曝光时长

    //inmobi
    public static final String APP_INBOMI_AD_START_REQUEST = "18";          //inmobi广告播放时
    public static final String APP_INBOMI_AD_SUCCESS_REQUEST = "19";          //inmobi广告加载成功时
    public static final String APP_INBOMI_AD_FAIL_REQUEST = "20";          //inmobi广告失败
    public static final String INMOBI_EXP = "21";          //inmobi曝光

    //穿山甲
    public static final String APP_CSJ_AD_START_REQUEST = "23";          //穿山甲广告播放时
    public static final String APP_CSJ_AD_SUCCESS_REQUEST = "24";          //穿山甲广告加载成功时
    public static final String APP_CSJ_AD_FAIL_REQUEST = "25";          //穿山甲广告失败

    //激励广告
    public static final String APP_REWARD_AD_START_REQUEST = "26";          //激励广告播放时
    public static final String APP_REWARD_AD_SUCCESS_REQUEST = "27";          //激励广告加载成功时
    public static final String APP_REWARD_AD_FAIL_REQUEST = "28";          //激励广告失败
    public static final String APP_REWARD_AD_CLICK_REQUEST = "29";          //激励广告点击次数
    public static final String APP_REWARD_AD_VERIFY_REQUEST = "30";          //激励广告校验
    public static final String APP_REWARD_AD_CLOSE_REQUEST = "31";          //激励广告关闭
    public static final String APP_REWARD_AD_FINISH_REQUEST = "32";          //激励广告完成


    /**
     * Holds one of the type-code constants above.
     */
    @SerializedName("type")
    public String adLogType;
    @SerializedName("adSource")
    public String adSource;         // 广告源
    @SerializedName("adId")
    public String adId;            // 广告id
    @SerializedName("adPosition")
    public String adPosition;
    @SerializedName("adTitle")
    public String adTitle;
    @SerializedName("timeInterval")
    public String timeInterval;
    /**
     * Serialized as "ctime" rather than under the field name, so renaming the Java field leaves
     * the JSON key unchanged.
     */
    @SerializedName("ctime")
    public String consumTime;

    /**
     * userId and uid are both filled from the same LocalInfo user ID in the constructor, so they
     * serialize to equal values.
     */
    @SerializedName("userId")
    public String userId;
    @SerializedName("uid")
    public String uid;


    @SerializedName("clientType")
    public String clientType;      // 客户端类型
    @SerializedName("osVer")
    public String osVer;           // 操作系统版本
    @SerializedName("appVer")
    public String clientVer;

    @SerializedName("adBizUuid")
    public String adBizUuid;
    /**
     * A primitive int, so an event that never sets it serializes 0 under "adError".
     */
    @SerializedName("adError")
    public int errorCode;
    /**
     * Starts at -1, so an event whose caller never sets it is serialized with -1 rather than the
     * int default 0.
     */
    @SerializedName("isCache")
    public int isCache = -1;

    /**
     * Runs for every event, including those made by the builder. It reads client type and context
     * from OblatixLog and the user ID from LocalInfo at that moment, so the values reflect their
     * state when the event is created.
     */
    public AdDclogInfo() {
        super(SYSTEM_NAME);
        this.clientType = String.valueOf(OblatixLog.getClientType());
        // Prefixes the platform release string; for example, a release of "12" gives "Android 12".
        this.osVer = "Android " + Build.VERSION.RELEASE;
        this.clientVer = Utils.getVersionName(OblatixLog.getContext());
        userId = LocalInfo.getInstance().getUserID();
        uid = LocalInfo.getInstance().getUserID();
    }

    /**
     * A mutable fluent builder. Each setter stores one value and returns this, so calls chain;
     * nothing is validated, and unset values stay null in the built event.
     */
    public static class AdDclogBuilder {
        public String adLogType;
        public String adSource;         // 广告源
        public String adId;            // 广告id
        public String adPosition;
        public String adTitle;
        public String timeInterval;
        public String consumTime;

        /**
         * Creates a fresh AdDclogInfo on each call, so one builder can produce several events, and
         * later setter calls do not affect events already built.
         */
        public AdDclogInfo build() {
            final AdDclogInfo info = new AdDclogInfo();
            info.adId = adId;
            info.adLogType = adLogType;
            info.adPosition = adPosition;
            info.adSource = adSource;
            info.adTitle = adTitle;
            info.consumTime = consumTime;
            info.timeInterval = timeInterval;
            // Logs the full toString at error level on every build.
            LogUtil.errorLog("AdDclogInfo",info.toString());
            return info;
        }

        public AdDclogBuilder setAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public AdDclogBuilder setAdLogType(String adLogType) {
            this.adLogType = adLogType;
            return this;
        }

        public AdDclogBuilder setAdPosition(String adPosition) {
            this.adPosition = adPosition;
            return this;
        }

        public AdDclogBuilder setAdSource(String adSource) {
            this.adSource = adSource;
            return this;
        }

        public AdDclogBuilder setAdTitle(String adTitle) {
            this.adTitle = adTitle;
            return this;
        }

        public AdDclogBuilder setConsumTime(String consumTime) {
            this.consumTime = consumTime;
            return this;
        }

        public AdDclogBuilder setTimeInterval(String timeInterval) {
            this.timeInterval = timeInterval;
            return this;
        }
    }

    public static AdDclogBuilder builder() {
        return new AdDclogBuilder();
    }

    @Override
    public String toString() {
        // Lists the builder fields and the constructor-filled fields only; adBizUuid, errorCode
        // and isCache are left out, so the build log does not show them.
        return "AdDclogInfo{" +
                "adLogType='" + adLogType + '\'' +
                ", adSource='" + adSource + '\'' +
                ", adId='" + adId + '\'' +
                ", adPosition='" + adPosition + '\'' +
                ", adTitle='" + adTitle + '\'' +
                ", timeInterval='" + timeInterval + '\'' +
                ", consumTime='" + consumTime + '\'' +
                ", userId='" + userId + '\'' +
                ", uid='" + uid + '\'' +
                ", clientType='" + clientType + '\'' +
                ", osVer='" + osVer + '\'' +
                ", clientVer='" + clientVer + '\'' +
                '}';
    }
}
