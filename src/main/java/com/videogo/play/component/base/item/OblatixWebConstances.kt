package com.videogo.play.component.base.item

/**
 * Which way a talk goes, from the talk abilities of the device and of the camera (the supportTalk
 * values: 0 none, 1 full duplex, 3 half duplex; a camera's 6 is a talk it holds over the talk
 * service itself).
 */
object OblatixWebConstances {

    private const val SUPER_SIX_TALK = 6

    /** A camera behind a recorder (channel above 1) that can't talk itself talks through the recorder. */
    @JvmStatic
    fun hasCloudTalkBack(deviceAbility: Int, cameraAbility: Int, channelNo: Int): Boolean =
        (deviceAbility == 1 || deviceAbility == 3) && channelNo > 1 && cameraAbility == 0

    @JvmStatic
    fun hasSupperSIXTalk(cameraAbility: Int): Boolean = cameraAbility == SUPER_SIX_TALK
}
