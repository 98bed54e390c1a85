/*
 * Extends PlayerItemDataHolder with per-item live play state: a nullable share notice and three
 * boolean flags, each with a getter and setter, plus read-only capability checks.
 */
package com.videogo.liveplay.item

import com.videogo.play.component.base.item.PlayerItemDataHolder
import com.videogo.play.component.data.model.ShareNoticeInfo

interface YsItemDataHolder : PlayerItemDataHolder {

    fun getShareNotice(): ShareNoticeInfo?

    fun setShareNotice(shareNotice: ShareNoticeInfo?)

    fun getPlayOperateFlag(): Boolean

    fun setPlayOperateFlag(playOperateFlag: Boolean)

    fun isDecryptByOtherPage(): Boolean

    fun setDecryptByOtherPage(decryptByOtherPage: Boolean)

    fun isStopBySpecialScene(): Boolean

    fun setStopBySpecialScene(stopBySpecialScene: Boolean)

    /**
     * These four checks have no setters here, so callers can only read them through this
     * interface.
     */
    fun supportPlayLimitBuy(): Boolean

    fun supportChannelTalk(): Boolean

    fun supportTalkVolumeAdj(): Boolean

    fun needShowSecurityTip(): Boolean

}
