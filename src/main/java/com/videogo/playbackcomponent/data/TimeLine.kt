package com.videogo.playbackcomponent.data

/**
 * The state of the playback timeline as the timeline page reports it (JSON): the time shown at
 * its pointer, whether it is being scrolled (2: the scroll has ended) and which recordings it
 * shows ("cloud" or "local"). It is handed back to the timeline page when it opens in landscape.
 */
class TimeLine {
    var playType: String? = null
    var scrollStatus: String = "0"
    var currentVideoTime: Long = 0
}
