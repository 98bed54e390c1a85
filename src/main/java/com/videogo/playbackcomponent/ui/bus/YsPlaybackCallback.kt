package com.videogo.playbackcomponent.ui.bus

import com.videogo.playbackcomponent.ui.recordData.PlaybackType

/**
 * What the playback holders (bus, control, play view) ask of the screen that hosts them:
 * YsPlaybackPlugin, or DetectRecordFragment for detection records.
 */
interface YsPlaybackCallback {

    /** Whether the playback (not the live view) plugin is showing. */
    fun isPlaybackOn(): Boolean

    fun showPlaybackPlugin()

    fun showLivePlayPlugin()

    /** Records of the day were found and loaded into the lists. */
    fun onLoadRecord()

    fun onHasCloudVideo()

    fun onScrollUp(withAnimation: Boolean)

    fun onScrollDown(withAnimation: Boolean)

    /** Whether the play window may be dragged now. */
    fun onCanDrag(): Boolean

    /** A move of the list by [direction]; true when the host took it. */
    fun onScrollEvent(direction: Int): Boolean

    fun onShowCloudSpaceTry(needBackup: Boolean)

    fun showCloudSpacePopup()

    fun onTimelineGuide(playbackType: PlaybackType)

    /** The play window's width/height ratio changed. */
    fun onUpdateRadio()
}
