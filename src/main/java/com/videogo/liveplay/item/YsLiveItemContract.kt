/*
 * Pairs a live item presenter and view on top of PlayerItemContract. The presenter loads the
 * camera cover, checks shunt, battery, upgrade, encryption and share-notice state, and opens the
 * related pages. The view renders limit, share failure, area, delay, TV mode, trace, battery,
 * capture and shunt states.
 */
package com.videogo.liveplay.item

import com.videogo.play.component.base.item.PlayerItemContract

interface YsLiveItemContract {
    interface Presenter : PlayerItemContract.ItemPresenter {
        fun loadCameraCover()
        fun checkShuntStatusInfo()
        fun playConnectionLimitRetry()
        fun updateLimitStatus()
        fun checkDeviceUpgradeInfo()
        fun onInfraredHintClosed()
        fun showTvMode()
        fun performTv()
        fun onShowDefinition()
        fun onLowBatteryHintShow()
        fun updateDeviceTraceInfo()
        fun onMultiWindowClick()
        fun addPtzPreset()
        fun onAssistantScreenChanged(changed: Boolean)
        fun checkEncryptGuide()
        fun openDeviceEncrypt()
        fun playLimitContinue()
        fun openShareLimitBuyPage()
        fun openOfflineNotice()
        fun openShuntSettingPage()
        fun activeShuntStatus()
        fun checkShareNotice()
        fun onOperationViewStatusChanged(show: Boolean)
        fun checkDeviceBatteryInfo(deviceSerial: String, channelNo: Int, key: String)
        /**
         * Returns the YsItemDataHolder subtype, so callers reach its share-notice, flag and
         * capability accessors without a cast.
         */
        override fun getPlayerDataHolder(): YsItemDataHolder
    }

    /**
     * The type parameter binds each view to a Presenter subtype, so a view can call its
     * presenter's extra methods without casting.
     */
    interface View<P : Presenter> : PlayerItemContract.ItemView<P> {
        fun updateLimitStatus()
        fun sharePlayFail(errorMessage: String, icon: Int)
        fun incorrectArea()
        fun handlePlayDelay(delay: Float)
        fun showTvMode()
        fun updateTvDefinition(videoLevel: Int)
        fun changeTraceStatus(on: Boolean)
        fun lowBattery(percent: Int)
        fun playConnectionOutOfLimit(hint: String, retry: Boolean, buy: Boolean)
        fun showLowBatteryMode()
        fun showCaptureAnim()
        fun showShuntGuide()
        fun onOperationViewStatusChanged(vertical: Boolean, show: Boolean)
    }

}
