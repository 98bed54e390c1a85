/*
 * Reports ad events by setting an event-type code in an AdDclogInfo's adLogType and passing the
 * object to logInfo. logInfo prints it at debug level and hands it to OblatixLog as an INSTANT
 * log. The object passed in is changed in place, so afterwards its adLogType holds the last code
 * written. Most helpers do nothing on null, and the ByAdResource ones also require adSource to be
 * a digit string equal to 15 or 16. The two getAdDclogInfo overloads build the info from an
 * Advertisement, and meanTimeBetweenStartinglog keeps its state in
 * AdDataCache.SPLASH_VIEW_SHOW_TIME.
 */
package com.videogo.utils;

import android.text.TextUtils;

import com.oblatix.ezvizlog.OblatixLog;
import com.oblatix.ezvizlog.LogType;
import com.videogo.adparam.AdDclogInfo;
import com.videogo.adview.SplashSkipView;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.util.LogUtil;

/**
 * 广告模块用到的埋点日志上报封装类
 */
public class AdModuleDcLogUtil {

    public static final String TAG = AdModuleDcLogUtil.class.getSimpleName();

    /**
     * Writes the same code, "16", as gdtAdTickLog.
     */
    public static void AdTickLog(AdDclogInfo adDclogInfo) {
        if (adDclogInfo != null) {
            adDclogInfo.adLogType =
                    "16";
            logInfo(adDclogInfo);
        }
    }

    /**
     * The null check covers only the debug output. OblatixLog.log is called with whatever is passed,
     * as an INSTANT log.
     */
    public static void logInfo(AdDclogInfo adDclogInfo) {
        if (adDclogInfo != null) {
            LogUtil.d(TAG, "adDclogInfo" + adDclogInfo.toString());
        }

        OblatixLog.log(adDclogInfo, LogType.INSTANT);
    }

    /**
     * Shares code "13" with csjADExposure, gdtADExposure and rewardADExposure. Only this helper
     * also sets isCache, to 1 when isCache is true and 0 otherwise, which replaces any earlier
     * isCache value.
     */
    public static void aDExposure(AdDclogInfo adDclogInfo, boolean isCache) {
        if (adDclogInfo != null) {
            adDclogInfo.adLogType =
                    "13";
            if (isCache) {
                adDclogInfo.isCache = 1;
            } else {
                adDclogInfo.isCache = 0;
            }
            logInfo(adDclogInfo);
        }
    }

    public static void adRequestFailLog(AdDclogInfo adDclogInfo) {
        if (adDclogInfo != null) {
            adDclogInfo.adLogType =
                    "3";
            logInfo(adDclogInfo);
        }
    }

