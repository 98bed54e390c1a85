package com.videogo.playbackcomponent.data.share

/**
 * A downloaded video handed to the app's video share page (as JSON): where the file is and its
 * picture size (0 when unknown).
 */
class PlaybackVideoShareData {
    var path: String? = null
    var width: Int = 0
    var height: Int = 0
}
