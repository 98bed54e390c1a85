package com.videogo.playbackcomponent.ui.options

import com.videogo.back.R

/**
 * An item of the playback option menu; [id] is its text.
 */
enum class OptionMenuEnum(val id: Int) {
    SHARE_OBLATIX(R.string.playback_option_share_oblatix),
    SHARE_OTHER(R.string.playback_option_share_other)
}
