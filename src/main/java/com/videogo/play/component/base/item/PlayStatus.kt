package com.videogo.play.component.base.item

/**
 * Play state of one player item, as the item and operation views show it.
 */
enum class PlayStatus {
    STATUS_INIT, STATUS_START, STATUS_PLAY, STATUS_PAUSE, STATUS_STOP, STATUS_FAIL, STATUS_ENCRYPT, STATUS_TV
}
