package com.videogo.play.component.base.item

/**
 * State of an item's voice talk over the talk service (startVoiceTalk / stopVoiceTalk).
 */
enum class VoiceTalkStatus {
    STATUS_STOP, STATUS_PLAY
}
