/*
 * Decides whether the splash ad may be shown to the current user, and records the per-user
 * counters and timestamps that those decisions read. Each value lives in a map in AdDataCache
 * keyed by getUserId(), and each setter reads the map, puts the value and writes the map back with
 * set. isShowSplashAd first resets daily counts whose timestamp falls on another calendar day. It
 * then requires four rule checks to pass against the thresholds in the user's stored
 * AdShowRuleGrayInfo, where a threshold of -1 turns that rule off, and reuses the result for three
 * seconds.
 */
package com.videogo.utils;

import android.text.TextUtils;
import android.util.Log;

import com.videogo.adparam.AdShowRuleGrayInfo;
import com.videogo.data.user.UserRepository;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/**
 * Used as a lazily created singleton through getInstance(); the two fields that follow are the
 * only per-instance state, and every counter lives in AdDataCache.
 */
public class AdShowRuleUtils {
    public static final String TAG = "AdShowRuleUtils";
    public static AdShowRuleUtils instance;
    /**
     * Last result of isShowSplashAd, returned unchanged while fewer than three seconds have passed
     * since lastShowSplashAdCheckTime.
     */
    public boolean cachedShowSplashAd;
    /**
     * Starts at 0, so the first isShowSplashAd call always evaluates the rules, because the
     * current time minus 0 is far above 3000.
     */
    public long lastShowSplashAdCheckTime = 0;

    @NotNull
    private AdShowRuleGrayInfo getAdShowRuleGrayInfoByUserId() {
        // Falls back to a freshly constructed AdShowRuleGrayInfo when the user has no stored
        // rules, so callers never receive null.
        AdShowRuleGrayInfo adShowRuleGrayInfo = AdDataCache.SPLASH_AD_SHOW_RULE_GRAY_INFO.get().get(getUserId());
        if (adShowRuleGrayInfo == null) {
            adShowRuleGrayInfo = new AdShowRuleGrayInfo();
        }
        LogUtil.d(TAG, "getAdShowRuleGrayInfoByUserId:" + adShowRuleGrayInfo.toString());
        return adShowRuleGrayInfo;
    }

    public static AdShowRuleUtils getInstance() {
        if (instance == null) {
            synchronized (AdShowRuleUtils.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                if (instance == null) {
                    instance = new AdShowRuleUtils();
                }
            }
        }
        return instance;
    }

    public final void clearOldSplashAdClickSkipNum() {
        long oldTime = 0;
        HashMap<String, Long> map = AdDataCache.SPLASH_AD_CLICK_SKIP_TIME.get();
        if (map.get(getUserId()) != null) {
            oldTime = map.get(getUserId());
        }
        // isSameDay returns true when the dates fall on different calendar days, so the total skip
        // count is reset to 0 on the first run of a new day; a missing or zero skip time leaves
        // the count untouched.
        if (oldTime > 0 && isSameDay(new Date(System.currentTimeMillis()), new Date(oldTime))) {
            // 不是同一天，清理数据
            setSplashAdClickSkipNum(0);
        }
    }

    public final void clearOldSplashAdShowNum() {
        long oldTime = 0;
        HashMap<String, Long> map = AdDataCache.SPLASH_AD_SHOW_TIME.get();
        if (map.get(getUserId()) != null) {
            oldTime = map.get(getUserId());
        }
        // Same daily reset for the total show count, driven by the last show time that
        // setSplashAdShowTime stores.
        if (oldTime > 0 && isSameDay(new Date(System.currentTimeMillis()), new Date(oldTime))) {
            // 不是同一天，清理数据
            setSplashAdShowNum(0);
        }
    }

    public void clearOldSplashAdRuleData() {
        // isShowSplashAd runs this before its checks, so counts from an earlier day cannot block
        // today's ad.
        clearOldSplashAdShowNum();
        clearOldSplashAdClickSkipNum();
    }

    public int getSplashAdClickSkipNum() {
        int clickNum = 0;
        HashMap<String, Integer> map = AdDataCache.SPLASH_AD_CLICK_SKIP_NUM.get();
        if (map.get(getUserId()) != null) {
            // A user with no entry counts as 0.
            clickNum = map.get(getUserId());
        }
        LogUtil.d(TAG, "getSplashAdClickSkipNum:" + clickNum);
        return clickNum;
    }

    public boolean getSplashAdContinusClickSkipGuide() {
        Boolean isShowGuide = AdDataCache.SPLASH_AD_CONTINUS_CLICK_SKIP_GUIDE.get().get(getUserId());
        if (isShowGuide != null) {
            return isShowGuide;
        } else
            return false;
    }

