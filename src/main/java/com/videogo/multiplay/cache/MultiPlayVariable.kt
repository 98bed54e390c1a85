/*
 * Declares the module's persisted cache entries, plus a helper that builds per-channel keys. Each
 * entry is a MultiPlayCacheData with a key, a storage policy, a flag, a value type and a default.
 */
package com.videogo.multiplay.cache

import com.videogo.playerdata.base.BaseCacheData

object MultiPlayVariable {

    /**
     * 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms; the leading 7L makes the whole product a Long.
     */
    const val ONE_WEEK_MILLIS = 7L * 24 * 60 * 60 * 1000

    /**
     * 低电量提示提示时间
     */
    val LOW_BATTERY_HINT_TIME = MultiPlayCacheData(
            "LOW_BATTERY_HINT_TIME",
            BaseCacheData.CachePolicy.PERSIST_STORAGE,
            true,
            Long::class.java,
            0L
    )

    /**
     * 操作提示双击次数
     */
    val DOUBLE_CLICK_HINT_COUNT = MultiPlayCacheData(
            "DOUBLE_CLICK_HINT_COUNT",
            BaseCacheData.CachePolicy.PERSIST_STORAGE,
            false,
            Int::class.java,
            0
    )

    /**
     * 不支持的码流类型
     */
    val UNSUPPORT_STREAM_TYPE = MultiPlayCacheData(
            "UNSUPPORT_STREAM_TYPE",
            BaseCacheData.CachePolicy.PERSIST_STORAGE,
            false,
            Long::class.java,
            0L
    )

    /**
     * 是否已进入过多屏播放
     */
    val HAS_IN_MULTIPLAY = MultiPlayCacheData(
            "HAS_IN_MULTIPLAY",
            BaseCacheData.CachePolicy.PERSIST_STORAGE,
            false,
            Boolean::class.java,
            false
    )

    /**
     * Joins serial and channel with '&': for example, ("ABC", 1) gives "ABC&1", and a null serial
     * becomes the text "null".
     */
    fun getPlayDataKey(deviceSerial: String?, channelNo: Int) = "$deviceSerial&$channelNo"
}
