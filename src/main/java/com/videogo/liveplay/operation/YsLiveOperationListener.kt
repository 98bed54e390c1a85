/*
 * Lists the user actions a live play UI reports, extending PlayerOperationListener: window
 * selection, volume, focus, drag, buttons, scaling, PTZ, talk, quality, sharing, paging, fisheye
 * correction and more. Every member returns nothing, so each one is a one-way notification.
 */
package com.videogo.liveplay.operation

import android.graphics.RectF
import android.view.View

import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.operation.PlayerOperationListener

interface YsLiveOperationListener : PlayerOperationListener {
    fun onShowTimeLine()           // 显示时间轴
    fun onPlayItemSelect(index: Int)  // 切换播放窗口
    fun onVolumeChange(progress: Int) // 调节音量
    fun onPlayFocus(xRate: Float, yRate: Float)  // 播放区域触发了手动聚焦
    fun onPlayWindowVerticalDragStatusChange(status: Int) // 播放区域上下拖动动画状态变化
    fun onAlarmBtnClick()          // 点击了告警按钮
    fun onTvBtnClick()             // 点击了Tv
    fun onSoundBtnClick()          // 点击了音量
    fun onRecordClick()            // 点击了录像
    fun onCaptureClick()           // 点击了抓拍
    /**
     * There are two onScale overloads: this one names the scaled view by id and the next has no
     * id. Both pass the original and current rectangles.
     */
    fun onScale(viewId: Int, currentScale: Float, oRect: RectF, rect: RectF)   // 缩放
    fun onScale(currentScale: Float, oRect: RectF, rect: RectF)                 // 缩放
    fun onFullBtnClick()           // 点击了全屏
    fun onBackBtnClick()           // 点击了返回
    fun onPlayBtnClick()           // 切换播放
    fun onMicroscopeClick()        // 显微镜入口
    fun onFishEyeClick()           // 鱼眼入口
    fun onCaptureContentImageClick()
    fun onLinkClick()
    /**
     * Same anchor-view hand-off as the adapter's OnOperationListener.onLinkOperationShow.
     */
    fun onLinkOperationShow(linkBtn: View)
    fun onMultiWindowClick()
    fun onPtzCruiseClick()
    fun onRemoteQuietClick()
    fun onPtzCollect()
    fun onPtzClick()
    fun onSettingClick()
    fun onTalkClick()
    fun onTalkRetry()
    fun onTalkClose()
    fun onQualitySelect(quality: Int)
    fun onPtzClose()
    fun onPtzDragDirection(yDirection: Int, start: Boolean)
    fun onPtzZoomStop()
    /**
     * Mirrors YsLiveOperationContract.Presenter.operationViewStatusChanged, which takes the same
     * show flag.
     */
    fun operationViewStatusChanged(show: Boolean)
    fun onWxShareSelect()
    fun onFriendShareSelect()
    fun onFlowStatisticClick()
    fun onTalkTransportModeCheck(isChecked: Boolean)
    fun onPrivateCloudClick()
    fun onPageSelect(totalPage: Int, currentPage: Int, anim: Int)
    fun onPrivacyClick()
    fun onShareNoticeClick()
    fun onPtzZoomAction(zoomIn: Boolean)
    /**
     * Passes the fisheye mode as two Ints, whereas onFecSelectClose passes an OperationType.
     */
    fun onFecModeCheck(modePlace: Int, modeCorrection: Int)
    fun onFecSelectClose(modeCorrection: OperationType)
    fun onUpAndDownClick(isUpAndDown: Boolean)
    fun onLightClick()
}
