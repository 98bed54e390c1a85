/*
 * Declares a door video item's view holder, which takes a player item listener and is set up from
 * the doorbell alarm with encrypt and full-mode flags.
 */
package com.videogo.live.doorvideo.item

import com.videogo.alarm.DoorBellPushAlarm
import com.videogo.live.base.item.PlayerItemViewHolder
import com.videogo.live.base.item.PlayerItemViewListener

interface DoorItemViewHolder : PlayerItemViewHolder {

    fun setPlayerItemViewListener(listener: PlayerItemViewListener)

    fun initView(doorVideoInfo: DoorBellPushAlarm, encrypt: Boolean, fullMode: Boolean)
}
