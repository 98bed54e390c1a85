/*
 * Caches three splash ads, for app loading, the home page and live view, each held in a field and
 * mirrored in a GlobalVariable store. Each setter writes both the field and the store, and for a
 * non-null ad also records the current time for the current user in that slot's AdDataCache map.
 * When its field is empty, each getter reloads from the store and keeps the ad only if its expiry
 * time is still ahead and its recorded cache time falls on today; otherwise it clears the slot and
 * returns null. The loading ad must also report itself as today's cached ad. The single instance
 * comes from the nested Holder class.
 */
package com.videogo.login;

import com.videogo.model.advertisement.Advertisement;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LogUtil;
import com.videogo.utils.AdDataCache;
import com.videogo.utils.AdShowRuleUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

public class SplashAdCache {


    /**
     * 广告预加载缓存池变量
     */
    private Advertisement loadingAdvertisement;

    /**
     * 广告首页重启缓存池变量
     */
    private Advertisement homeAdvertisement;

    /**
     * 广告直播缓存映射变量
     */
    private Advertisement liveAdvertisement;

    public static SplashAdCache getInstance() {
        return Holder.getInstance2();
    }

    /**
     * 静态内部类持有单例
     */
    public static class Holder {
        /**
         * Created when Holder is first initialized, which happens on the first getInstance call.
         */
        public static final SplashAdCache instance = new SplashAdCache();

        public static SplashAdCache getInstance2() {
            return instance;
        }
    }

