/*
 * Pairs the presenter and view contracts of a live player item. Presenter extends
 * PlayerItemContract.ItemPresenter with actions for upgrade checks, cloud activation, shunt
 * status, encryption, alarm lists, cloud files, covers and value-added info. View extends ItemView
 * with callbacks for orientation, infrared covering, shunt guidance and connection limits.
 */
package com.videogo.live.general.item

import com.videogo.live.base.item.PlayerItemContract
import org.json.JSONException

interface LivePlayerItemContract {
    interface Presenter : PlayerItemContract.ItemPresenter {
        /**
         * Narrows the inherited holder type to LiveItemDataHolder, which gives presenters the
         * live-only properties such as alarmMessageList and valueAddInfo.
         */
        override val playerDataHolder: LiveItemDataHolder
        fun checkDeviceUpgradeInfo()

        fun checkCloudActivateInfo()

        fun changeScreenOrientation(orientation: Int)
        fun resumeOperationStatus()
        fun checkShuntStatusInfo()
        @Throws(JSONException::class)
        fun openShuntSettingPage()
        fun getSmartStatisticInfo()
        fun checkEncryptGuide()
        fun closeInfraredHint()
        fun playConnectionLimitRetry()
        fun openDeviceEncrypt()
        fun openOfflineNotice()
        fun getDeviceAlarmList()
        fun getCloudFileList()
        fun loadCameraCover()
        fun openShareLimitBuyPage()
        fun getDeviceValueAddInfo()
        fun getCloudAdvertisement()
        fun activeShuntStatus()
    }

    /**
     * Bounding P by this Presenter means each view can only be paired with a live presenter.
     */
    interface View<P : Presenter> : PlayerItemContract.ItemView<P> {
        fun updateScreenOrientation(orientation: Int)

        fun infraredCovered()

        fun showShuntGuide()

        fun playConnectionOutOfLimit(hint: String, retry: Boolean, buy: Boolean)
    }
}
