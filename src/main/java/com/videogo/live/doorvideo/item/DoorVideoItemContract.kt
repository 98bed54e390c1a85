/*
 * Pairs a door video item view with its presenter: the presenter reads a DoorItemDataHolder and,
 * in initDoorVideoInfo, calls the view's initDoorVideoView with the alarm and display flags.
 */
package com.videogo.live.doorvideo.item

import com.videogo.alarm.DoorBellPushAlarm
import com.videogo.live.base.item.PlayerItemContract

interface DoorVideoItemContract {
    interface View<Presenter : DoorVideoItemContract.Presenter> : PlayerItemContract.ItemView<Presenter> {

        fun initDoorVideoView(doorVideoInfo: DoorBellPushAlarm, encrypt: Boolean, fullMode: Boolean)
    }

    interface Presenter : PlayerItemContract.ItemPresenter {

        override val playerDataHolder: DoorItemDataHolder

        fun initDoorVideoInfo()
    }
}