    /**
     * 获取连续点击跳过次数
     */
    public int getSplashAdContinusClickSkipNum() {
        Integer num = AdDataCache.SPLASH_AD_CONTINUS_CLICK_SKIP_NUM.get().get(getUserId());
        if (num != null) {
            return num;
        } else
            return 0;
    }

    /**
     * 获取连续广告展示次数
     */
    public int getSplashAdContinusShowNum() {

        Integer num = AdDataCache.SPLASH_AD_CONTINUS_SHOW_NUM.get().get(getUserId());
        if (num != null) {
            return num;
        } else
            return 0;
    }

    public int getSplashAdShowNum() {
        int showNum = 0;
        HashMap<String, Integer> map = AdDataCache.SPLASH_AD_SHOW_NUM.get();
        if (map.get(getUserId()) != null) {
            showNum = map.get(getUserId());
        }
        LogUtil.d(TAG, "getSplashAdShowNum:" + showNum);
        return showNum;
    }

    public String getUserId() {
        String id = null;
        id = GlobalVariable.USER_PHONE.get();
        if (TextUtils.isEmpty(id)) {
            try {
                UserInfo userInfo = UserRepository.getUserInfo().local();
                id = userInfo.getPhone();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (TextUtils.isEmpty(id)) {
            id = GlobalVariable.USER_ID.get();
        }
        return id;
    }

    /**
     * 判断是否引导过用户关闭广告
     */
    public boolean isGuideCloseAd() {
        int continusShowNum = AdShowRuleUtils.getInstance().getSplashAdContinusShowNum();
        int continusClickNum = AdShowRuleUtils.getInstance().getSplashAdContinusClickSkipNum();
        AdShowRuleGrayInfo adShowRuleGrayInfo = getAdShowRuleGrayInfoByUserId();
        // A continuous-skip threshold of -1 disables the guide, so it never triggers.
        if (adShowRuleGrayInfo.getContinuousSkipNum() == -1) {
            return false;
        }
        // 连续跳过次数达到阈值，且每次展示都被跳过
        if (continusClickNum == adShowRuleGrayInfo.getContinuousSkipNum() && continusShowNum == continusClickNum) {
            // The match is exact: with a threshold of 3, three shows all skipped gives true, while
            // four shows with three skips, or four skips, gives false.
            return true;
        } else {
            return false;
        }
    }

    public boolean isNewRegisterUser() {
        // The ownership flag is keyed by LocalInfo's user ID, not by getUserId(); a true flag
        // means the user is never treated as new.
        Boolean userOwnFlag = AdDataCache.DEVICE_OWN_FLAG.get().get(LocalInfo.getInstance().getUserID());
        if (userOwnFlag != null && userOwnFlag) {
            return false;
        }
        Long registerTime = AdDataCache.USER_REGISTER_TIME.get().get(getUserId());
        // Converts days to milliseconds, e.g. 7 registration days give 7 × 86,400,000 =
        // 604,800,000 ms.
        long newUserTime = getAdShowRuleGrayInfoByUserId().getRegisterDays() * 24 * 60 * 60 * 1000L;
        LogUtil.d(TAG, "isNewRegisterUser:" + registerTime);
        // Without a positive registration time (none stored, or a regDate saved as 0), the user is
        // not new.
        if (registerTime != null && registerTime > 0) {
            if (System.currentTimeMillis() - registerTime < newUserTime) {
                // 小于新注册用户时间，即为新注册用户
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 比较是否为同一天
     *
     * @return true 不是同一天；false 是同一天
     */
    public boolean isSameDay(Date day1, Date day2) {
        // If either date is null, the method returns true, the same answer as for different days.
        if (day1 != null && day2 != null) {
            Calendar cal1 = Calendar.getInstance();
            // Only year, month and day of month in the default time zone are compared, so 23:59
            // and 00:01 of the next day count as different days.
            cal1.setTime(day2);
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(day1);
            if (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                    cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                    cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH)) {
                return false;
            }
        }
        return true;
    }

    public synchronized boolean isShowSplashAd() {
        Log.w("ApplicationInitializer", "isShowSplashAd");
        if (System.currentTimeMillis() - lastShowSplashAdCheckTime > 3 * 1000) { //3秒内重复调用时直接返回上次结果
            // The daily resets must run before the checks read the counts.
            clearOldSplashAdRuleData();
            // The && chain stops at the first rule that fails, so later rules are not evaluated;
            // the combined result is cached for the next three seconds.
            cachedShowSplashAd = isShowSplashAdByShowTaktTime() && isShowSplashAdByShowNum() && isShowSplashAdBySkipTime() && isShowSplashAdByClickSkipNum();
            lastShowSplashAdCheckTime = System.currentTimeMillis();
            Log.w("ApplicationInitializer", "isShowSplashAd finish");
        }
        return cachedShowSplashAd;
    }

    public boolean isShowSplashAdByClickSkipNum() {
        Integer clickSkipNum = AdDataCache.SPLASH_AD_CLICK_SKIP_NUM.get().get(getUserId());
        AdShowRuleGrayInfo adShowRuleGrayInfo = getAdShowRuleGrayInfoByUserId();
        // A skip threshold of -1 disables this rule.
        if (adShowRuleGrayInfo.getSkipNum() == -1) {
            return true;
        }
        // With a threshold of 2, a count of 1 shows the ad and 2 or more hides it; a missing or
        // zero count always shows, even when the threshold is 0.
        if (clickSkipNum != null && clickSkipNum > 0 && clickSkipNum >= adShowRuleGrayInfo.getSkipNum()) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isShowSplashAdByShowNum() {
        Integer showNum = AdDataCache.SPLASH_AD_SHOW_NUM.get().get(getUserId());
        AdShowRuleGrayInfo adShowRuleGrayInfo = getAdShowRuleGrayInfoByUserId();
        // An exposure threshold of -1 disables this rule.
        if (adShowRuleGrayInfo.getExposureNum() == -1) {
            return true;
        }
        // With a threshold of 5, the fifth recorded show hides further ads for the rest of the
        // day, until clearOldSplashAdShowNum resets the count; with no entry the ad shows.
        if (showNum != null && showNum >= adShowRuleGrayInfo.getExposureNum()) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isShowSplashAdByShowTaktTime() {
        Long showTime = AdDataCache.SPLASH_AD_SHOW_TIME.get().get(getUserId());
        AdShowRuleGrayInfo adShowRuleGrayInfo = getAdShowRuleGrayInfoByUserId();
        LogUtil.d(TAG, "isShowSplashAdByShowTaktTime:" + adShowRuleGrayInfo.getShowAdTaktTime());
        if (adShowRuleGrayInfo.getShowAdTaktTime() == -1) {
            return true;
        }
        if (showTime != null && showTime > 0) {
            // The interval is in minutes: a value of 30 gives 1,800,000 ms, so an ad last shown 10
            // minutes ago is hidden and one shown 40 minutes ago is allowed.
            if (System.currentTimeMillis() - showTime < adShowRuleGrayInfo.getShowAdTaktTime() * 60 * 1000) {
                // 应该隐藏广告的，即当前时间大于规定展示时间才应该展示广告
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    public boolean isShowSplashAdBySkipTime() {
        Long skipTime = AdDataCache.SPLASH_AD_CLICK_SKIP_TIME.get().get(getUserId());
        AdShowRuleGrayInfo adShowRuleGrayInfo = getAdShowRuleGrayInfoByUserId();
        LogUtil.d(TAG, "isShowSplashAdBySkipTime : " + adShowRuleGrayInfo.getSkipTaktTime());
        if (adShowRuleGrayInfo.getSkipTaktTime() == -1) {
            return true;
        }
        if (skipTime != null && skipTime > 0) {
            // The same minute-based interval, measured from the last skip click instead of the
            // last show.
            if (System.currentTimeMillis() - skipTime < adShowRuleGrayInfo.getSkipTaktTime() * 60 * 1000) {
                // 应该隐藏广告的，即当前时间大于规定展示时间才应该展示广告
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    public void setSplashAdClickSkipNum(int num) {
        HashMap<String, Integer> map = AdDataCache.SPLASH_AD_CLICK_SKIP_NUM.get();
        map.put(getUserId(), num);
        // Writing the map back through set is what stores the change in the cache.
        AdDataCache.SPLASH_AD_CLICK_SKIP_NUM.set(map);
        LogUtil.d(TAG, "setSplashAdClickSkipNum:" + num);
    }

    public void setSplashAdClickSkipTime() {
        long time = System.currentTimeMillis();
        HashMap<String, Long> map = AdDataCache.SPLASH_AD_CLICK_SKIP_TIME.get();
        map.put(getUserId(), time);
        AdDataCache.SPLASH_AD_CLICK_SKIP_TIME.set(map);
        LogUtil.d(TAG, "setSplashAdClickSkipTime:" + time);
    }

    public void setSplashAdContinusClickSkipGuide() {
        HashMap<String, Boolean> map = AdDataCache.SPLASH_AD_CONTINUS_CLICK_SKIP_GUIDE.get();

        map.put(getUserId(), true);
        AdDataCache.SPLASH_AD_CONTINUS_CLICK_SKIP_GUIDE.set(map);
    }


    public void setSplashAdContinusClickSkipNum(int num) {
        // Once the guide flag is set for this user, the num argument is ignored and every later
        // call stores 0.
        if (getSplashAdContinusClickSkipGuide()) {
            // 如果弹框引导过了，就重置为0
            HashMap<String, Integer> map = AdDataCache.SPLASH_AD_CONTINUS_CLICK_SKIP_NUM.get();
            map.put(getUserId(), 0);
            AdDataCache.SPLASH_AD_CONTINUS_CLICK_SKIP_NUM.set(map);
        } else {
            HashMap<String, Integer> map = AdDataCache.SPLASH_AD_CONTINUS_CLICK_SKIP_NUM.get();
            map.put(getUserId(), num);
            AdDataCache.SPLASH_AD_CONTINUS_CLICK_SKIP_NUM.set(map);
        }
    }

    /**
     * 设置广告连续展示次数
     */
    public void setSplashAdContinusShowNum(int num) {

        // Uses the same guide flag as the skip counter, so both continuous counters are held at 0
        // together after the guide.
        if (getSplashAdContinusClickSkipGuide()) {
            // 如果弹框引导过了，就重置为0
            HashMap<String, Integer> map = AdDataCache.SPLASH_AD_CONTINUS_SHOW_NUM.get();
            map.put(getUserId(), 0);
            AdDataCache.SPLASH_AD_CONTINUS_SHOW_NUM.set(map);
        } else {
            HashMap<String, Integer> map = AdDataCache.SPLASH_AD_CONTINUS_SHOW_NUM.get();
            map.put(getUserId(), num);
            AdDataCache.SPLASH_AD_CONTINUS_SHOW_NUM.set(map);
        }
    }

    public void setSplashAdShowNum(int num) {
        HashMap<String, Integer> map = AdDataCache.SPLASH_AD_SHOW_NUM.get();
        map.put(getUserId(), num);
        AdDataCache.SPLASH_AD_SHOW_NUM.set(map);
        LogUtil.d(TAG, "setSplashAdShowNum:" + num);
    }

    public void setSplashAdShowReuleGrayInfo(AdShowRuleGrayInfo adShowRuleGrayInfo) {
        // A null argument leaves the stored rules unchanged.
        if (adShowRuleGrayInfo != null) {
            HashMap<String, AdShowRuleGrayInfo> map = AdDataCache.SPLASH_AD_SHOW_RULE_GRAY_INFO.get();
            map.put(getUserId(), adShowRuleGrayInfo);
            AdDataCache.SPLASH_AD_SHOW_RULE_GRAY_INFO.set(map);
            LogUtil.d(TAG, "setSplashAdShowReuleGrayInfo:" + adShowRuleGrayInfo.toString());
        }
    }

    public void setSplashAdShowTime() {
        long time = System.currentTimeMillis();
        HashMap<String, Long> map = AdDataCache.SPLASH_AD_SHOW_TIME.get();
        map.put(getUserId(), time);
        AdDataCache.SPLASH_AD_SHOW_TIME.set(map);
        LogUtil.d(TAG, "setSplashAdShowTime:" + time);
    }


    /**
     * 设置用户注册时间
     */
    public void setUserRegisterTime() {
        UserInfo userinfo = UserRepository.getUserInfo().local();
        // Without local user info, nothing is stored and isNewRegisterUser keeps returning false.
        if (userinfo != null) {
            HashMap<String, Long> map = AdDataCache.USER_REGISTER_TIME.get();
            LogUtil.d(TAG, "setUserRegisterTime : " + userinfo.getRegDate());
            // Stored under getUserId(), the same key isNewRegisterUser reads.
            // regDate comes as a string of epoch milliseconds; one that does not parse counts as 0 (not new).
            long regTime = 0;
            try {
                regTime = Long.parseLong(userinfo.getRegDate());
            } catch (NumberFormatException e) {
                LogUtil.d(TAG, "setUserRegisterTime bad regDate");
            }
            map.put(getUserId(), regTime);
            AdDataCache.USER_REGISTER_TIME.set(map);
        }
    }
}
