/*
 * Bridges one live-play item's view holder and its presenter. The controller registers itself as
 * the holder's listener, so taps on retry, battery, flow-limit, shunt, privacy and TV-mode widgets
 * arrive here. Most of them become presenter calls through getPlayerPresenter(), each skipped when
 * no presenter is attached. State changes pushed through the contract View methods are forwarded
 * straight to the holder. Only a few methods add logic of their own: statistics events, a
 * confirmation dialog, or the portrait quality menu.
 */
package com.videogo.liveplay.item

import android.app.Activity
import android.content.res.Configuration
import androidx.core.content.ContextCompat
import com.videogo.liveplay.R
import com.videogo.play.component.base.item.BasePlayerItemViewController
import com.videogo.play.component.base.item.OperationType
import com.videogo.playerdata.live.PlayQualityInfo
import com.videogo.stat.HikStat
import com.videogo.widget.common.SelectMenuDialog
import com.videogo.widget.oblatix.dialog.EZDialog

class YsLiveItemViewController(mActivity: Activity, val viewHolder: YsItemViewHolder) :
        BasePlayerItemViewController<YsLiveItemContract.Presenter>(mActivity, viewHolder),
        YsLiveItemContract.View<YsLiveItemContract.Presenter>, YsLiveItemListener {

    /**
     * Kept as a property because the constructor parameter is not one, so the dialogs and string
     * lookups below can use it.
     */
    val activity: Activity

    init {
        activity = mActivity
        // Registers this controller with the holder during construction, before any holder
        // callback can be routed to it.
        viewHolder.setPlayerItemViewListener(this)
    }

    override fun onAssistantScreenChange(horizontal: Boolean) {
        getPlayerPresenter()?.onAssistantScreenChanged(horizontal)
    }

    override fun onDoubleTap() {
        getPlayerPresenter()?.onMultiWindowClick()
    }

    override fun requestSelect() {
        getPlayerPresenter()?.requestForSelect()
    }

    override fun onOperationViewStatusChanged(isAnim: Boolean, showOperation: Boolean) {
        viewHolder.onOperationViewStatusChanged(isAnim, showOperation)
    }

    override fun changeTraceStatus(isTrace: Boolean) {
        viewHolder.updateTraceStatus(isTrace)
    }

    override fun performTv() {
        getPlayerPresenter()?.performTv()
    }

    override fun onAlarmLayoutClick() {
        getPlayerPresenter()?.setAlarmStatus(false)
    }

    override fun onFailRetryClick() {
        getPlayerPresenter()?.startPlay(null, true)
    }

    override fun onOfflineNoticeClick() {
        // Opening the offline notice needs confirmation: only the positive button calls the
        // presenter and then closes the dialog, while cancel has no listener.
        showDialog(EZDialog.Builder(activity)
                .setMessage(R.string.play_component_offline_open_hint)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm) { dialog, _ ->
                    getPlayerPresenter()?.openOfflineNotice()
                    dialog.dismiss()
                }
                .create())
    }

    override fun onWakeUpClick() {
        getPlayerPresenter()?.let {
            it.switchOperateStatus(21, false)
        }
    }

    override fun onBatteryDelaySleep(lastOperationType: OperationType?) {
        getPlayerPresenter()?.delayBatterySleep(lastOperationType)
    }

    override fun onBatteryRestartOperation(lastOperationType: OperationType?) {
        // After a battery pause, a talk session resumes by stopping playback on the holder and
        // restarting the talk operation; any other last operation, including null, just restarts
        // playback.
        if (lastOperationType == OperationType.TALK) {
            viewHolder.playStop()
            getPlayerPresenter()?.startOperation(OperationType.TALK)
        } else {
            getPlayerPresenter()?.startPlay(null, true)
        }
    }

    override fun onBatteryStopOperation(lastOperationType: OperationType?) {
        // Stops playback after the cover capture, then ends talk whatever lastOperationType was.
        getPlayerPresenter()?.stopPlayAfterCaptureCover()
        getPlayerPresenter()?.stopOperation(OperationType.TALK)
    }

    override fun showLowBatteryMode() {
        viewHolder.showLowBatteryMode()
    }

    override fun onTalkClick() {
        getPlayerPresenter()?.stopTalk()
    }

    override fun onRecordClick() {
        getPlayerPresenter()?.stopRecord()
    }

    override fun onPrivacyClick() {
        getPlayerPresenter()?.switchOperateStatus(7, false)
    }

    override fun onLimitGetMoreClick() {
        // 限流-  获取更多
        getPlayerPresenter()?.let { it.openShuntSettingPage() }
    }

    override fun onLimitContinueClick() {
        // 限流-继续播放
        HikStat.onEvent(18152)
        // The event is logged even with no presenter attached, since only the continue call is
        // guarded.
        getPlayerPresenter()?.let { it.playLimitContinue() }
    }

    override fun onLimitStopOperation(lastOperationType: OperationType?) {
        // Same stop sequence as the battery case.
        getPlayerPresenter()?.stopPlayAfterCaptureCover()
        getPlayerPresenter()?.stopOperation(OperationType.TALK)
    }

    override fun updateLimitStatus() {
        viewHolder.updateLimitStatus()
    }

    override fun onIncorrectAreaHintClosed() {
        HikStat.onEvent(18335)
    }

    override fun incorrectArea() {
        viewHolder.showIncorrectAreaHint()
    }

    override fun showCaptureAnim() {
        viewHolder.showCaptureAnim()
    }

    override fun infraredCovered() {
        viewHolder.showDeviceHintAsType(YsItemViewHolder.DeviceHintType.INFRARED_LAMP_COVERED)
    }

    override fun onInfraredHintClosed() {
        getPlayerPresenter()?.let { it.onInfraredHintClosed() }
    }

    override fun sharePlayFail(errorText: String, errorCode: Int) {
        viewHolder.sharePlayFail(errorText, errorCode)
    }

    override fun lowBattery(remainingLife: Int) {
        viewHolder.showLowBatterydHint(remainingLife)
    }

    override fun handlePlayDelay(delay: Float) {
        viewHolder.handlePlayDelay(delay)
    }

    override fun onShowDefinition(videoLevel: Int) {
        // Landscape lets the presenter show its own picker; portrait builds the menu here from the
        // data holder's quality list.
        if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            HikStat.onEvent(18577)
            // 横屏
            getPlayerPresenter()?.let { it.onShowDefinition()}
        } else {
            HikStat.onEvent(18573)
            //手动切换画质提示
            val infoList = ArrayList<PlayQualityInfo>()
            // With no presenter or no quality list, the list and the menu stay empty.
            if (getPlayerPresenter()?.getPlayerDataHolder()?.getPlayDataInfo()?.getVideoQualityInfo() != null) {
                infoList.addAll(getPlayerPresenter()?.getPlayerDataHolder()?.getPlayDataInfo()?.getVideoQualityInfo()!!)
            }
            val menuStr = arrayOfNulls<String>(infoList.size)
            // Sorted highest level first, so levels 1, 3, 0 become 3, 1, 0, and a current
            // videoLevel of 1 then gives checkIndex 1.
            infoList.sortWith { o1, o2 -> o2.videoLevel - o1.videoLevel }
            var i = 0
            // Stays 0, the highest level, when no entry matches videoLevel; with duplicate levels
            // the last match wins.
            var checkIndex = 0
            val temp = videoLevel
            for (info in infoList) {
                if (temp == info.videoLevel) {
                    checkIndex = i
                }
                // Levels outside 0 to 4 get an empty label but still take a slot, keeping menuStr
                // aligned with infoList.
                when (info.videoLevel) {
                    0 -> menuStr[i] = activity.getString(R.string.quality_flunet)
                    1 -> menuStr[i] = activity.getString(R.string.quality_balanced)
                    2 -> menuStr[i] = activity.getString(R.string.quality_hd)
                    3 -> menuStr[i] = activity.getString(R.string.quality_super_hd)
                    4 -> menuStr[i] = activity.getString(R.string.quality_extreme_clear)
                    else -> menuStr[i] = ""
                }
                i++
            }

            val dialog = SelectMenuDialog(activity, true, null, menuStr, true) { menu, which ->
                menu?.dismiss()
                // which indexes menuStr, and both share the sorted order, so it maps back to the
                // chosen quality.
                val info = infoList[which]
                getPlayerPresenter()?.setVideoLevel(info.videoLevel, false)
                // Only levels 0 to 3 log a selection event.
                when (info.videoLevel) {
                    0 -> {
                        HikStat.onEvent(18220)
                    }
                    1 -> {
                        HikStat.onEvent(18221)
                    }
                    2 -> {
                        HikStat.onEvent(18219)
                    }
                    3 -> {
                        HikStat.onEvent(18218)
                    }
                    else -> {
                    }
                }
            }
            dialog.setSelectMenu(checkIndex, ContextCompat.getColor(activity, R.color.liveplay_select_color))
            // Logs on every close of the dialog, whichever way it closes.
            dialog.setOnDismissListener { HikStat.onEvent(18217) }
            dialog.show()
        }
    }

    override fun updateTvDefinition(videoLevel: Int) {
        viewHolder.updateTvDefinition(videoLevel)
    }

    override fun onCloseTvMode() {
        // Only the logged event depends on orientation; playback restarts in both cases.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            HikStat.onEvent(18572) // 横屏
        } else {
            HikStat.onEvent(18576)
        }
        getPlayerPresenter()?.let { it.restartPlay() }
    }
    override fun showShuntGuide() {
        viewHolder.showShuntGuideHint()
    }

    override fun onShuntGuideShow() {
        getPlayerPresenter()?.let { it.activeShuntStatus() }
    }

    override fun onShuntSettingClick() {
        getPlayerPresenter()?.openShuntSettingPage()
    }

    override fun showTvMode() {
        // Falls back to level 0 when there is no presenter or data holder.
        var videoLevel = 0
        getPlayerPresenter()?.getPlayerDataHolder()?.let { videoLevel = it.getVideoLevel() }
        viewHolder.showTvMode(videoLevel)
    }

    override fun onPlayConnectionRetryClick() {
        getPlayerPresenter()?.playConnectionLimitRetry()
    }

    override fun playConnectionOutOfLimit(hint: String, isSupportRetry: Boolean, isSupportUpLimit: Boolean) {
        viewHolder.playConnectionOutOfLimit(hint, isSupportRetry, isSupportUpLimit)
    }

    override fun onPlayConnectionBuyClick() {
        getPlayerPresenter()?.let { it.openShareLimitBuyPage() }
    }

}
