package com.videogo.baseplay.cache

import com.videogo.baseplay.applicationlike.BasePlayApplication
import com.videogo.playerdata.base.BaseCacheData
import java.lang.reflect.Type

/**
 * A cached value of the base play module (see [BasePlayVariable]).
 */
class BasePlayCacheData<T>(
    key: String,
    cachePolicy: BaseCacheData.CachePolicy,
    userData: Boolean,
    type: Type,
    defaultValue: T?
) : BaseCacheData<T>(BasePlayApplication.MODULE_NAME, key, cachePolicy, userData, type, defaultValue)