    public static void adRequestFailLogByAdResource(AdDclogInfo adDclogInfo) {
        // isDigitsOnly keeps empty, signed or lettered sources away from Integer.valueOf. For
        // example, adSource "15" or "16" is logged with type "20", while "abc" or "17" leaves the
        // info untouched and logs nothing.
        if (adDclogInfo != null && !TextUtils.isEmpty(adDclogInfo.adSource) && TextUtils.isDigitsOnly(adDclogInfo.adSource)) {
            int adResource = Integer.valueOf(adDclogInfo.adSource);
            switch (adResource) {
                case 15:
                case 16:
                    adDclogInfo.adLogType =
                            "20";
                    logInfo(adDclogInfo);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * The plain request, success and failure helpers send codes "1", "2" and "3". Their
     * ByAdResource variants send "18", "19" and "20" instead, and only for sources 15 and 16.
     */
    public static void adRequestLog(AdDclogInfo adDclogInfo) {
        if (adDclogInfo != null) {
            adDclogInfo.adLogType =
                    "1";
            logInfo(adDclogInfo);
        }
    }

    /**
     * Uses the same adSource filter as adRequestFailLogByAdResource; sources 15 and 16 are logged
     * with code "18".
     */
    public static void adRequestLogByAdResource(AdDclogInfo adDclogInfo) {
        if (adDclogInfo != null && !TextUtils.isEmpty(adDclogInfo.adSource) && TextUtils.isDigitsOnly(adDclogInfo.adSource)) {
            int adResource = Integer.valueOf(adDclogInfo.adSource);
            switch (adResource) {
                case 15:
                case 16:
                    adDclogInfo.adLogType =
                            "18";
                    logInfo(adDclogInfo);
                    break;
                default:
                    break;
            }
        }

    }

    public static void adRequestSuccessLog(AdDclogInfo adDclogInfo) {
        if (adDclogInfo != null) {
            adDclogInfo.adLogType =
                    "2";
            logInfo(adDclogInfo);
        }
    }

    /**
     * Uses the same adSource filter, with code "19" for sources 15 and 16; any other source is
     * skipped.
     */
    public static void adRequestSuccessLogByAdResource(AdDclogInfo adDclogInfo) {
        if (adDclogInfo != null && !TextUtils.isEmpty(adDclogInfo.adSource) && TextUtils.isDigitsOnly(adDclogInfo.adSource)) {
            int adResource = Integer.valueOf(adDclogInfo.adSource);
            switch (adResource) {
                case 15:
                case 16:
                    adDclogInfo.adLogType =
                            "19";
                    logInfo(adDclogInfo);
                    break;
                default:
                    break;
            }
        }

    }

    public static void adURLRequestFail(AdDclogInfo adDclogInfo) {
        if (adDclogInfo != null) {
            adDclogInfo.adLogType =
                    "17";
            logInfo(adDclogInfo);
        }
    }

    public static void adloadingTimeIntervalLog(AdDclogInfo adDclogInfo) {
        if (adDclogInfo != null) {
            adDclogInfo.adLogType =
                    "10";
            logInfo(adDclogInfo);
        }
    }

    public static void baiduAdRequestFailLog(AdDclogInfo adDclogInfo) {
        if (adDclogInfo != null) {
            adDclogInfo.adLogType =
                    "9";
            logInfo(adDclogInfo);
        }
    }

    public static void baiduAdRequestLog(AdDclogInfo adDclogInfo) {
        if (adDclogInfo != null) {
            adDclogInfo.adLogType =
                    "7";
            logInfo(adDclogInfo);
        }
    }

    public static void baiduAdRequestSuccessLog(AdDclogInfo adDclogInfo) {
        if (adDclogInfo != null) {
            adDclogInfo.adLogType =
                    "8";
            logInfo(adDclogInfo);
        }
    }

    public static void csjADExposure(AdDclogInfo adDclogInfo) {
        if (adDclogInfo != null) {
            adDclogInfo.adLogType =
                    "13";
            logInfo(adDclogInfo);
        }
    }

    public static void csjAdRequestFailLog(AdDclogInfo adDclogInfo) {
        if (adDclogInfo != null) {
            adDclogInfo.adLogType =
                    "25";
            logInfo(adDclogInfo);
        }
    }

    public static void csjAdRequestLog(AdDclogInfo adDclogInfo) {
        if (adDclogInfo != null) {
            adDclogInfo.adLogType =
                    "23";
            logInfo(adDclogInfo);
        }
    }

    public static void csjAdRequestSuccessLog(AdDclogInfo adDclogInfo) {
        if (adDclogInfo != null) {
            adDclogInfo.adLogType =
                    "24";
            logInfo(adDclogInfo);
        }
    }

    public static void gdtADDismissed(AdDclogInfo adDclogInfo) {
        if (adDclogInfo != null) {
            adDclogInfo.adLogType =
                    "22";
            logInfo(adDclogInfo);
        }
    }

    public static void gdtADExposure(AdDclogInfo adDclogInfo) {
        if (adDclogInfo != null) {
            adDclogInfo.adLogType =
                    "13";
            logInfo(adDclogInfo);
        }
    }

    public static void gdtAdRequestFailLog(AdDclogInfo adDclogInfo) {
        if (adDclogInfo != null) {
            adDclogInfo.adLogType =
                    "6";
            logInfo(adDclogInfo);
        }
    }

    public static void gdtAdRequestLog(AdDclogInfo adDclogInfo) {
        if (adDclogInfo != null) {
            adDclogInfo.adLogType =
                    "4";
            logInfo(adDclogInfo);
        }
    }

    public static void gdtAdRequestSuccessLog(AdDclogInfo adDclogInfo) {
        if (adDclogInfo != null) {
            adDclogInfo.adLogType =
                    "5";
            logInfo(adDclogInfo);
        }
    }

    public static void gdtAdTickLog(AdDclogInfo adDclogInfo) {
        if (adDclogInfo != null) {
            adDclogInfo.adLogType = "16";
            logInfo(adDclogInfo);
        }
    }

    /**
     * Without an advertisement, the builder gets no id, source or title, and adBizUuid is left as
     * build produced it. The position comes only from pageId, and a null or empty pageId leaves it
     * unset. adBizUuid is written on the built object rather than through the builder.
     */
    public static AdDclogInfo getAdDclogInfo(Advertisement advertisement, String pageId) {
        AdDclogInfo.AdDclogBuilder mAdDclogInfoBuilder = new AdDclogInfo.AdDclogBuilder();
        if (advertisement != null) {
            mAdDclogInfoBuilder.setAdId(String.valueOf(advertisement.getId()))
                    .setAdSource(String.valueOf(advertisement.getAdType()))
                    .setAdTitle(advertisement.getAdTitle());
        }
        if (!TextUtils.isEmpty(pageId)) {
            mAdDclogInfoBuilder.setAdPosition(pageId);
        }
        AdDclogInfo adDclogInfo = mAdDclogInfoBuilder.build();
        if (advertisement != null) {
            adDclogInfo.adBizUuid = advertisement.getAdBizUuid();
        }
        return adDclogInfo;
    }

    /**
     * Uses the same adSource filter as the other ByAdResource helpers; sources 15 and 16 are
     * logged with code "21", and all others are skipped.
     */
    public static void inmobiAdRequestExpByAdResource(AdDclogInfo adDclogInfo) {
        if (adDclogInfo != null && !TextUtils.isEmpty(adDclogInfo.adSource) && TextUtils.isDigitsOnly(adDclogInfo.adSource)) {
            int adResource = Integer.valueOf(adDclogInfo.adSource);
            switch (adResource) {
                case 15:
                case 16:
                    adDclogInfo.adLogType =
                            "21";
                    logInfo(adDclogInfo);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Reads the previous show time before storing the new one, so the logged interval spans two
     * calls. Example: a stored 1,000 and a current time of 5,000 give timeInterval "4000" under
     * code "11". Because the default is 0, the first call only records the time.
     */
    public static void meanTimeBetweenStartinglog() {
        Long lastStartTime = AdDataCache.SPLASH_VIEW_SHOW_TIME.get();
        AdDataCache.SPLASH_VIEW_SHOW_TIME.set(System.currentTimeMillis());
        if (lastStartTime > 0) {
            AdDclogInfo adDclogInfo = new AdDclogInfo.AdDclogBuilder()
                    .setTimeInterval(String.valueOf(System.currentTimeMillis() - lastStartTime))
                    .build();
            adDclogInfo.adLogType = "11";

            logInfo(adDclogInfo);
        }
    }

    /**
     * The reward helpers use codes "26" through "32" for the SDK request, success, failure, click,
     * verify, close and finish events. They also reuse "13" for exposure and "12" for an empty
     * success.
     */
    public static void rewardADExposure(AdDclogInfo adDclogInfo) {
        if (adDclogInfo != null) {
            adDclogInfo.adLogType =
                    "13";
            logInfo(adDclogInfo);
        }
    }

    public static void rewardAdClickLog(AdDclogInfo adDclogInfo) {
        if (adDclogInfo != null) {
            adDclogInfo.adLogType =
                    "29";
            logInfo(adDclogInfo);
        }
    }

    public static void rewardAdCloseLog(AdDclogInfo adDclogInfo) {
        if (adDclogInfo != null) {
            adDclogInfo.adLogType =
                    "31";
            logInfo(adDclogInfo);
        }
    }

    /**
     * Shares code "12" with splashAdRequestSuccessEmptyLog.
     */
    public static void rewardAdRequestSuccessEmptyLog(AdDclogInfo adDclogInfo) {
        if (adDclogInfo != null) {
            adDclogInfo.adLogType =
                    "12";
            logInfo(adDclogInfo);
        }
    }

    public static void rewardAdSdkFinishLog(AdDclogInfo adDclogInfo) {
        if (adDclogInfo != null) {
            adDclogInfo.adLogType =
                    "32";
            logInfo(adDclogInfo);
        }
    }

    public static void rewardAdSdkRequestFailLog(AdDclogInfo adDclogInfo) {
        if (adDclogInfo != null) {
            adDclogInfo.adLogType =
                    "28";
            logInfo(adDclogInfo);
        }
    }

    public static void rewardAdSdkRequestLog(AdDclogInfo adDclogInfo) {
        if (adDclogInfo != null) {
            adDclogInfo.adLogType =
                    "26";
            logInfo(adDclogInfo);
        }
    }

    public static void rewardAdSdkRequestSuccessLog(AdDclogInfo adDclogInfo) {
        if (adDclogInfo != null) {
            adDclogInfo.adLogType =
                    "27";
            logInfo(adDclogInfo);
        }
    }

    public static void rewardAdSdkVerifyLog(AdDclogInfo adDclogInfo) {
        if (adDclogInfo != null) {
            adDclogInfo.adLogType =
                    "30";
            logInfo(adDclogInfo);
        }
    }

    public static void skipClickLog(AdDclogInfo adDclogInfo, long startTime) {
        if (adDclogInfo != null) {
            adDclogInfo.adLogType =
                    "15";
            // Measured from the static SplashSkipView.startTime; for example, if that was set
            // 2,500 ms ago, consumTime becomes "2500".
            adDclogInfo.consumTime = String.valueOf(System.currentTimeMillis() - SplashSkipView.startTime);
            logInfo(adDclogInfo);
        }

    }

    public static void splashAdRequestSuccessEmptyLog(AdDclogInfo adDclogInfo) {
        if (adDclogInfo != null) {
            adDclogInfo.adLogType =
                    "12";
            logInfo(adDclogInfo);
        }
    }

    /**
     * Unlike the two-argument overload, the position comes from the advertisement's positionId.
     * adBizUuid is assigned on every call: to the advertisement's value, or to an empty string
     * when advertisement is null.
     */
    public static AdDclogInfo getAdDclogInfo(Advertisement mAdvertisement) {
        AdDclogInfo.AdDclogBuilder mAdDclogInfoBuilder = new AdDclogInfo.AdDclogBuilder();
        String adBizUuid = "";
        if (mAdvertisement != null) {
            mAdDclogInfoBuilder.setAdId(String.valueOf(mAdvertisement.getId()))
                    .setAdSource(String.valueOf(mAdvertisement.getAdType()))
                    .setAdTitle(mAdvertisement.getAdTitle())
                    .setAdPosition(String.valueOf(mAdvertisement.getPositionId()));
            adBizUuid = mAdvertisement.getAdBizUuid();
        }
        AdDclogInfo adDclogInfo = mAdDclogInfoBuilder.build();
        adDclogInfo.adBizUuid = adBizUuid;
        return adDclogInfo;
    }

}
