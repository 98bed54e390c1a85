/*
 * Declares the per-call data a door video item exposes: the doorbell push alarm, optional caller
 * info, call id and an answered flag.
 */
package com.videogo.live.doorvideo.item

import com.videogo.alarm.DoorBellPushAlarm
import com.videogo.live.base.item.PlayerItemDataHolder
import com.videogo.live.data.bean.CallerInfo

interface DoorItemDataHolder : PlayerItemDataHolder {

    fun getDoorVideoInfo(): DoorBellPushAlarm

    fun getCallerInfo(): CallerInfo?

    fun getCallId(): String

    fun setHasAnswered(hasAnswered: Boolean)

    fun isAnswered(): Boolean

}
