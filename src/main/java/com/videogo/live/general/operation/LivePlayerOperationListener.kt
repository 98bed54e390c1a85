/*
 * Declares the callbacks raised by the live player's operation UI, extending
 * PlayerOperationListener with item button clicks, layout and paging events, and operation button
 * presses. Each method returns nothing, and its parameters only carry event data such as a
 * quality, page numbers or a drag direction.
 */
package com.videogo.live.general.operation

import android.graphics.RectF

import com.videogo.live.base.operation.PlayerOperationListener
import com.videogo.model.v3.advertisement.PlaybackAdvertisementInfo

/**
 * 播放器操作监听器
 */

interface LivePlayerOperationListener : PlayerOperationListener {

    /**
     * 播放视图事件
     */
    // region 播放视图事件
    /**
     * 点击条目上的操作按钮
     */
    fun onPtzClick()

    fun onTalkClick()

    fun onPrivacyClick()

    fun onCloudInfoClick()

    fun onPlayBackClick(cloud: Boolean)

    fun onPassengerClick()

    fun onLightClick()

    fun onMicroscopeClick()
    // endregion

    /**
     * 模式切换相关事件
     */
    // region 模式切换相关事件
    fun onFullBtnClick()

    fun onPlayBtnClick()

    /**
     * Passes the scale along with the original and current rectangles, so a handler can compare
     * the two areas.
     */
    fun onScale(scale: Float, oRect: RectF, curRect: RectF)

    /**
     * Carries the same current page, total page and page size triple that
     * Presenter.preloadCameraInfo takes.
     */
    fun onPageSelect(pageNo: Int, totalPage: Int, pageSize: Int)

    fun onViewModeSwitch(current: PlayerViewMode)

    /**
     * Gives the new layout together with the page number and total pages, while onViewModeSwitch
     * passes only the current mode.
     */
    fun onViewModeChange(viewMode: PlayerViewMode, pageNo: Int, totalPage: Int)

    fun onPlayFocus(x: Float, y: Float)

    fun onGuideCheck(offset: Int)

    fun onItemSelect(position: Int)

    fun onBackPress()
    // endregion

    /**
     * 操作按钮事件
     */
    // region 操作按钮事件
    fun onCaptureClick()

    fun onRecordClick()

    fun onAlarmBtnClick()

    fun onTalkTransportModeCheck(out: Boolean)

    fun onQualitySelect(quality: Int)

    fun onTalkModeChange(duplex: Boolean)

    fun onSoundBtnClick()

    fun onShareClick()

    fun onPtzZoomAction(enlarge: Boolean)

    fun onPtzZoomStop()

    fun onPtzCollectClick()

    fun onCloudListClick()

    fun onCloudListRetryClick()

    fun onCloudSpaceClick()

    fun onCloudSpaceRetryClick()

    fun onMessageClick()

    fun onMessageRetryClick()

    fun onMoreMessageClick()

    fun onSettingClick()

    fun onFecModeSelect(placeMode: Int, correctMode: Int)

    fun onPtzCruiseClick()

    fun onWxShareSelect()

    fun onFriendShareSelect()

    fun onCloudAdClick(advertisementInfo: PlaybackAdvertisementInfo?)

    fun onDeviceServiceRetryClick()

    fun onCaptureContentImageClick()

    fun onSmartStatisticClick()

    fun onSmartStatisticRetryClick()

    fun onPrivateCloudClick()

    fun onPtzDragDirection(direction: Int, start: Boolean)
    // endregion
}
