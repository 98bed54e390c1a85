/*
 * Declares the operations a playback controller offers the UI: configuring password, mode and
 * speed, starting playback from a time range or a list of video infos, seeking, pausing,
 * capturing, recording, and the fec touch and mode settings. YsPlaybackHandler writes
 * playbackStatus and reads getOSDTime as player messages arrive, so any implementation shares that
 * state with it.
 */
package com.videogo.playbackcomponent.ui.core

import android.graphics.RectF
import com.videogo.model.v3.cloudspace.CloudSpaceFile
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playbackcomponent.widget.YsPlaybackView
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.remoteplayback.PlaybackSpeedEnum
import com.videogo.remoteplayback.PlaybackVideoInfo
import com.videogo.remoteplayback.RemoteFileSearch
import com.videogo.remoteplayback.RemotePlayBackFile
import java.util.Calendar

interface IPlaybackController {
    val playbackType: Int

    val remotePlayBackFile: RemotePlayBackFile?

    val remoteFileSearch: RemoteFileSearch?

    var isSoundOpen: Boolean

    var fecPlaceMode: Int

    var fecCorrectMode: Int

    /**
     * Read by YsPlaybackHandler when message 201 arrives and passed on to onPlaybackFinish; it may
     * be null.
     */
    fun getOSDTime(): Calendar?

    var playbackSpeed: PlaybackSpeedEnum

    val playInfo: String?

    val picture: String?

    var playbackStatus: YsPlaybackStatus

    fun setRemoteFileSearch(remoteFileSearch: RemoteFileSearch)

    fun initPlayback(playbackView: YsPlaybackView, playDataInfo: IPlayDataInfo?, superPlayDataInfo: IPlayDataInfo?)

    fun setPlaybackMode(playbackMode: Int)

    fun setPassword(password: String)

    fun setPlayNextWhenComplete(playNextWhenComplete: Boolean)

    /**
     * Four overloads start playback either from a start and stop time or from a list of
     * PlaybackVideoInfo, the list paired with a CloudSpaceFile or with a PlaybackType and stream
     * type.
     */
    fun startPlayback(startTime: Long, stopTime: Long)

    fun startPlayback(startTime: Long, stopTime: Long, playbackType: PlaybackType, streamType: Int)

    fun startPlayback(videoInfos: List<PlaybackVideoInfo>, cloudSpaceFile: CloudSpaceFile)

    fun startPlayback(videoInfos: List<PlaybackVideoInfo>, playbackType: PlaybackType, streamType: Int)

    fun continuePlayback(videoInfos: List<PlaybackVideoInfo>)

    /**
     * Returns a Boolean result for the scale request; either rectangle may be null.
     */
    fun setPlayScale(scale: Float, oRect: RectF?, curRect: RectF?): Boolean

    fun seekPlayback(seekTime: Long, stopTime: Long)

    fun seekPlayback(videoInfos: List<PlaybackVideoInfo>)

    fun capture()

    fun startRecord()

    fun stopRecord()

    fun stopPlayback()

    fun restartPlayback()

    fun pausePlayback()

    fun resumePlayback()

    fun setHandFec(handFec: Boolean)

    fun fecTouchDown(index: Int, x: Float, y: Float)

    fun fecTouchMove(index: Int, x: Float, y: Float)

    fun fecTouchScale(index: Int, scale: Float)

    fun startFecPlay()
}