    /**
     * <p>为接口创建代理，调用转发给 target；target 为空时返回 null，非接口类型返回 null</p>
     */
    @SuppressWarnings(value = "unchecked")
    public <T> T wrap(final T target, Class<? extends T> interfaceClass) {
        // Only interfaces can be proxied; any other type gives null. With a null target every
        // proxied call returns null, which throws for methods with a primitive return type.
        if (interfaceClass.isInterface()) {
            T t = (T) Proxy.newProxyInstance(interfaceClass.getClassLoader(), new Class[]{interfaceClass},
                    new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                            if (target == null) {
                                return null;
                            }
                            return method.invoke(target, args);
                        }
                    }
            );
            return t;
        }
        return null;
    }

    private SplashAdCache() {
    }

    /**
     * 清除所有的广告缓存数据
     */

    public void clearAdvertisement() {
        // Clearing through the setters empties the GlobalVariable stores as well as the fields;
        // the recorded cache times stay.
        setLiveAdvertisement(null);
        setHomeAdvertisement(null);
        setLoadingAdvertisement(null);
    }

    public void clearHomeAndLiveAD() {
        // Only the fields are cleared, so the next getHomeAdvertisement or getLiveAdvertisement
        // reloads the ad from its store and checks it again.
        this.homeAdvertisement = null;
        this.liveAdvertisement = null;
    }

    public long dataToTime(String dateStr) {
        // Parses in the default time zone into epoch milliseconds; a null or unparseable string
        // ends in an exception, which the getters catch and treat as no ad.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date startTime;
        try {
            startTime = sf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            startTime = null;
        }
        return startTime.getTime();
    }

    /**
     * 获取首页缓存的广告。根据时间来判断是否过期。 如果过期，则将存储的缓存全部清掉，并返回null
     */
    public Advertisement getHomeAdvertisement() {
        // A field that is already set is returned without checking expiry again; the checks run
        // only when loading from the store.
        if (homeAdvertisement == null) {
            try {

                homeAdvertisement = GlobalVariable.OBLATIX_HOMEPAGE_ADVERTISE.get();
                if (homeAdvertisement != null) {
                    long endTime = dataToTime(homeAdvertisement.getExpireTime());
                    long currentTime = System.currentTimeMillis();
                    // Example: an ad cached at 23:50 and read at 00:10 the next day is 20 minutes
                    // old but has a different day number, so it is cleared even if not expired. If
                    // the current user has no recorded time, unboxing the missing Long throws, and
                    // the catch treats that as no ad.
                    if (!(currentTime < endTime && isSameDay(AdDataCache.OBLATIX_HOMEPAGE_ADVERTISE_CATCH_TIME.get()
                            .get(AdShowRuleUtils.getInstance().getUserId()), currentTime, TimeZone.getDefault()))) {
                        setHomeAdvertisement(null);//清空homeAdvertisement
                        return null;
                    }
                }

            } catch (Exception e) {
                LogUtil.d("SplashAdCache", e.getMessage());
                e.printStackTrace();
                setHomeAdvertisement(null);
                homeAdvertisement = null;
            }
        }
        return homeAdvertisement;
    }

    /**
     * 获取直播缓存的广告。根据时间来判断是否过期。 如果过期，则将存储的缓存全部清掉，并返回null
     */
    public Advertisement getLiveAdvertisement() {

        if (liveAdvertisement == null) {
            try {

                liveAdvertisement = GlobalVariable.OBLATIX_LIVEING_ADVERTISE.get();
                if (liveAdvertisement != null) {
                    long endTime = dataToTime(liveAdvertisement.getExpireTime());
                    long currentTime = System.currentTimeMillis();
                    // Same rule as the home ad, checked against the live slot's cache time map.
                    if (!(currentTime < endTime && isSameDay(AdDataCache.OBLATIX_LIVEING_ADVERTISE_CATCH_TIME.get()
                            .get(AdShowRuleUtils.getInstance().getUserId()), currentTime, TimeZone.getDefault()))) {
                        setLiveAdvertisement(null);//清空liveAdvertisement
                        return null;
                    }
                }
            } catch (Exception e) {
                LogUtil.d("SplashAdCache", e.getMessage());
                e.printStackTrace();
                setLiveAdvertisement(null);
                liveAdvertisement = null;
            }
        }
        return liveAdvertisement;
    }

    /**
     * 获取开机广告，过期或非当日缓存时清空并返回null
     */
    public Advertisement getLoadingAdvertisement() {

        if (loadingAdvertisement == null) {
            try {

                loadingAdvertisement = GlobalVariable.OBLATIX_LOADING_ADVERTISE.get();
                if (loadingAdvertisement != null) {
                    long endTime = dataToTime(loadingAdvertisement.getExpireTime());
                    long currentTime = System.currentTimeMillis();
                    if (!(currentTime < endTime && isSameDay(AdDataCache.OBLATIX_LOADING_ADVERTISE_CATCH_TIME.get()
                            .get(AdShowRuleUtils.getInstance().getUserId()), currentTime, TimeZone.getDefault()))) {
                        setLoadingAdvertisement(null);//清空loadingAdvertisement
                        LogUtil.d("SplashAdCache", "没有缓存广告");
                        return null;
                    } else {
                        LogUtil.d("SplashAdCache", "有缓存广告");
                        // A valid, same-day ad is still dropped unless it reports itself as
                        // today's cache ad; the field is then cleared and the method falls through
                        // to return null.
                        if (loadingAdvertisement.isTodayCacheAd()) {
                            return loadingAdvertisement;
                        }
                        setLoadingAdvertisement(null);//清空loadingAdvertisement
                        LogUtil.d("SplashAdCache", "非今日缓存广告");
                    }
                }
            } catch (Exception e) {
                // Unlike the other two getters, this catch returns null at once.
                LogUtil.d("SplashAdCache", e.getMessage());
                e.printStackTrace();
                setLoadingAdvertisement(null);
                return null;
            }
        }
        LogUtil.d("SplashAdCache", "没有缓存广告");

        return loadingAdvertisement;
    }

    public boolean isSameDay(long time1, long time2, TimeZone inTz) {
        // True only when the times are less than 24 hours apart in either direction and have the
        // same day number in inTz.
        long delta = time1 - time2;
        return delta < 1000 * 60 * 60 * 24 && delta > -1 * 1000 * 60 * 60 * 24
                && toDayNumber(time1, inTz) == toDayNumber(time2, inTz);
    }

    /**
     * 转换成天的方式
     */
    public final long toDayNumber(long time, TimeZone tz) {
        // Shifts epoch milliseconds by the zone offset at that instant, then integer-divides by
        // 86,400,000. Example: 90,000,000 ms with a +8 hour offset gives 118,800,000 / 86,400,000
        // = 1.
        return (time + tz.getOffset(time)) / (1000 * 60 * 60 * 24);
    }

    /**
     * 设置首页重启的广告缓存，非空时记录当前用户的缓存时间
     */
    public void setHomeAdvertisement(Advertisement homeAdvertisement) {
        // Passing null also clears the store; the cache time is only written for a non-null ad.
        this.homeAdvertisement = homeAdvertisement;

        GlobalVariable.OBLATIX_HOMEPAGE_ADVERTISE.set(this.homeAdvertisement);
        if (homeAdvertisement != null) {
            saveHomeAdCacheTime();
        }
    }

    /**
     * 设置直播的广告缓存，非空时记录当前用户的缓存时间
     */
    public void setLiveAdvertisement(Advertisement liveAdvertisement) {
        this.liveAdvertisement = liveAdvertisement;
        GlobalVariable.OBLATIX_LIVEING_ADVERTISE.set(this.liveAdvertisement);
        if (liveAdvertisement != null) {
            saveLiveAdCacheTime();
        }
    }


    /**
     * 设置开机的广告缓存，非空时记录当前用户的缓存时间
     */

    public void setLoadingAdvertisement(Advertisement loadingAdvertisement) {
        this.loadingAdvertisement = loadingAdvertisement;
        GlobalVariable.OBLATIX_LOADING_ADVERTISE.set(this.loadingAdvertisement);
        if (loadingAdvertisement != null) {
            saveLoadingAdCacheTime();
        }
    }

    public final void saveHomeAdCacheTime() {
        // Reads the per-user map, sets the current user's entry to now and writes the map back, so
        // the getter's same-day check counts from the most recent set.
        HashMap<String, Long> timeMap = AdDataCache.OBLATIX_HOMEPAGE_ADVERTISE_CATCH_TIME.get();
        timeMap.put(AdShowRuleUtils.getInstance().getUserId(), System.currentTimeMillis());
        AdDataCache.OBLATIX_HOMEPAGE_ADVERTISE_CATCH_TIME.set(timeMap);
    }

    public final void saveLiveAdCacheTime() {
        HashMap<String, Long> timeMap = AdDataCache.OBLATIX_LIVEING_ADVERTISE_CATCH_TIME.get();
        timeMap.put(AdShowRuleUtils.getInstance().getUserId(), System.currentTimeMillis());
        AdDataCache.OBLATIX_LIVEING_ADVERTISE_CATCH_TIME.set(timeMap);
    }

    public final void saveLoadingAdCacheTime() {
        HashMap<String, Long> timeMap = AdDataCache.OBLATIX_LOADING_ADVERTISE_CATCH_TIME.get();
        timeMap.put(AdShowRuleUtils.getInstance().getUserId(), System.currentTimeMillis());
        AdDataCache.OBLATIX_LOADING_ADVERTISE_CATCH_TIME.set(timeMap);
    }
}
