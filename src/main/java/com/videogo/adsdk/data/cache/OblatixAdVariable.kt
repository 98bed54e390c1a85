/*
 * Declares the shared cache slots used across the ad SDK, each naming its key, Type, default and
 * scope. All of them use PERSIST_STORAGE, so each survives restarts in MMKV. Six are user-scoped
 * and go through the user store, which is absent when no user store is open. The other three go
 * through the module-wide store.
 */
package com.videogo.adsdk.data.cache

import com.google.gson.reflect.TypeToken
import com.videogo.adsdk.app.ApplicationInfo
import com.videogo.adsdk.data.model.AdDayActionInfo
import com.videogo.adsdk.data.model.AdSdkConfigInfo
import com.videogo.adsdk.data.model.AdvertisementInfo

object OblatixAdVariable {

    /**
     * The Type is a TypeToken for ArrayList<String>, so the list is stored as JSON and parsed back
     * through gson. There is no default, so a miss returns null.
     */
    val SUPPORT_APP_LIST = OblatixAdCacheData<List<String>>(
        key = "SUPPORT_APP_LIST",
        cachePolicy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        userData = false,
        type = object : TypeToken<ArrayList<String>>(){}.type,
        defaultValue = null
    )

    val ADVERTISEMENT_CACHE = OblatixAdCacheData<AdvertisementInfo>(
        key = "ADVERTISEMENT_CACHE",
        cachePolicy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        userData = true,
        type = AdvertisementInfo::class.java,
        defaultValue = null
    )

    val AD_SDK_CONFIG = OblatixAdCacheData<AdSdkConfigInfo>(
        key = "AD_SDK_CONFIG",
        cachePolicy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        userData = true,
        type = AdSdkConfigInfo::class.java,
        defaultValue = null
    )

    /**
     * The primitive long class is passed so get and set take the decodeLong and encode(Long)
     * branches, not the JSON branch. A missing key reads as 0L.
     */
    val AD_EXPOSE_TIME = OblatixAdCacheData<Long>(
        key = "AD_EXPOSE_TIME",
        cachePolicy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        userData = true,
        type = Long::class.javaPrimitiveType!!,
        defaultValue = 0L
    )

    val AD_SKIP_TIME = OblatixAdCacheData<Long>(
        key = "AD_SKIP_TIME",
        cachePolicy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        userData = true,
        type = Long::class.javaPrimitiveType!!,
        defaultValue = 0L
    )

    /**
     * The same default instance is returned on every miss, and it is not placed into the memory
     * map.
     */
    val AD_ACTION_INFO = OblatixAdCacheData<AdDayActionInfo>(
        key = "AD_ACTION_INFO",
        cachePolicy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        userData = true,
        type = AdDayActionInfo::class.java,
        defaultValue = AdDayActionInfo()
    )

    /**
     * Module-wide and stored as JSON through the HashMap TypeToken. A miss returns the single
     * empty HashMap default.
     */
    val AD_RESOURCE_CACHE_TIME = OblatixAdCacheData<Map<String, Long>>(
        key = "AD_RESOURCE_CACHE_TIME",
        cachePolicy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        userData = false,
        type = object : TypeToken<HashMap<String, Long>>() {}.type,
        defaultValue = HashMap()
    )

    /**
     * 应用信息
     */
    val APPLICATION_INFO = OblatixAdCacheData<ApplicationInfo>(
        key = "APPLICATION_INFO",
        cachePolicy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        userData = false,
        type = ApplicationInfo::class.java,
        defaultValue = null
    )

    /**
     * The primitive boolean class routes storage through decodeBool and encode(Boolean). A user
     * with no stored flag, or no open user store, reads false.
     */
    val DEVICE_OWN_FLAG = OblatixAdCacheData<Boolean>(
        key = "DEVICE_OWN_FLAG",
        cachePolicy = OblatixAdCacheData.CachePolicy.PERSIST_STORAGE,
        userData = true,
        type = Boolean::class.javaPrimitiveType!!,
        defaultValue = false
    )
}
