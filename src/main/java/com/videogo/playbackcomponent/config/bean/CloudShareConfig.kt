package com.videogo.playbackcomponent.config.bean

/**
 * The cloud playback settings the server hands out (gray config CLOUD_SHARE_CONFIG), kept for the
 * session: whether cloud clips may be shared (1) or not (0), after how many replays or seconds of
 * continuous play the cloud space is offered, how many days around the cloud service's expiry
 * its tips show (0 turns a tip off), and after how many days a closed expiry popup comes back.
 * The values below hold until the first login fetches the server's.
 */
object CloudShareConfig {
    @get:JvmName("canShareValue")
    var canShare: Int = 1
    var repeatPlay: Int = 3
    var continuousPlay: Int = 10
    var cloudExpiredTipsDay: Int = 7
    var cloudWillExpireTipsDay: Int = 7
    var cloudBackDistance: Int = 7

    @JvmStatic
    fun getCanShare(): Int = canShare

    override fun toString(): String =
        "CloudShareConfig(canShare=$canShare, repeatPlay=$repeatPlay, continuousPlay=$continuousPlay, " +
            "cloudExpiredTipsDay=$cloudExpiredTipsDay, cloudWillExpireTipsDay=$cloudWillExpireTipsDay, " +
            "cloudBackDistance=$cloudBackDistance)"
}
