/*
 * Declares the callbacks of the DVR multi-window player's operation layer, added to
 * PlayerOperationListener. They cover selection of windows and pages, view-mode and page changes,
 * sound, capture, record, talk, zoom, channel 0, window swaps, full screen, playback and NVR
 * settings.
 */
package com.videogo.live.dvr.operation

import android.graphics.RectF
import com.videogo.live.base.operation.PlayerOperationListener

interface DvrPlayerOperationListener : PlayerOperationListener {
    fun onItemSelect(position: Int)
    fun onPageSelect(pageNo: Int, totalPage: Int, pageSize: Int)
    fun onViewModeChange(viewMode: MultiPlayerViewMode, pageNo: Int, totalPage: Int)
    fun onSoundBtnClick()
    fun onCaptureClick()
    fun onRecordClick()
    fun onScale(scale: Float, oRect: RectF, curRect: RectF)
    fun onZeroClick()
    fun onBackPress()
    fun onFullBtnClick()
    fun onViewItemSwap(fromPosition: Int, toPosition: Int, pageSize: Int)
    fun onWindowDoubleClick()
    fun onPlayBtnClick()
    fun onCaptureContentImageClick()
    fun onNvrSettingClick()
    fun onPlaybackBtnClick()
    fun onTalkClick()
    fun onTalkModeCheck(out: Boolean)
}
