package com.videogo.playbackcomponent.cache

import com.videogo.playbackcomponent.applicationlike.PlayBackApplication
import com.videogo.playerdata.base.BaseCacheData
import java.lang.reflect.Type

/**
 * A cached value of the playback module (see [PlayBackVariable]).
 */
class PlayBackCacheData<T>(
    key: String,
    cachePolicy: BaseCacheData.CachePolicy,
    userData: Boolean,
    type: Type?,
    defaultValue: T?
) : BaseCacheData<T>(PlayBackApplication.MODULE_NAME, key, cachePolicy, userData, type!!, defaultValue)
