/*
 * Lists the callbacks the multi-play operation view sends upward. These cover button clicks
 * (sound, talk, PTZ, capture, record, privacy and more), quality and mode selection, and commands
 * that start, stop or swap windows by position. Several of them share their names and defaults
 * with the presenter methods in IMultiPlayOperationContract.
 */
package com.videogo.multiplay.operation

import com.videogo.play.component.base.item.PlayStatus
import com.videogo.play.component.base.operation.PlayerOperationListener

interface IMultiPlayOperationListener : PlayerOperationListener {

    fun changeNetSelection(select: Boolean)

    fun changePlayWindowCount(count: Int)

    fun onFlowStatisticClick()

    fun onAlarmBtnClick()

    fun onSoundBtnClick()

    fun onMicroscopeClick()

    fun onFishEyeClick()

    fun onPlayBtnClick()

    fun onTalkClick()

    fun onRemoteQuietClick()

    fun onPrivateCloudClick()

    fun onPrivacyClick()

    fun onNvrSettingClick()

    fun onCaptureClick()

    fun onRecordClick()

    fun onQualitySelect(quality: Int)

    fun onPtzClick()

    fun onFlowPlayAllSelect()

    fun onModeChanged(mode: Int)

    fun onOperationChange(type:Int)

    fun stopAllPlayItem()

    fun swipeData(fromPos: Int, toPos: Int)

    fun resetStartFlag(first: Int, last: Int)

    fun startAllPlayItem()

    /**
     * The defaults, force false and isWifi true, match the presenter method of the same name.
     */
    fun startItemsInRangeAndStopOthers(
        first: Int,
        last: Int,
        force: Boolean = false,
        isWifi: Boolean = true
    )

    fun onPlayStatusChanged(playStatus: PlayStatus)

    fun onTalkTransportModeCheck(out: Boolean)

    fun onTalkClose()

    fun onTalkRetry()

    fun onPtzClose()

    fun onLightClick()

    fun onPtzDragDirection(direction: Int, start: Boolean)

    fun onSoundStatusChanged(open: Boolean)

    /**
     * Carries a device serial and channel number, the same kind of values that jumpToPreviewPage
     * accepts.
     */
    fun onBackPress(fromLive: Boolean, deviceSerial: String, channelNo: Int)
}
