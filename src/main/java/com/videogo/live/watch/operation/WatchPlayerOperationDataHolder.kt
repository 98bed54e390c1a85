/*
 * Data holder for a single-window watch player. It builds a new watch item data holder for each
 * device serial and channel request and opts out of the multi-camera features. It keeps no camera
 * list, saves nothing and refuses to reorder windows.
 */
package com.videogo.live.watch.operation

import com.videogo.live.base.item.GeneralCameraInfo
import com.videogo.live.base.operation.BasePlayerOperationDataHolder
import com.videogo.live.base.operation.PlayerMode
import com.videogo.live.watch.item.WatchItemDataHolder
import com.videogo.live.watch.item.WatchPlayerItemDataHolder

class WatchPlayerOperationDataHolder constructor(
    playerMode: PlayerMode
) :
    BasePlayerOperationDataHolder<WatchItemDataHolder>(playerMode),
    WatchOperationDataHolder<WatchItemDataHolder> {

    override fun saveOperationData() {
        // DO NOTHING
    }

    override fun getPlayerDataHolder(
        deviceSerial: String?,
        channelNo: Int
    ): WatchItemDataHolder {
        // A fresh holder is created on every call, and the serial may be null, as passed from the
        // activity.
        return WatchPlayerItemDataHolder(deviceSerial, channelNo)
    }

    override fun getAllCameraInfo(): List<GeneralCameraInfo> {
        return emptyList()
    }

    override fun getCameraInfo(position: Int): GeneralCameraInfo? {
        return null
    }

    override fun getPlayWindowCount(): Int {
        return 1
    }

    /**
     * Always returns false, so every swap request is rejected; with a single window there is
     * nothing to reorder.
     */
    override fun swapPosition(origin: Int, to: Int): Boolean {
        return false
    }
}
