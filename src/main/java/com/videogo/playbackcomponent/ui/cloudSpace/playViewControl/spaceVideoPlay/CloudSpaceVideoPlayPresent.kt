/*
 * Plays one cloud-space file by wrapping a playback controller and turning the view's requests
 * into controller calls. The init block builds the controller, binds it to the playback view and
 * the shared static play info, and starts playTime at the file's start time. Controller events
 * come back through the inner callback. It forwards each one to the view, records a status in the
 * shared playStaticInfo, and queues or cancels the activity handler's UPDATE_OSD message.
 * updateOsdTime copies the controller's OSD time into playTime and playStaticInfo.osdTime, but
 * only while the controller reports PLAYING.
 */
package com.videogo.playbackcomponent.ui.cloudSpace.playViewControl.spaceVideoPlay

import android.app.Activity
import android.app.Application
import android.graphics.RectF

import com.videogo.baseplay.message.PlaybackCallback
import com.videogo.model.v3.cloudspace.CloudSpaceFile
import com.videogo.playbackcomponent.data.PlaybackStatus
import com.videogo.playbackcomponent.data.cloudSpace.CloudSpacePlayStaticInfo
import com.videogo.playbackcomponent.ui.cloudSpace.CloudSpacePlayActivity
import com.videogo.playbackcomponent.ui.core.IPlaybackController
import com.videogo.playbackcomponent.ui.core.YsPlaybackController
import com.videogo.playbackcomponent.ui.core.YsPlaybackStatus
import com.videogo.playbackcomponent.widget.YsPlaybackView
import com.videogo.remoteplayback.PlaybackVideoInfo
import com.videogo.ui.BasePresenter
import com.videogo.util.LogUtil

import java.util.Calendar

