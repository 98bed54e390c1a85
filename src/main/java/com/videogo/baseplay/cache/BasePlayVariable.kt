package com.videogo.baseplay.cache

import com.google.gson.reflect.TypeToken
import com.videogo.playerdata.base.BaseCacheData

object BasePlayVariable {

    /**
     * 低电量提示时间: device serial to the time (ms, as text) its low-battery hint was last shown
     */
    val LOW_BATTERY_HINT_TIME = BasePlayCacheData<HashMap<String, String>>(
        "LOW_BATTERY_HINT_TIME",
        BaseCacheData.CachePolicy.PERSIST_STORAGE,
        true,
        object : TypeToken<HashMap<String, String>>() {}.type,
        HashMap()
    )
}
