/*
 * Turns integer player message codes into PlaybackCallback calls, first updating the owning
 * controller's playbackStatus for the start, success, pause, resume and finish codes. Only one
 * callback is held at a time: registerCallback replaces it and unregisterCallback clears it, after
 * which codes still change the status but reach no listener. Codes not listed are only logged.
 */
package com.videogo.playbackcomponent.ui.core

import android.os.Handler
import android.os.Message
import com.videogo.baseplay.message.PlaybackCallback
import com.videogo.util.LogUtil

/**
 * The no-argument Handler constructor binds to the Looper of the thread that creates it, so
 * construction must happen on a thread that has one.
 */
internal class YsPlaybackHandler(private val playbackController: YsPlaybackController) : Handler() {
    companion object {
        var TAG = YsPlaybackHandler::class.java.simpleName
    }

    private var playbackCallback: PlaybackCallback? = null

    // Dispatches player message codes to the registered callback
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        LogUtil.w(TAG, "msg = ${msg.what}")

        when (msg.what) {
            205 -> {
                playbackCallback?.onPlaybackFailed(msg.arg1)
            }
            204 -> {
                playbackController.playbackStatus = YsPlaybackStatus.PLAYING
                // The ratio is arg2 divided by arg1; for example, arg1 1920 and arg2 1080 give
                // 0.5625. The 9/16 default is used when arg1 is zero, so no division by zero
                // occurs.
                var rate = 9f / 16f
                if (msg.arg1 != 0) {
                    rate = msg.arg2.toFloat() / msg.arg1
                }
                playbackCallback?.onPlaybackSuccess(rate)
            }
            201 -> {
                // The OSD time is read before the status changes and is handed to
                // onPlaybackFinish.
                val osdTime = playbackController.getOSDTime()
                playbackController.playbackStatus = YsPlaybackStatus.FINISHED
                playbackCallback?.onPlaybackFinish(osdTime)
            }
            213 -> {
                LogUtil.debugLog(TAG, "时间信息异常")
                playbackCallback?.onPlaybackStop()
            }
            226 -> {
                // The error code and raw obj are forwarded unchanged, and the callback interprets
                // obj.
                val errorCode = msg.arg1
                val obj = msg.obj
                playbackCallback?.onSeekFailed(errorCode, obj)
            }
            225 -> playbackCallback?.onSeekStart()
            222 -> {
                playbackController.playbackStatus = YsPlaybackStatus.PAUSE
                playbackCallback?.onPauseSuccess()
            }
            224 -> {
                playbackController.playbackStatus = YsPlaybackStatus.PLAYING
                playbackCallback?.onResumeSuccess()
            }
            202 -> {
                val fileName = msg.obj as String?
                playbackCallback?.onCaptureSuccess(fileName)
            }
            203 -> playbackCallback?.onCaptureFailed()
            209 -> {
                val sRecordPath = msg.obj as String?
                playbackCallback?.onStartRecordSuccess(sRecordPath)
            }
            210 -> {
                val rErrorCode = msg.arg1
                playbackCallback?.onStartRecordFailed(rErrorCode)
            }
            232 -> playbackCallback?.onRecordFileAvaliable(msg.obj as String)
            // Both codes lead to the same password-error callback.
            207, 208 -> playbackCallback?.onBackPasswordError()
            231 -> playbackCallback?.onCloudIFrameChange()
            // Codes 214, 215 and 216 all set PLAY and differ only in the value, 25, 50 or 75, that
            // they pass to onPlaybackStart.
            214 -> {
                playbackController.playbackStatus = YsPlaybackStatus.PLAY
                playbackCallback?.onPlaybackStart(25)
            }
            215 -> {
                playbackController.playbackStatus = YsPlaybackStatus.PLAY
                playbackCallback?.onPlaybackStart(50)
            }
            216 -> {
                playbackController.playbackStatus = YsPlaybackStatus.PLAY
                playbackCallback?.onPlaybackStart(75)
            }
            223 -> playbackCallback?.onNoSharePermission()
            233 -> playbackCallback?.onSharePermissionFailed()
            else -> {
        }
        }
    }

    fun registerCallback(callback: PlaybackCallback) {
        playbackCallback = callback
    }

    fun unregisterCallback() {
        playbackCallback = null
    }
}
