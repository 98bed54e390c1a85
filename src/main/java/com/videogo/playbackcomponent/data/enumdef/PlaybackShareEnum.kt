package com.videogo.playbackcomponent.data.enumdef

/**
 * Where a recording is shared: to the app's own users, or out to other apps.
 */
enum class PlaybackShareEnum {
    SHARE_OBLATIX,
    SHARE_OTHER
}
