/*
 * Holds the live-play component's cached settings as shared singletons. Each entry is a
 * LivePlayCacheData built from a string key that matches its property name, the PERSIST_STORAGE
 * policy, a flag, the value class and an initial value. LINK_SHOW is the only entry that passes
 * false as the flag. Since every entry is looked up by its key string, keys must stay unique.
 */
package com.videogo.liveplay.cache

import com.videogo.play.component.data.model.ShareNoticeInfo
import com.videogo.playerdata.base.BaseCacheData

object LivePlayVariable {
    /*
     * 语音助手的箭头方向
     * */
    val LEFT_TOP: Int = 1
    /**
     * These direction codes run from 1 to 4, and ASSISTANT_VIEW_DIRECTION stores one of them.
     */
    val LEFT_BOTTOM: Int = 2
    val RIGHT_TOP: Int = 3
    val RIGHT_BOTTOM: Int = 4

    /**
     * Typed as Int and given RIGHT_BOTTOM (4) as its initial value, so the arrow starts at the
     * bottom-right corner.
     */
    val ASSISTANT_VIEW_DIRECTION: LivePlayCacheData<Int> =
        LivePlayCacheData(
            "ASSISTANT_VIEW_DIRECTION",
            BaseCacheData.CachePolicy.PERSIST_STORAGE,
            true,
            Int::class.java,
            RIGHT_BOTTOM
        )

    /**
     * 设备 加密弹窗提示
     */
    val DEVICE_ENCRYPT_GUIDE_TIME: LivePlayCacheData<Long> =
        LivePlayCacheData(
            "DEVICE_ENCRYPT_GUIDE_TIME",
            BaseCacheData.CachePolicy.PERSIST_STORAGE,
            true,
            Long::class.java,
            0L
        )

    /**
     * 设备 vdh引导提示
     */
    val VDH_GUIDE_SHOW: LivePlayCacheData<Boolean> =
        LivePlayCacheData(
            "VDH_GUIDE_SHOW",
            BaseCacheData.CachePolicy.PERSIST_STORAGE,
            true,
            Boolean::class.java,
            false
        )

    /**
     * 设备 红外灯提示
     */
    val INFRARED_LAMP_HINT_TIME: LivePlayCacheData<Long> =
        LivePlayCacheData(
            "INFRARED_LAMP_HINT_TIME",
            BaseCacheData.CachePolicy.PERSIST_STORAGE,
            true,
            Long::class.java,
            0L
        )

    /**
     * 分享提示信息
     * */
    val SHARE_NOTICE_INFO: LivePlayCacheData<ShareNoticeInfo> =
        LivePlayCacheData(
            "SHARE_NOTICE_INFO",
            BaseCacheData.CachePolicy.PERSIST_STORAGE,
            true,
            ShareNoticeInfo::class.java,
            ShareNoticeInfo()
        )

    /**
     * 设备 联动小红点
     */
    val LINK_SHOW: LivePlayCacheData<Boolean> =
        LivePlayCacheData(
            "LINK_SHOW",
            BaseCacheData.CachePolicy.PERSIST_STORAGE,
            false,
            Boolean::class.java,
            false
        )
}
