/*
 * Supplies single-window operation data for experience playback. It creates an experience item
 * data holder for each serial and channel, reports one play window and refuses position swaps. It
 * exposes no camera info and saves nothing.
 */
package com.videogo.live.experience.operation

import com.videogo.live.base.item.GeneralCameraInfo
import com.videogo.live.base.operation.BasePlayerOperationDataHolder
import com.videogo.live.base.operation.PlayerMode
import com.videogo.live.experience.item.XpItemDataHolder
import com.videogo.live.experience.item.XpPlayerItemDataHolder

class XpPlayerOperationDataHolder(playerMode: PlayerMode) :
    BasePlayerOperationDataHolder<XpItemDataHolder>(playerMode),
    XpOperationDataHolder<XpItemDataHolder> {

    override fun saveOperationData() {
    }

    override fun getPlayerDataHolder(deviceSerial: String?, channelNo: Int): XpItemDataHolder {
        return XpPlayerItemDataHolder(deviceSerial, channelNo)
    }

    override fun getPlayWindowCount(): Int {
        return 1
    }

    /**
     * Always refuses, leaving the single window in place.
     */
    override fun swapPosition(origin: Int, to: Int): Boolean {
        return false
    }

    /**
     * Returns null for every position, so callers see no camera info.
     */
    override fun getCameraInfo(position: Int): GeneralCameraInfo? {
        return null
    }

    override fun getAllCameraInfo(): List<GeneralCameraInfo> {
        return emptyList()
    }
}
