/*
 * Defines the ad module's persisted settings as typed static AdDataCache constants on top of
 * LocalVariable. Each constant is built from a numeric id, a cache policy, a value type and a
 * default. Every constant shares three static fields: an MMKV store opened in multi-process mode,
 * a SecuritySpace under the same store name, and a SparseArray of values. init must run before
 * use, because values and securitySpace stay null until then; getPreferences, by contrast, opens
 * the store lazily if it is missing. getSeed supplies a SHA-256 digest whose input depends on the
 * cache policy.
 */
package com.videogo.utils;

import android.content.Context;
import android.util.SparseArray;

import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.videogo.adparam.AdShowRuleGrayInfo;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.security.SecuritySpace;
import com.videogo.util.EncryptUtils;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.util.LocalVariable;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: 广告数据缓存
 */
public class AdDataCache<T> extends LocalVariable<T> {

    /**
     * Ids run from 0 to 17 across the constants with no repeats, so a new constant would take the
     * next free id. The anonymous TypeToken subclass keeps the full generic type, here
     * HashMap<String, Long>, which a plain Class object cannot express.
     */
    public static final AdDataCache<HashMap<String, Long>> AD_CLOSED_LAST_TIME =
            new AdDataCache<>(0,
                    LocalCachePolicy.CACHE, new TypeToken<HashMap<String, Long>>() {
            }.getType(), new HashMap());

    /**
     * Holds a single epoch-millisecond value. meanTimeBetweenStartinglog in AdModuleDcLogUtil
     * reads it and then overwrites it with the current time, and this 0L default is what keeps the
     * very first start from being logged as an interval.
     */
    public static final AdDataCache<Long> SPLASH_VIEW_SHOW_TIME =
            new AdDataCache<>(1,
                    LocalCachePolicy.CACHE, Long.class, 0L);


    /**
     * The only constant whose default is null; every map and SparseArray constant starts from an
     * empty instance, and SPLASH_VIEW_SHOW_TIME starts from 0L.
     */
    public static final AdDataCache<List<String>> APP_LIST =
            new AdDataCache<>(2,
                    LocalCachePolicy.CACHE, new TypeToken<List<String>>() {
            }.getType(), null);


    public static final AdDataCache<HashMap<String, Long>> SPLASH_AD_SHOW_TIME =
            new AdDataCache<>(3,
                    LocalCachePolicy.CACHE, new TypeToken<HashMap<String, Long>>() {
            }.getType(), new HashMap());

    public static final AdDataCache<HashMap<String, Integer>> SPLASH_AD_SHOW_NUM =
            new AdDataCache<>(4,
                    LocalCachePolicy.CACHE, new TypeToken<HashMap<String, Integer>>() {
            }.getType(), new HashMap());


    public static final AdDataCache<HashMap<String, Long>> SPLASH_AD_CLICK_SKIP_TIME =
            new AdDataCache<>(5,
                    LocalCachePolicy.CACHE, new TypeToken<HashMap<String, Long>>() {
            }.getType(), new HashMap());

    public static final AdDataCache<HashMap<String, Integer>> SPLASH_AD_CLICK_SKIP_NUM =
            new AdDataCache<>(6,
                    LocalCachePolicy.CACHE, new TypeToken<HashMap<String, Integer>>() {
            }.getType(), new HashMap());


    public static final AdDataCache<HashMap<String, Long>> USER_REGISTER_TIME =
            new AdDataCache<>(7,
                    LocalCachePolicy.CACHE, new TypeToken<HashMap<String, Long>>() {
            }.getType(), new HashMap());

    public static final AdDataCache<HashMap<String, AdShowRuleGrayInfo>> SPLASH_AD_SHOW_RULE_GRAY_INFO =
            new AdDataCache<>(8,
                    LocalCachePolicy.CACHE, new TypeToken<HashMap<String, AdShowRuleGrayInfo>>() {
            }.getType(), new HashMap());


    public static final AdDataCache<HashMap<String, Long>> OBLATIX_LOADING_ADVERTISE_CATCH_TIME =
            new AdDataCache<>(9,
                    LocalCachePolicy.CACHE, new TypeToken<HashMap<String, Long>>() {
            }.getType(), new HashMap());


    public static final AdDataCache<HashMap<String, Long>> OBLATIX_HOMEPAGE_ADVERTISE_CATCH_TIME =
            new AdDataCache<>(10,
                    LocalCachePolicy.CACHE, new TypeToken<HashMap<String, Long>>() {
            }.getType(), new HashMap());

