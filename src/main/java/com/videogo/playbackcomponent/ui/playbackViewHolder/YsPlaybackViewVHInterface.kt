/*
 * Declares the requests a playback view holder passes to its host: starting playback, stopping it,
 * capture, recording, backup, Fec and quality controls, day navigation, and opening cloud pages.
 * The three onStartPlayback overloads differ in what they take, so the host must implement each
 * one.
 */
package com.videogo.playbackcomponent.ui.playbackViewHolder

import com.videogo.model.v3.cloud.CloudFile
import com.videogo.playbackcomponent.ui.recordData.PlaybackType

interface YsPlaybackViewVHInterface {
    /**
     * Plays the span from startTime to stopTime for the given playback type, passing the cloud
     * type and checksum along with it.
     */
    fun onStartPlayback(
        startTime: Long,
        stopTime: Long,
        playbackType: PlaybackType,
        cloudType: Int,
        checkSum: String?
    )

    /**
     * Starts from startTime within the given cloud files rather than from a bounded time range.
     */
    fun onStartPlayback(
        cloudFiles: List<CloudFile>,
        startTime: Long,
        playbackType: PlaybackType,
        cloudType: Int,
        checkSum: String?
    )

    /**
     * Takes no cloud type or checksum; instead, noFinishTag is passed along with the time range.
     */
    fun onStartPlayback(
        startTime: Long,
        stopTime: Long,
        playbackType: PlaybackType,
        noFinishTag: Boolean
    )

    fun onGetPlayType(): PlaybackType

    /**
     * The time may be null, so a no-record report can arrive without a specific moment.
     */
    fun onNoRecord(time: Long?, playbackType: PlaybackType)

    fun onRecordFinish(time: Long, playbackType: PlaybackType)

    fun onStopPlayback()

    fun onCapture()

    fun onStartRecord()

    fun onStopRecord()

    fun onBackUp()

    fun setFecViewShow(show: Boolean)

    fun showFecSelectView()

    /**
     * Takes both a place mode and a correct mode, whereas the callback's setFecMode receives only
     * the correct mode.
     */
    fun changeFecMode(placeMode: Int, correctMode: Int)

    fun showQualitySelectView()

    /** The list's previous day (its empty view's button). */
    fun onLastDay(playbackType: PlaybackType)

    fun onNextDay(playbackType: PlaybackType)

    /** A page of the cloud's offer, by its address. */
    fun openCommonPage(url: String?)

    /** The cloud storage guide (the cloud tips popup). */
    fun openCloudMessage()
}
