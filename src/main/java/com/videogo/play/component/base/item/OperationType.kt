package com.videogo.play.component.base.item

/**
 * The operations a player item offers (its buttons and panels).
 */
enum class OperationType {
    PLAY, SOUND, TALK, PTZ, VIDEO_LEVEL, VIDEO_QUALITY, PLAY_BACK, PRIVACY, RECORD, CAPTURE, FISH_EYE, FLOW_STATISTIC,
    MICROSCOPE, SHARE, SHARE_NOTICE, ALARM, ENLARGE, LIGHT, PRIVATE_CLOUD, LINK, MULTI_WINDOW, REMOTE_QUIET, SETTING,
    STOP_REALPLAY
}
