/*
 * Every start goes through prepare. prepare stops and detaches any current manager, builds a fresh
 * RemotePlayBackManager and copies the stored settings into it: mode, fish-eye choice, play-next,
 * camera info, surface, speed, file search and sound. A RemotePlayBackHelper task then starts the
 * new manager. Most setters take effect only at the next prepare, but isSoundOpen and
 * playbackSpeed also push to a live manager. Each start stores itself in lastStart, so
 * restartPlayback can repeat it or seek to the shown time. initPlayback supplies the view whose
 * surface events are forwarded to whichever manager is current.
 */
package com.videogo.playbackcomponent.ui.core

import android.app.Application
import android.graphics.Bitmap
import android.graphics.RectF
import com.videogo.baseplay.message.PlaybackCallback
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.model.v3.cloudspace.CloudSpaceFile
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playbackcomponent.widget.YsPlaybackView
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.remoteplayback.PlaybackSpeedEnum
import com.videogo.remoteplayback.PlaybackVideoInfo
import com.videogo.remoteplayback.RemoteFileSearch
import com.videogo.remoteplayback.RemotePlayBackConstant
import com.videogo.remoteplayback.RemotePlayBackFile
import com.videogo.remoteplayback.RemotePlayBackHelper
import com.videogo.remoteplayback.RemotePlayBackManager
import com.videogo.util.LogUtil
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar

/**
 * One playback session of the playback component on the player (RemotePlayBackManager): a time
 * range of the device's recordings, the day's cloud files from a seq id, or a cloud space file.
 * The player's messages reach [callback] through YsPlaybackHandler, which also keeps
 * [playbackStatus].
 */
class YsPlaybackController(private val application: Application, callback: PlaybackCallback) : IPlaybackController {

    companion object {
        const val TAG = "YsPlaybackController"
    }

    /**
     * One handler serves the controller for its whole life while managers come and go. The
     * callback is registered with it in init.
     */
    private val handler = YsPlaybackHandler(this)
    private val helper: RemotePlayBackHelper = RemotePlayBackHelper.getInstance(application)
    /**
     * This is null between sessions, and every control call is then a no-op.
     */
    private var manager: RemotePlayBackManager? = null
    private var playbackView: YsPlaybackView? = null
    private var playDataInfo: IPlayDataInfo? = null
    private var superPlayDataInfo: IPlayDataInfo? = null
    /**
     * Kept so that managers created later also get it. remoteFileSearch prefers the live manager's
     * own.
     */
    private var fileSearch: RemoteFileSearch? = null
    private var playbackMode = 0
    private var password: String? = null
    private var playNextWhenComplete = true
    /**
     * Fish-eye handling is requested only when this is true and the device reports at least one
     * correction mode.
     */
    private var handFec = true
    /**
     * Holds the last stream type given to a start. It is reused by the two-argument start, the
     * cloud space start and the seek fallback.
     */
    private var streamType = 1
    /**
     * Holds the last start with its arguments bound, for restartPlayback. It stays null until a
     * start has run.
     */
    private var lastStart: (() -> Unit)? = null

    /**
     * prepare and a seek set this to PLAY, and stopPlayback sets it to STOP.
     */
    override var playbackStatus: YsPlaybackStatus = YsPlaybackStatus.STOP

    override var isSoundOpen: Boolean = true
        set(value) {
            field = value
            // The value is always stored, so the next prepare applies it even when no session is
            // live.
            manager?.let {
                it.setOpenSound(value)
                if (value) it.openSound() else it.closeSound()
            }
        }

    override var fecPlaceMode: Int = -1

    override var fecCorrectMode: Int = -1

    override var playbackSpeed: PlaybackSpeedEnum = PlaybackSpeedEnum.PLAY_RATE_0
        set(value) {
            field = value
            // The value is always stored, and prepare copies it into each new manager.
            manager?.let { helper.adjustPlaySpeed(it, value) }
        }

    init {
        handler.registerCallback(callback)
    }

    override val playbackType: Int
        get() = manager?.playBackType ?: RemotePlayBackConstant.PLAYBACK_TYPE_NONE

