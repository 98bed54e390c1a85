package com.videogo.playerdata.cache

import com.videogo.playerdata.PlayDataApplication
import com.videogo.playerdata.base.BaseCacheData
import java.lang.reflect.Type

/**
 * A cached value of the play data module (see [PlayDataVariable]).
 */
class PlayCacheData<T>(
    key: String,
    cachePolicy: BaseCacheData.CachePolicy,
    userData: Boolean,
    type: Type,
    defaultValue: T?
) : BaseCacheData<T>(PlayDataApplication.MODULE_NAME, key, cachePolicy, userData, type, defaultValue)
