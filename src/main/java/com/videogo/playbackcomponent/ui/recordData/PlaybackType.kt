/*
 * Lists the kinds of playback a caller can choose between, including none.
 */
package com.videogo.playbackcomponent.ui.recordData

enum class PlaybackType {
    NONE_PLAYBACK, CLOUD_PLAYBACK, HISTORY_PLAYBACK, CLOUDSPACE_PLAYBACK
}
