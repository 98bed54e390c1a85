/*
 * Extends PlayerItemViewHolder with the live item's display calls: device hints, TV mode and
 * definition, capture animation, connection-limit and share failures, trace, battery and delay
 * states. A YsLiveItemListener is registered through setPlayerItemViewListener.
 */
package com.videogo.liveplay.item

import android.view.View
import com.videogo.liveplay.R
import com.videogo.play.component.base.item.PlayerItemViewHolder

interface YsItemViewHolder : PlayerItemViewHolder {

    /**
     * Each hint type carries the string resource id of its message in hintMsg;
     * showDeviceHintAsType takes one of these constants, and each of the three LOW_BATTERY
     * constants has its own message.
     */
    enum class DeviceHintType(val hintMsg: Int) {
        INFRARED_LAMP_COVERED(R.string.liveplay_infrared_lamp_hint),
        LOW_BATTERY_10(R.string.liveplay_low_battery_hint_10),
        LOW_BATTERY_20(R.string.liveplay_low_battery_hint_20),
        LOW_BATTERY_30(R.string.liveplay_low_battery_hint_30),
        INCORRECT_AREA(R.string.liveplay_incorrect_area_hint),
        SHUNT_GUIDE(R.string.liveplay_shunt_guide_text)
    }


    fun setPlayerItemViewListener(listener: YsLiveItemListener)

    fun showTvMode(videoLevel: Int)

    fun showCaptureAnim()

    fun showShuntGuideHint()

    fun updateLimitStatus()

    fun updateTvDefinition(videoLevel: Int)

    fun updateTraceStatus(on: Boolean)

    fun showLowBatterydHint(percent: Int)

    fun playConnectionOutOfLimit(hint: String, retry: Boolean, buy: Boolean)

    fun showLowBatteryMode()

    fun handlePlayDelay(delay: Float)

    fun showIncorrectAreaHint()

    fun itemClick(v: View)

    fun onOperationViewStatusChanged(vertical: Boolean, show: Boolean)

    fun sharePlayFail(errorMessage: String, icon: Int)

    fun showDeviceHintAsType(type: DeviceHintType)

}
