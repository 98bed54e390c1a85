/*
 * Declares the state a DVR multi-camera page shares. It covers the current position, the current
 * and previous view mode, the zero-channel and play-limit flags, and camera names looked up by
 * serial and channel.
 */
package com.videogo.live.dvr.operation

import com.videogo.live.base.item.PlayerItemDataHolder
import com.videogo.live.base.operation.PlayerOperationDataHolder

interface DvrOperationDataHolder<DH: PlayerItemDataHolder>
    : PlayerOperationDataHolder<DH> {
    val currentPosition: Int
    val playViewMode: MultiPlayerViewMode
    val lastViewMode: MultiPlayerViewMode
    var hasZeroData: Boolean
    var showZero: Boolean
    var onPlayLimit: Boolean
    fun showZeroCameraInfo(show: Boolean): Int
    fun getCameraName(deviceSerial: String, channelNo: Int): String
    fun updatePlayerViewMode(viewMode: MultiPlayerViewMode)
}