    public static final AdDataCache<HashMap<String, Long>> OBLATIX_LIVEING_ADVERTISE_CATCH_TIME =
            new AdDataCache<>(11,
                    LocalCachePolicy.CACHE, new TypeToken<HashMap<String, Long>>() {
            }.getType(), new HashMap());

    public static final AdDataCache<HashMap<String, Integer>> SPLASH_AD_CONTINUS_SHOW_NUM =
            new AdDataCache<>(12,
                    LocalCachePolicy.CACHE, new TypeToken<HashMap<String, Integer>>() {
            }.getType(), new HashMap());

    public static final AdDataCache<HashMap<String, Integer>> SPLASH_AD_CONTINUS_CLICK_SKIP_NUM =
            new AdDataCache<>(13,
                    LocalCachePolicy.CACHE, new TypeToken<HashMap<String, Integer>>() {
            }.getType(), new HashMap());

    public static final AdDataCache<HashMap<String, Boolean>> SPLASH_AD_CONTINUS_CLICK_SKIP_GUIDE =
            new AdDataCache<>(14,
                    LocalCachePolicy.CACHE, new TypeToken<HashMap<String, Boolean>>() {
            }.getType(), new HashMap());

    public static final AdDataCache<HashMap<String, Advertisement>> COMMON_AD_CATCH =
            new AdDataCache<>(15,
                    LocalCachePolicy.CACHE, new TypeToken<HashMap<String, Advertisement>>() {
            }.getType(), new HashMap());

    /**
     * The one entry backed by an android SparseArray, keyed by int, instead of a String-keyed
     * HashMap.
     */
    public static final AdDataCache<SparseArray<String>> COMMON_AD_CATCH_TIME =
            new AdDataCache<>(16,
                    LocalCachePolicy.CACHE, new TypeToken<SparseArray<String>>() {
            }.getType(), new SparseArray());

    public static final AdDataCache<HashMap<String, Boolean>> DEVICE_OWN_FLAG =
            new AdDataCache<>(17,
                    LocalCachePolicy.CACHE, new TypeToken<HashMap<String, Boolean>>() {
            }.getType(), new HashMap());

    /**
     * init replaces this with a new empty SparseArray each time it runs, so a second call to init
     * drops whatever the previous array held.
     */
    public static SparseArray<Object> values;
    /**
     * Assigned only by createPreferences, which is synchronized so that concurrent first calls end
     * up with one store.
     */
    public static MMKV preferences = null;
    public static SecuritySpace securitySpace;

    public AdDataCache(int id, LocalCachePolicy policy, Type type, T defaultValue) {
        super(id, policy, type, defaultValue);
    }

    public AdDataCache(int id, Class<T> type, T defaultValue) {
        super(id, type, defaultValue);
    }


    /**
     * The null check makes repeated calls keep the first MMKV instance. MULTI_PROCESS_MODE lets
     * several processes of the app share the store with id AD_MODULE_PREFERENCE_NAME.
     */
    public static synchronized void createPreferences(Context context) {
        if (preferences != null) {
            return;
        }
        preferences = MMKV.mmkvWithID("AD_MODULE_PREFERENCE_NAME", MMKV.MULTI_PROCESS_MODE);
    }

    /**
     * Call once with a context before reading or writing any constant, since values and
     * securitySpace have no other initializer. The security space and the MMKV store are opened
     * under the same name.
     */
    public static void init(Context context) {
        values = new SparseArray<>();
        securitySpace = SecuritySpace.getInstance(context, "AD_MODULE_PREFERENCE_NAME");
        createPreferences(context);
    }


    @Override
    public MMKV getPreferences() {
        // Falls back to the context held by LocalInfo, so the store can still be opened when init
        // has not run yet.
        if (preferences == null) {
            createPreferences(LocalInfo.getInstance().getContext());
        }
        return preferences;
    }

    @Override
    public SecuritySpace getSecuritySpace() {
        return securitySpace;
    }

    /**
     * For USER_ENCRYPT and SECURITY_USER_ENCRYPT the seed hashes the user id concatenated with the
     * app UUID, so it changes when the user changes. Every other policy hashes the app UUID alone,
     * which gives the same seed for all users of one install.
     */
    @Override
    public String getSeed(LocalCachePolicy policy) {
        if (policy == LocalCachePolicy.USER_ENCRYPT || policy == LocalCachePolicy.SECURITY_USER_ENCRYPT) {
            return EncryptUtils.SHA256.digest(GlobalVariable.USER_ID.get() + GlobalVariable.APP_UUID.get());
        } else {
            return EncryptUtils.SHA256.digest(GlobalVariable.APP_UUID.get());
        }
    }

    @Override
    public SparseArray<Object> getValues() {
        return values;
    }


}