    override val remotePlayBackFile: RemotePlayBackFile?
        get() = manager?.remotePlayBackFile

    /**
     * Falls back to the stored search when there is no manager or the manager has none.
     */
    override val remoteFileSearch: RemoteFileSearch?
        get() = manager?.remoteFileSearch ?: fileSearch

    override fun setRemoteFileSearch(remoteFileSearch: RemoteFileSearch) {
        fileSearch = remoteFileSearch
        manager?.setRemoteFileSearch(remoteFileSearch)
    }

    override fun getOSDTime(): Calendar? = manager?.osdTime

    /** How the session runs, for the debug line: the play type and the bytes received. */
    override val playInfo: String?
        get() = manager?.let {
            // This is the type name, a space, then the manager's streamFlow.
            RemotePlayBackConstant.getPlayBackType(it.playBackType) + " " + it.streamFlow
        }

    /** The frame now showing, kept as a picture file (for a share's cover), or null. */
    override val picture: String?
        get() {
            // No session, no frame, or any exception while grabbing the frame all yield null.
            val bitmap: Bitmap = try {
                manager?.pictrue
            } catch (e: Exception) {
                null
            } ?: return null
            // Each call overwrites the same cache file, replacing the last picture, and saves it
            // as JPEG at quality 90.
            val file = File(application.cacheDir, "playback_picture.jpg")
            return try {
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                file.path
            } catch (e: Exception) {
                LogUtil.e(TAG, "picture: " + e.message)
                null
            }
        }

    override fun initPlayback(playbackView: YsPlaybackView, playDataInfo: IPlayDataInfo?, superPlayDataInfo: IPlayDataInfo?) {
        this.playbackView = playbackView
        this.playDataInfo = playDataInfo
        this.superPlayDataInfo = superPlayDataInfo
        playbackView.setTextureViewChangeListener(object : YsPlaybackView.OnTextureViewChangeListener {
            override fun onTextureStatusChanged(isFecView: Boolean, fecIndex: Int, isSurfaceCreate: Boolean) {
                val current = manager ?: return
                // Fish-eye views go to the fish-eye player by index. A destroyed surface passes
                // null so the player stops drawing to it.
                if (isFecView) {
                    current.fecMediaPlayer?.setFecPlayerViewEx(fecIndex,
                        if (isSurfaceCreate) playbackView.getFecSurfaceTexture(fecIndex) else null)
                } else {
                    current.setPlaySurfaceEx(if (isSurfaceCreate) playbackView.getSurfaceTexture() else null)
                    // After a new main surface is created, refreshPlay makes the frame show again.
                    if (isSurfaceCreate) current.refreshPlay()
                }
            }

            override fun onTextureSizeChnanged(isFecView: Boolean, fecIndex: Int, width: Int, height: Int) {
                val current = manager ?: return
                if (isFecView) {
                    current.fecMediaPlayer?.setFecSurfaceSize(fecIndex, width, height)
                } else {
                    current.setSurfaceSize(width, height)
                }
            }
        })
    }

    override fun setPlaybackMode(playbackMode: Int) {
        this.playbackMode = playbackMode
    }

    override fun setPassword(password: String) {
        this.password = password
    }

    override fun setPlayNextWhenComplete(playNextWhenComplete: Boolean) {
        this.playNextWhenComplete = playNextWhenComplete
    }

    override fun setHandFec(handFec: Boolean) {
        this.handFec = handFec
    }

