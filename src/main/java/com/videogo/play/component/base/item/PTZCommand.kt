package com.videogo.play.component.base.item

/**
 * Actions of a PTZ command: a head move starts, or the running move stops.
 */
object PTZCommand {
    const val PTZ_ACTION_START = 0
    const val PTZ_ACTION_STOP = 1
}
