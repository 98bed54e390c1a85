package com.videogo.liveplay.cache

import com.videogo.liveplay.applicationlike.LivePlayApplication
import com.videogo.playerdata.base.BaseCacheData
import java.lang.reflect.Type

/**
 * A cached value of the live play module (see [LivePlayVariable]).
 */
class LivePlayCacheData<T>(
    key: String,
    cachePolicy: BaseCacheData.CachePolicy,
    userData: Boolean,
    type: Type,
    defaultValue: T?
) : BaseCacheData<T>(LivePlayApplication.MODULE_NAME, key, cachePolicy, userData, type, defaultValue)
