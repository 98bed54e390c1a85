package com.videogo.multiplay.cache

import com.videogo.multiplay.applicationlike.MultiplayApplication
import com.videogo.playerdata.base.BaseCacheData
import java.lang.reflect.Type

/**
 * A cached value of the multi-screen play module (see [MultiPlayVariable]).
 */
class MultiPlayCacheData<T>(
    key: String,
    cachePolicy: BaseCacheData.CachePolicy,
    userData: Boolean,
    type: Type,
    defaultValue: T?
) : BaseCacheData<T>(MultiplayApplication.MODULE_NAME, key, cachePolicy, userData, type, defaultValue)
