package com.videogo.play.component.base.item

/**
 * Constants of the player item's overlays.
 */
object EZConstants {

    /** The detection (target) rectangle drawn over the live picture. */
    object EZRTieFrameView {
        /** How long, in milliseconds, a detection rectangle stays shown after its last result. */
        const val RTIE_MESSAGE_DELAY_TIME = 2000
    }
}
