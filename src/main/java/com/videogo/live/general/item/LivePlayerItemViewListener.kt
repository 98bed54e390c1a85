/*
 * Declares the user actions that the live item's view holder reports. LivePlayerItemController
 * implements it and forwards each action to the presenter, so a new action needs a method here, an
 * override there, and a presenter call.
 */
package com.videogo.live.general.item

import com.videogo.live.base.item.OperationType
import com.videogo.live.base.item.PlayerItemViewListener
import org.json.JSONException

/**
 * @file LivePlayerItemViewListener.kt
 * @brief 实况窗交互监听
 **/
interface LivePlayerItemViewListener : PlayerItemViewListener {
    /**
     * The battery callbacks take a nullable operation, and a null value takes the controller's
     * non-talk path.
     */
    fun onBatteryDelaySleep(operationType: OperationType?)

    fun onBatteryRestartOperation(operationType: OperationType?)

    fun onBatteryStopOperation(operationType: OperationType?)

    fun onInfraredHintClosed()

    fun onLimitContinueClick()

    fun onOfflineNoticeClick()

    fun onPlayConnectionBuyClick()

    fun onPlayConnectionRetryClick()

    fun onPrivacyClick()

    fun onShuntGuideShow()

    /**
     * Opening shunt settings builds a JSON config, so JSONException can propagate to the caller.
     */
    @Throws(JSONException::class)
    fun onShuntSettingClick()

    fun onWakeUpClick()

    fun requestSelect()
}
