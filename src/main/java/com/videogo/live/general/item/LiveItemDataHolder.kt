package com.videogo.live.general.item

import com.videogo.alarm.AlarmLogInfoEx
import com.videogo.http.bean.v3.device.ValueAddInfoResp
import com.videogo.live.base.item.PlayerItemDataHolder

/**
 * The data of one live view item, from the cloud or the local network: the camera's play data and
 * what the live page shows beside it (alarm messages, value added services, statistics).
 */
interface LiveItemDataHolder : PlayerItemDataHolder {

    /** The camera's video was decrypted on another page, so no password is asked here. */
    var isDecryptByOtherPage: Boolean

    var smartStatisticActive: Boolean

    /** The camera's latest alarm messages. */
    var alarmMessageList: List<AlarmLogInfoEx>

    var valueAddInfo: ValueAddInfoResp

    fun supportDeviceAlarmMessage(): Boolean

    /** Whether the value added services have been loaded. */
    fun valueAddInfoLoaded(): Boolean

    /** Whether the page suggests encrypting the camera's video. */
    fun needShowSecurityTip(): Boolean
}
