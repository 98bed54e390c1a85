/*
 * Defines the presenter–view contract for one multi-play grid item, built on the base player-item
 * contract. The presenter takes item actions such as selection, limit retry, purchase, shunt
 * settings, offline notice and reconnect clicks. The view exposes the display states. Several
 * operations, such as changeRatio, updateLimitStatus and setSelect, appear on both sides, and the
 * view's methods largely match IMultiPlayItemViewHolder.
 */
package com.videogo.multiplay.item

import com.videogo.play.component.base.item.PlayerItemContract

interface IMultiPlayItemContract {

    /**
     * Overrides getPlayerDataHolder with the narrower IMultiPlayItemDataHolder return type, so
     * callers get multi-play data without casting.
     */
    interface IPresenter : PlayerItemContract.ItemPresenter {

        /**
         * 获取数据holder
         */
        override fun getPlayerDataHolder(): IMultiPlayItemDataHolder

        fun changeRatio(widthRatio: Int, heightRatio: Int)

        /**
         * 转让限制停止播放后，更新Item状态
         */
        fun updateLimitStatus()

        /**
         * 播放转让限制后，点击继续播放
         */
        fun playLimitContinue()

        /**
         * 设置选中状态
         */
        fun setSelect(selected: Boolean)

        /**
         * 检查设备电量信息
         */
        fun checkDeviceBatteryInfo(deviceSerial: String, channelNo: Int, key: String)

        /**
         * 更新设备跟踪信息
         */
        fun updateDeviceTraceInfo()

        /**
         * 点击Item时检查是否可以继续操作
         */
        fun onItemClickCheck(): Boolean?

        /**
         * 打开次数限额购买页面
         */
        fun openShareLimitBuyPage()

        /**
         * 打开分流链接设置
         */
        fun openShuntSettingPage()

        /**
         * 打开离线通知
         */
        fun openOfflineNotice()

        /**
         * 子服务掉线，重连按钮点击
         */
        fun onConnectServiceClick()

        /**
         * 加载封面快照
         */
        fun loadCameraCover()

        /**
         * 显示假的加载百分比
         */
        fun showFakeLoadingPercent(percent: Int)

        /**
         * 点击重试播放
         */
        fun playConnectionLimitRetry()
    }


    /**
     * P is bound to IPresenter, so a view can only be paired with a multi-play presenter.
     */
    interface IView<P : IPresenter> : PlayerItemContract.ItemView<P> {

        fun getPlayerItemHolder(): IMultiPlayItemViewHolder

        fun changeRatio(widthRatio: Int, heightRatio: Int)

        fun updateLimitStatus()

        /**
         * Has the same signature as the view holder's method of that name, so the hint text and
         * both flags can be passed through unchanged.
         */
        fun playConnectionOutOfLimit(hint: String, retry: Boolean, buy: Boolean)

        fun setSelect(selected: Boolean)

        /**
         * 播放失败
         */
        fun playFail(reason: String?, retry: Boolean)

        /**
         * 分享播放失败
         */
        fun sharePlayFail(reason: String, icon: Int)

        /**
         * 设备被添加进黑名单
         */
        fun deviceBlackList()

        fun lowBattery(percent: Int)

        fun showLowBatteryMode()

        fun showCaptureAnim()

    }
}
