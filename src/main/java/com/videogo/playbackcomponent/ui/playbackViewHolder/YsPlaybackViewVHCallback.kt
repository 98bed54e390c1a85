/*
 * Declares the callbacks a playback view holder sends out: playback state changes, capture and
 * recording results, OSD time updates per playback type, and display requests for the landscape
 * time axis, the Fec view and mode, and the quality button.
 */
package com.videogo.playbackcomponent.ui.playbackViewHolder

import com.videogo.playbackcomponent.data.PlaybackQualityEnum
import com.videogo.playbackcomponent.ui.recordData.PlaybackType

interface YsPlaybackViewVHCallback {
    fun onPlaybackStart()

    fun onPlayFast()

    fun onPlaybackSuccess()

    fun onPasswordError()

    fun onPlaybackPause()

    fun onPlaybackStop()

    fun onCaptureSuccess(filePath: String?)

    fun onStartRecordSuccess()

    fun onRecordStop()

    fun onPlaybackFinish()

    fun onUpdateOsdTime(osdTime: Long, playbackType: PlaybackType)

    fun showLandTimeAxis(playbackType: PlaybackType)

    /**
     * Implementers report whether the time axis dialog is showing; this is the only member here
     * that returns a value.
     */
    fun isTimeAxisDialogShow(): Boolean

    fun setFecViewShow(show: Boolean)

    fun setFecMode(correctMode: Int)

    fun setQualityButton(qualityEnum: PlaybackQualityEnum)

    fun showFecSelectView()

    fun closeFecSelectView()

    /** Shows the lists [days] days before or after the day [playbackType]'s list shows. */
    fun onChangeDay(playbackType: PlaybackType, days: Int)
}