    /** A new player for a session, given the device (or cloud) it plays from. */
    private fun prepare(cloud: Boolean): RemotePlayBackManager {
        // The old manager loses its handler first, so its late messages can no longer reach the
        // screen.
        stopManager()
        val info = playDataInfo
        val fec = handFec && info != null && info.supportFecCorrectModeCount() > 0
        val newManager = RemotePlayBackManager(application, playbackMode, fec, playNextWhenComplete)
        if (info != null) {
            val superInfo = superPlayDataInfo
            // A cloud session uses the device's own info. With a related device, the recordings
            // are read through it, so its device info and channel are passed along with the
            // device's own.
            when {
                cloud -> newManager.setCameraInfoEx(info.cameraInfoEx, info.deviceInfoEx)
                superInfo != null -> newManager.setCameraInfo(info.cameraInfoEx, superInfo.deviceInfoEx,
                    superInfo.playChannelNo, info.deviceInfoEx)
                else -> newManager.setCameraInfo(info.cameraInfoEx, info.deviceInfoEx)
            }
        }
        newManager.setHandler(handler)
        // A null surface is passed if initPlayback has not run yet.
        newManager.setPlaySurfaceEx(playbackView?.getSurfaceTexture())
        newManager.playbackSpeed = playbackSpeed
        fileSearch?.let { newManager.setRemoteFileSearch(it) }
        newManager.setOpenSound(isSoundOpen)
        if (isSoundOpen) newManager.openSound() else newManager.closeSound()
        manager = newManager
        // Marked PLAY as soon as the manager exists, before the player confirms that anything
        // plays.
        playbackStatus = YsPlaybackStatus.PLAY
        return newManager
    }

    private fun calendar(time: Long): Calendar? {
        // A time of 0 or below gives null. For example, a seek fallback with stopTime 0 starts
        // with no end time.
        if (time <= 0) return null
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        return calendar
    }

    /**
     * A password set through setPassword wins over the device's own.
     */
    private fun key(): String? = password ?: playDataInfo?.password

    override fun startPlayback(startTime: Long, stopTime: Long) {
        startPlayback(startTime, stopTime, PlaybackType.HISTORY_PLAYBACK, streamType)
    }

    override fun startPlayback(startTime: Long, stopTime: Long, playbackType: PlaybackType, streamType: Int) {
        this.streamType = streamType
        lastStart = { startPlayback(startTime, stopTime, playbackType, streamType) }
        // A cloud file is used only for CLOUD_PLAYBACK when one matches. Otherwise even a cloud
        // request plays the device range.
        val cloudFile = if (playbackType == PlaybackType.CLOUD_PLAYBACK) cloudFileAt(null, startTime) else null
        if (cloudFile != null) {
            helper.startCloudPlayBackTask(prepare(true), key(), cloudFile, calendar(startTime), streamType)
        } else {
            helper.startRemotePlayBackTask(prepare(false), key(), calendar(startTime), calendar(stopTime), streamType)
        }
    }

    override fun startPlayback(videoInfos: List<PlaybackVideoInfo>, playbackType: PlaybackType, streamType: Int) {
        // An empty list is ignored, and lastStart stays as it was.
        if (videoInfos.isEmpty()) return
        this.streamType = streamType
        lastStart = { startPlayback(videoInfos, playbackType, streamType) }
        val first = videoInfos.first()
        // The first info's seqId picks the file, with its begin time as the fallback.
        val cloudFile = if (playbackType == PlaybackType.CLOUD_PLAYBACK) cloudFileAt(first.seqId, first.beginTime) else null
        if (cloudFile != null) {
            // The day's following cloud files play on by themselves (playNextWhenComplete).
            helper.startCloudPlayBackTask(prepare(true), key(), cloudFile, calendar(first.beginTime), streamType)
        } else {
            helper.startRemotePlayBackTask(prepare(false), key(), calendar(first.beginTime),
                calendar(videoInfos.last().endTime), streamType)
        }
    }

    override fun startPlayback(videoInfos: List<PlaybackVideoInfo>, cloudSpaceFile: CloudSpaceFile) {
        lastStart = { startPlayback(videoInfos, cloudSpaceFile) }
        // With no infos, the begin time is 0, so the start calendar is null.
        val begin = videoInfos.firstOrNull()?.beginTime ?: 0L
        helper.startCloudSpacePlayBackTask(prepare(true), key(), cloudSpaceFile, calendar(begin), streamType)
    }

