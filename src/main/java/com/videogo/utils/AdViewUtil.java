/*
 * Helpers for ad views: parse ad date strings to epoch milliseconds, measure a view at its natural
 * size, and keep one common ad per position id in AdDataCache together with the time it was
 * cached. setCommonAdCatch writes the ad and a decimal timestamp. getCommonAdByCatch returns the
 * ad only while that timestamp is under 24 hours old and the ad's own expireTime has not passed.
 */
package com.videogo.utils;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.videogo.model.advertisement.Advertisement;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class AdViewUtil {

    /**
     * 将日期字符串解析为毫秒时间戳，解析失败返回0。
     */
    public static long parseDateToMillis(String date) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe; the
        // text is read in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (date == null) {
            return 0;
        }
        try {
            Date date1 = sdf.parse(date);
            return date1.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 在缓存内读取广告。
     */
    public static Advertisement getCommonAdByCatch(int positionId) {
        HashMap<String, Advertisement> commonAdCache = AdDataCache.COMMON_AD_CATCH.get();
        SparseArray<String> cacheTimeSp = AdDataCache.COMMON_AD_CATCH_TIME.get();
        long cacheTime = 0;
        // A missing or non-numeric cache time leaves cacheTime at 0, which the age check below
        // always treats as expired.
        if (!TextUtils.isEmpty(cacheTimeSp.get(positionId)) && TextUtils.isDigitsOnly(cacheTimeSp.get(positionId))) {
            cacheTime = Long.valueOf(cacheTimeSp.get(positionId));
        }
        // 判断缓存时间，超时就返回null;
        if (System.currentTimeMillis() - cacheTime > 24 * 60 * 60 * 1000) {
            commonAdCache.put(String.valueOf(positionId), null);
            AdDataCache.COMMON_AD_CATCH.set(commonAdCache);
            return null;
        }
        Advertisement advertisement = commonAdCache.get(String.valueOf(positionId));
        if (advertisement == null) {
            return null;
        } else {
            // An ad whose expireTime is null or fails to parse yields 0, so it is always treated
            // as expired, though the cached entry is kept.
            if (System.currentTimeMillis() >= AdViewUtil.parseDateToMillis(advertisement.getExpireTime())) {
                // 如果当天时间已经大于广告数据中的失效时间，则直接返回null；
                return null;
            }
            return advertisement;
        }
    }

    /**
     * 以不限制的尺寸测量view。
     *
     * @param view
     */
    public static void measure(View view) {
        // UNSPECIFIED with size 0 sets no limit, so afterwards getMeasuredWidth and
        // getMeasuredHeight give the view's natural size.
        int size = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measure the thing.
        view.measure(size, size);
    }

    /**
     * 添加一个通用广告到缓存中。
     *
     * @param advertisement 广告。
     */
    public static void setCommonAdCatch(Advertisement advertisement, int positionId) {
        HashMap<String, Advertisement> commonAdCache = AdDataCache.COMMON_AD_CATCH.get();
        SparseArray<String> cacheTimeSp = AdDataCache.COMMON_AD_CATCH_TIME.get();
        // 如果传过来的advertisement是空则什么都不做。
        if (advertisement == null) {
            // A null ad leaves both maps untouched, so any earlier ad for the position stays
            // cached.
            return;
        }
        commonAdCache.put(String.valueOf(positionId), advertisement);
        AdDataCache.COMMON_AD_CATCH.set(commonAdCache);
        // The time is stored as a decimal string, the form that getCommonAdByCatch accepts through
        // isDigitsOnly.
        cacheTimeSp.put(positionId, String.valueOf(System.currentTimeMillis()));
        AdDataCache.COMMON_AD_CATCH_TIME.set(cacheTimeSp);
    }
}
