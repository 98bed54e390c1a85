package com.videogo.playbackcomponent.cache

import com.videogo.playerdata.base.BaseCacheData

/**
 * 回放、时间轴、云存储、云分享等相关配置的缓存存储
 */
object PlayBackVariable {
    /**
     * 记录未开通云提示框（off状态 ）首次显示的时间
     */
    val CLOUD_OFF_POPUP_SHOW_TIME: PlayBackCacheData<Long?> = PlayBackCacheData(
        "CLOUD_OFF_POPUP_SHOW_TIME",
        BaseCacheData.CachePolicy.PERSIST_STORAGE,
        true,
        Long::class.javaPrimitiveType,
        0L
    )

    /**
     * 记录云存储到期tab云存储红点显示时间
     */
    val CLOUD_EXPIRE_REDDOT_TIME: PlayBackCacheData<Long?> = PlayBackCacheData(
        "CLOUD_EXPIRE_REDDOT_TIME",
        BaseCacheData.CachePolicy.PERSIST_STORAGE,
        true,
        Long::class.javaPrimitiveType,
        0L
    )

    /**
     * 记录云存储到期(EXPIRE )弹窗首次显示的时间
     */
    val CLOUD_EXPIRE_POPUP_SHOW_TIME: PlayBackCacheData<Long?> = PlayBackCacheData(
        "CLOUD_EXPIRE_POPUP_SHOW_TIME",
        BaseCacheData.CachePolicy.PERSIST_STORAGE,
        true,
        Long::class.javaPrimitiveType,
        0L
    )

    /**
     * 记录云存储到期(EXPIREWITHVIDEOS )弹窗首次显示的时间
     */
    val CLOUD_EXPIREWITHVIDEOS_POPUP_SHOW_TIME: PlayBackCacheData<Long?> = PlayBackCacheData(
        "CLOUD_EXPIREWITHVIDEOS_POPUP_SHOW_TIME",
        BaseCacheData.CachePolicy.PERSIST_STORAGE,
        true,
        Long::class.javaPrimitiveType,
        0L
    )

    /**
     * 记录云存储将到期(WILLEXPIRE)弹窗显示时间
     */
    val CLOUD_WILLEXPIRE_POPUP_SHOW_TIME: PlayBackCacheData<Long?> = PlayBackCacheData(
        "CLOUD_WILLEXPIRE_POPUP_SHOW_TIME",
        BaseCacheData.CachePolicy.PERSIST_STORAGE,
        true,
        Long::class.javaPrimitiveType,
        0L
    )

    /**
     * 记录设备异常红点显示时间
     */
    val LOACL_DEVICEEXCEPTION_REDDOT_TIME: PlayBackCacheData<Long?> = PlayBackCacheData(
        "LOACL_DEVICEEXCEPTION_REDDOT_TIME",
        BaseCacheData.CachePolicy.PERSIST_STORAGE,
        true,
        Long::class.javaPrimitiveType,
        0L
    )

    /**
     * 记录最后一次进入回放页的时间
     */
    val PLAYBACK_LASTINTO_EXPIRECLOUD_TIME: PlayBackCacheData<Long?> = PlayBackCacheData(
        "PLAYBACK_LASTINTO_EXPIRECLOUD_TIME",
        BaseCacheData.CachePolicy.PERSIST_STORAGE,
        true,
        Long::class.javaPrimitiveType,
        0L
    )

    /**
     * 回放页云存储提示显示时间，默认为0
     */
    val PLAYBACK_CLOUDTIPS_SHOW_TIME: PlayBackCacheData<Long?> = PlayBackCacheData(
        "PLAYBACK_CLOUDTIPS_SHOW_TIME",
        BaseCacheData.CachePolicy.PERSIST_STORAGE,
        true,
        Long::class.javaPrimitiveType,
        0L
    )

    /**
     * 是否首次进入时间轴，默认为true
     */
    val PLAYBACK_TIMELINE_FIRSTTIME: PlayBackCacheData<Boolean?> = PlayBackCacheData(
        "PLAYBACK_TIMELINE_FIRSTTIME",
        BaseCacheData.CachePolicy.PERSIST_STORAGE,
        true,
        Boolean::class.javaPrimitiveType,
        true
    )
}
