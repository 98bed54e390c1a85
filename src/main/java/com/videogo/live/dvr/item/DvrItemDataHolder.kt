/*
 * Adds DVR-specific decryption and high-video-quality flags to the shared player item data.
 */
package com.videogo.live.dvr.item

import com.videogo.live.base.item.PlayerItemDataHolder

interface DvrItemDataHolder : PlayerItemDataHolder {
    /**
     * 是否需要解密
     * */
    var decryptFlag:Boolean
    /**
     * 视频清晰度是否是高
     * */
    var videoQualityMode:Boolean
}
