/*
 * Supplies LiveItemDataHolder state for a LAN-connected channel on top of LanItemDataHolder,
 * calling initData and then initOperationInfoList at construction.
 */
package com.videogo.live.general.item

import com.videogo.alarm.AlarmLogInfoEx
import com.videogo.http.bean.v3.device.ValueAddInfoResp
import com.videogo.live.base.item.LanItemDataHolder

class LiveLanDataHolder(deviceSerial: String?, channelNo: Int) : LanItemDataHolder(deviceSerial, channelNo), LiveItemDataHolder {
    init {
        initData()
        initOperationInfoList()
    }

    override var isDecryptByOtherPage: Boolean = false

    override var smartStatisticActive = false

    override var alarmMessageList: List<AlarmLogInfoEx> = emptyList()

    override var valueAddInfo: ValueAddInfoResp = ValueAddInfoResp()

    override fun supportDeviceAlarmMessage() = false

    /**
     * This holder always reports value-added info as not loaded and never asks for the security
     * tip.
     */
    override fun valueAddInfoLoaded() = false

    override fun needShowSecurityTip() = false

}