class CloudSpaceVideoPlayPresent(
    view: CloudSpaceVideoPlayContact.View,
    activity: Activity,
    spaceFile: CloudSpaceFile,
    playbackView: YsPlaybackView,
    playStaticInfo: CloudSpacePlayStaticInfo
) : BasePresenter(), CloudSpaceVideoPlayContact.Presenter {

    private val TAG = "playback_cloudspace_present"

    private var spaceFile = spaceFile
    private var playStaticInfo = playStaticInfo

    private val view = view


    /**
     * Assigned in init before any other member runs, so every method can use it without a check.
     */
    private lateinit var playbackController: IPlaybackController

    /**
     * Last known position in milliseconds, on the same scale as Calendar.timeInMillis. It is set
     * from the file start, from a requested start time, or from the OSD time.
     */
    private var playTime: Long = 0L

    init{
        var application = activity.applicationContext as Application


        playbackController = YsPlaybackController(
            application,
            PlaybackCallbackImpl()
        )
        playbackController.initPlayback(playbackView, playStaticInfo.playDataInfo, null)
        playbackController.setHandFec(false)
        // Seeding with the file's start lets getPlayTime return a valid position before any OSD
        // update arrives.
        playTime = spaceFile.videoStartTime
    }

    override fun getPicture(): String? = playbackController.picture

    override fun getPlayTime(): Long {
        return playTime
    }

    override fun isFinished(): Boolean = playbackController.playbackStatus == YsPlaybackStatus.FINISHED

    override fun isPlaying(): Boolean = playbackController.playbackStatus == YsPlaybackStatus.PLAYING

    /**
     * A playing session is paused so onResume can continue it. A session in PLAY state is stopped
     * instead, and any other state is left as it is.
     */
    override fun onPause() {
        when (playbackController.playbackStatus) {
            YsPlaybackStatus.PLAYING -> playbackController.pausePlayback()
            YsPlaybackStatus.PLAY -> stopPlayback()
            else -> {}
        }
    }

    override fun onRestartPlay() {
        playbackController.restartPlayback()
    }

    override fun onResume() {
        playbackController.resumePlayback()
    }

    /**
     * Builds one segment from startTime to the file's stop time. For example, for a file running
     * 10:00:00 to 10:05:00, a start of 10:02:00 gives the segment 10:02:00 to 10:05:00. An active
     * session seeks; otherwise any earlier session is stopped and a fresh one is started with the
     * file.
     */
    override fun onStartPlay(startTime: Long) {
        val playVideoInfo = PlaybackVideoInfo()
        playVideoInfo.seqId = spaceFile.fileId
        playVideoInfo.beginTime = startTime
        playVideoInfo.endTime = spaceFile.videoStopTime
        when (playbackController.playbackStatus) {
            YsPlaybackStatus.PLAYING -> {
                playbackController.seekPlayback(arrayListOf(playVideoInfo))
            }
            else -> {
                stopPlayback()
                playbackController.startPlayback(
                    arrayListOf(playVideoInfo),
                    spaceFile
                )
            }
        }
        // Set at once to the requested time, before the controller confirms, so the position shown
        // does not jump back while the seek or start is pending.
        playTime = startTime
    }

    override fun onStopPlay() {
        stopPlayback()
    }

    override fun openSound(open: Boolean) {
        playbackController.isSoundOpen = open
    }

    override fun setPassword(password: String) {
        playbackController.setPassword(password)
    }

    override fun setPlayScale(scale: Float, oRect: RectF, curRect: RectF): Boolean {
        return playbackController.setPlayScale(scale, oRect, curRect)
    }

    /**
     * Width of the window below the file's stop time in which a finishing OSD time is moved up to
     * the stop time.
     */
    private val snapThresholdMs: Long = 4000L

    /**
     * Inner class so the callbacks can reach the presenter's controller, view, spaceFile and
     * playStaticInfo.
     */
    private inner class PlaybackCallbackImpl : PlaybackCallback() {
        override fun onBackPasswordError() {
            super.onBackPasswordError()
            LogUtil.d(TAG, "onBackPasswordError")
            // Stops the session before recording PlaybackPassword, so the view can ask for a
            // password and then start again.
            playbackController.stopPlayback()
            view.onBackPasswordError()
            playStaticInfo.playbackStatus = PlaybackStatus.PlaybackPassword
        }

        override fun onPauseSuccess() {
            super.onPauseSuccess()
            LogUtil.d(TAG, "onPauseSuccess")
            CloudSpacePlayActivity.gSpaceHandler?.removeMessages(CloudSpacePlayActivity.UPDATE_OSD)
            playStaticInfo.playbackStatus = PlaybackStatus.PlaybackPause
            view.onPauseSuccess()
        }

        override fun onPlaybackFailed(errorCode: Int) {
            super.onPlaybackFailed(errorCode)
            LogUtil.d(TAG, "onPlaybackFailed:$errorCode")
            view.onPlaybackFailed(errorCode)
            playStaticInfo.playbackStatus = PlaybackStatus.PlaybackFailed
        }

        override fun onPlaybackFinish(osdCalendar: Calendar?) {
            super.onPlaybackFinish(osdCalendar)
            LogUtil.debugLog(TAG, "onPlaybackFinish. ${osdCalendar?.timeInMillis}")
            view.onPlaybackFinish()
            playStaticInfo.playbackStatus = PlaybackStatus.PlaybackFinish
            // An OSD time just short of the file's stop time is snapped to the stop time
            osdCalendar?.timeInMillis?.let { dateTime ->
                var ownerVideoStopTime = spaceFile.videoStopTime
                // With a stop time of 100000, an OSD of 97000 falls in the window 96000 to 99999
                // and becomes 100000. An OSD of 95000, or one of 100000 or more, is kept as it is.
                var fixedEndTime = if (dateTime < ownerVideoStopTime && dateTime >= ownerVideoStopTime - snapThresholdMs) {
                    ownerVideoStopTime
                } else {
                    dateTime
                }
                playStaticInfo.osdTime = fixedEndTime
            }
        }

        override fun onPlaybackStart(progress: Int) {
            super.onPlaybackStart(progress)
            LogUtil.d(TAG, "progress:$progress")
            view.onPlaybackStart(progress)
            playStaticInfo.playbackStatus = PlaybackStatus.PlaybackStart
        }

        override fun onPlaybackStop() {
            super.onPlaybackStop()
            LogUtil.d(TAG, "onPlaybackStop")
            view.onPlaybackStop()
            CloudSpacePlayActivity.gSpaceHandler?.removeMessages(CloudSpacePlayActivity.UPDATE_OSD)
            // A later stop does not overwrite a Finish or Failed status, so the final reason for
            // the session stays visible.
            if (playStaticInfo.playbackStatus != PlaybackStatus.PlaybackFinish &&
                playStaticInfo.playbackStatus != PlaybackStatus.PlaybackFailed
            ) {
                playStaticInfo.playbackStatus = PlaybackStatus.PlaybackStop
            }
        }

        override fun onPlaybackSuccess(mRealRatio: Float) {
            super.onPlaybackSuccess(mRealRatio)
            LogUtil.d(TAG, "mRealRatio:$mRealRatio")
            view.onPlaybackSuccess()
            CloudSpacePlayActivity.gSpaceHandler?.removeMessages(CloudSpacePlayActivity.UPDATE_OSD)
            // The pending OSD update is removed first, so at most one is queued; it fires after 333
            // ms. Pause and stop remove it.
            CloudSpacePlayActivity.gSpaceHandler?.sendMessageDelayed(CloudSpacePlayActivity.gSpaceHandler!!.obtainMessage(CloudSpacePlayActivity.UPDATE_OSD),333)
            playStaticInfo.playbackStatus = PlaybackStatus.PlaybackSuccess
        }

        override fun onResumeSuccess() {
            super.onResumeSuccess()
            LogUtil.d(TAG, "onResumeSuccess")
            CloudSpacePlayActivity.gSpaceHandler?.removeMessages(CloudSpacePlayActivity.UPDATE_OSD)
            // Resume reschedules the OSD update in the same way as a successful start, after
            // removing any pending message first.
            CloudSpacePlayActivity.gSpaceHandler?.sendMessageDelayed(CloudSpacePlayActivity.gSpaceHandler!!.obtainMessage(CloudSpacePlayActivity.UPDATE_OSD),333)
            playStaticInfo.playbackStatus = PlaybackStatus.PlaybackSuccess
            view.onResumeSuccess()
        }

        override fun onSeekFailed(errorCode: Int, obj: Any?) {
            LogUtil.debugLog(TAG, "onSeekFailed $errorCode ")
            // Only error code 260010 with a list payload is retried. Playback is stopped and then
            // restarted from the first segment's begin time through onStartPlay, which also resets
            // playTime. A cast failure is caught and printed. Any other code, or an empty list, is
            // ignored.
            if (errorCode == 260010 && obj != null && obj is List<*>) {
                try {
                    if (obj.size > 0) {
                        LogUtil.debugLog(TAG, "onSeekFailed restart ${(obj[0] as PlaybackVideoInfo).beginTime} ")
                        stopPlayback()
                        onStartPlay((obj[0] as PlaybackVideoInfo).beginTime)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Seek start and success change no state; the position is refreshed only by updateOsdTime.
         */
        override fun onSeekStart() {
        }

        override fun onSeekSuccess() {
        }


    }

    /**
     * Shared by onPause, onStartPlay, onStopPlay and the seek-failure retry.
     */
    fun stopPlayback() {
        playbackController.stopPlayback()
    }

    override fun updateOsdTime() {
        // Skipping the update unless the controller is PLAYING keeps the last position while
        // playback is paused, stopped or finished. A null OSD time also leaves both values
        // unchanged.
        if (playbackController.playbackStatus != YsPlaybackStatus.PLAYING) {
            return
        }
        playbackController.getOSDTime()?.let {
            playTime = it.timeInMillis
            playStaticInfo.osdTime = playTime
        }
    }
}
