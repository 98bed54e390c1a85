/*
 * Declares the module's named cache entries as PlayCacheData values held in one object. Each entry
 * is built from a string key, a BaseCacheData cache policy, a boolean flag, the value's Java class
 * and a default value. Because the entries live in an object, every caller that reads or writes a
 * key goes through the same instance.
 */
package com.videogo.playerdata.cache

import com.videogo.playerdata.base.BaseCacheData

/**
 * The network-tip and multi-play flags use MEMORY_CACHE, and every other entry uses
 * PERSIST_STORAGE, including all cloud-space entries, whose defaults are 0 or 0L. In Kotlin,
 * Int::class.java and Long::class.java resolve to the primitive int and long classes.
 */
object PlayDataVariable {

    /** -------------播放缓存变量------------------*/
    /**
     * 网络切换提示
     */
    val NET_TIP_SHOWN = PlayCacheData<Boolean>("NET_TIP_SHOWN", BaseCacheData.CachePolicy.MEMORY_CACHE, true, Boolean::class.java, false)
    /**
     * Same arguments as NET_TIP_SHOWN, with memory policy, flag true and default false; only the
     * key differs.
     */
    val NET_DEVICETIP_SHOWN = PlayCacheData<Boolean>("NET_DEVICETIP_SHOWN", BaseCacheData.CachePolicy.MEMORY_CACHE, true, Boolean::class.java, false)
    /**
     * Also memory policy, flag true and default false, keyed separately from the two tips above.
     */
    val LIVE_DEVICE_NET_TIP_SHOWN = PlayCacheData<Boolean>("LIVE_DEVICE_NET_TIP_SHOWN", BaseCacheData.CachePolicy.MEMORY_CACHE, true, Boolean::class.java, false)
    /**
     * 预览返回广告
     */
    val PREVIEW_BACK_AD_CLOSE = PlayCacheData<String>("PREVIEW_BACK_AD_CLOSE", BaseCacheData.CachePolicy.PERSIST_STORAGE, true, String::class.java, "")
    /**
     * 四方云台提醒
     */
    val FEC_4PTZ_HINT_SHOW_FLAG = PlayCacheData<Boolean>("FEC_4PTZ_HINT_SHOW_FLAG", BaseCacheData.CachePolicy.PERSIST_STORAGE, true, Boolean::class.java, false)
    /**
     * The three multi-play entries pass false as the third argument, unlike the tip flags above,
     * and keep memory policy with a false default.
     */
    val MULTI_PLAY_NET_TIP = PlayCacheData<Boolean>("MULTI_PLAY_NET_TIP", BaseCacheData.CachePolicy.MEMORY_CACHE, false, Boolean::class.java, false) /* 是否已提示非WiFi */
    val MULTI_PLAY_NET_DIALOG = PlayCacheData<Boolean>("MULTI_PLAY_NET_DIALOG", BaseCacheData.CachePolicy.MEMORY_CACHE, false, Boolean::class.java, false) /* 是否是对话框进行的通知 */
    /**
     * Same arguments as the two entries above; only the key differs.
     */
    val MULTI_PLAY_NET_SELECTION = PlayCacheData<Boolean>("MULTI_PLAY_NET_SELECTION", BaseCacheData.CachePolicy.MEMORY_CACHE, false, Boolean::class.java, false) /* 是否选择仅在wifi用GPRS播放 */
    /**
     * 回放/下载抢占灰度配置
     */
    val PLAYBACK_BUSHOLD_GRAY = PlayCacheData<Int>("PLAYBACK_BUSHOLD_GRAY", BaseCacheData.CachePolicy.PERSIST_STORAGE, true, Int::class.java, 1)

    /** 播放图像变幻 */
    val PLAY_IMAGE_DYNAMIC = PlayCacheData<String>("PLAY_IMAGE_DYNAMIC", BaseCacheData.CachePolicy.PERSIST_STORAGE, false, String::class.java, "")

/** -------------cloudSpace cache------------------*/

    /**
     * CLOUDSPACE_BACKUP_POPUP 云空间备份是否需要弹窗提示
     */
    val CLOUDSPACE_BACKUP_POPUP = PlayCacheData<Long>("CLOUDSPACE_BACKUP_POPUP", BaseCacheData.CachePolicy.PERSIST_STORAGE, false, Long::class.java, 0L)

    /**
    * CLOUDSPACE_BACKUP_REDDOT 云空间备份是否需要显示小红点
    */
    val CLOUDSPACE_BACKUP_REDDOT = PlayCacheData<Long>("CLOUDSPACE_BACKUP_REDDOT", BaseCacheData.CachePolicy.PERSIST_STORAGE, false, Long::class.java, 0L)

    /**
     * CLOUDSPACE_CLOUDSPACE_POPUP 云空间是否需要弹窗提示
     */
    val CLOUDSPACE_CLOUDSPACE_POPUP = PlayCacheData<Long>("CLOUDSPACE_CLOUDSPACE_POPUP", BaseCacheData.CachePolicy.PERSIST_STORAGE, false, Long::class.java, 0L)

    /**
     * CLOUDSPACE_BACKUP_TIPS_TIMES 云空间配额满提示次数
     */
    val CLOUDSPACE_BACKUP_TIPS_TIMES = PlayCacheData<Int>("CLOUDSPACE_BACKUP_TIPS_TIMES", BaseCacheData.CachePolicy.PERSIST_STORAGE, false, Int::class.java, 0)

    /**
     * CLOUDSPACE_BACKUP_TIPS_LASTTIME 云空间配额满提示时间
     */
    val CLOUDSPACE_BACKUP_TIPS_LASTTIME = PlayCacheData<Long>("CLOUDSPACE_BACKUP_TIPS_LASTTIME", BaseCacheData.CachePolicy.PERSIST_STORAGE, false, Long::class.java, 0)
}