    /** The day's cloud file with [seqId], else the one holding [time]. */
    private fun cloudFileAt(seqId: String?, time: Long): CloudFile? {
        // Gives null when there is no search or no cloud list, which sends callers to the device
        // range.
        val files: List<CloudFile> = fileSearch?.cloudFileList ?: return null
        if (seqId != null) {
            files.firstOrNull { it.seqId.toString() == seqId }?.let { return it }
        }
        // A file holding the time wins, with start inclusive and end exclusive. Otherwise the
        // first file in list order that starts at or after it is used. For example, with
        // 10:00–10:05 and 10:10–10:15 and a time of 10:07, the second is chosen.
        return files.firstOrNull { it.startTime <= time && it.stopTime > time }
            ?: files.firstOrNull { it.startTime >= time }
    }

    /** The player already follows on with the day's next cloud files; a device range plays to its end. */
    override fun continuePlayback(videoInfos: List<PlaybackVideoInfo>) {
        LogUtil.d(TAG, "continuePlayback " + videoInfos.size)
    }

    override fun setPlayScale(scale: Float, oRect: RectF?, curRect: RectF?): Boolean {
        val current = manager ?: return false
        // A scale above 1 counts as zoomed in. The call returns false only when there is no
        // session.
        helper.setDisplayRegionTask(current, scale > 1f, oRect, curRect)
        return true
    }

    override fun seekPlayback(seekTime: Long, stopTime: Long) {
        val current = manager
        // With no session this starts a history device-range playback, even if the last start was
        // cloud.
        if (current == null) {
            startPlayback(seekTime, stopTime, PlaybackType.HISTORY_PLAYBACK, streamType)
            return
        }
        playbackStatus = YsPlaybackStatus.PLAY
        // stopTime goes unused here; the live manager seeks to the start alone.
        helper.seekCloudPlayBackTask(current, calendar(seekTime))
    }

    override fun seekPlayback(videoInfos: List<PlaybackVideoInfo>) {
        if (videoInfos.isEmpty()) return
        // The seek starts at the first info's begin and ends at the last one's end.
        seekPlayback(videoInfos.first().beginTime, videoInfos.last().endTime)
    }

    override fun capture() {
        manager?.let { helper.capturePictureTask(it) }
    }

    override fun startRecord() {
        manager?.let { helper.startRecordTask(it, application.resources, 0) }
    }

    override fun stopRecord() {
        manager?.let { helper.stopRecordTask(it) }
    }

    private fun stopManager() {
        manager?.let {
            it.setHandler(null)
            helper.stopRemotePlayBackTask(it)
        }
        manager = null
    }

    override fun stopPlayback() {
        // Recorded so the stop message goes out only when a session actually ended.
        val hadSession = manager != null
        stopManager()
        playbackStatus = YsPlaybackStatus.STOP
        // The screen hears the stop through the handler, as it hears every other player event.
        if (hadSession) {
            handler.obtainMessage(213).sendToTarget()
        }
    }

    override fun restartPlayback() {
        // Before any start, this does nothing. With a live session and a shown time, it seeks to
        // that time; otherwise it repeats the last start from its beginning.
        val start = lastStart ?: return
        val osd = getOSDTime()
        if (osd != null && manager != null) {
            seekPlayback(osd.timeInMillis, 0)
        } else {
            start()
        }
    }

    override fun pausePlayback() {
        manager?.let { helper.pauseRemotePlayBackTask(it) }
    }

    override fun resumePlayback() {
        manager?.let { helper.resumeRemotePlayBackTask(it) }
    }

    override fun fecTouchDown(index: Int, x: Float, y: Float) {
        manager?.fecMediaPlayer?.onFecTouchDown(index, x, y)
    }

    override fun fecTouchMove(index: Int, x: Float, y: Float) {
        manager?.fecMediaPlayer?.onFecTouchMove(index, x, y)
    }

    override fun fecTouchScale(index: Int, scale: Float) {
        manager?.fecMediaPlayer?.onFecTouchScale(index, scale, 4f)
    }

    override fun startFecPlay() {
        // This uses fecCorrectMode and fecPlaceMode as they are now, which are -1 until set.
        manager?.fecMediaPlayer?.openFecPlay(fecCorrectMode, fecPlaceMode)
    }
}
