/*
 * Groups two interfaces for cloud-space video playback. View lists the outcomes reported to the
 * screen: start with a progress value, failure with an error code, stop, finish, pause, resume,
 * wrong password and failed seek. Presenter lists the operations the screen can request: start
 * from a time, stop, restart, pause, resume, zoom, password, sound, snapshot and state queries.
 */
package com.videogo.playbackcomponent.ui.cloudSpace.playViewControl.spaceVideoPlay

import android.graphics.RectF
import com.videogo.ui.BaseContract

class CloudSpaceVideoPlayContact {
    interface View {
        fun onPlaybackSuccess()
        fun onPlaybackFailed(errorCode: Int)
        fun onPlaybackStop()
        fun onPlaybackStart(progress: Int)
        fun onPlaybackFinish()
        fun onPauseSuccess()
        fun onResumeSuccess()
        fun onBackPasswordError()
        fun onSeekFailed()
    }

    /**
     * Inherits the members of BaseContract.Presenter in addition to the playback operations below.
     */
    interface Presenter : BaseContract.Presenter {
        /**
         * 开始播放
         *
         * @param startTime  从某个时间开始播放视频
         *
         */
        fun onStartPlay(startTime: Long)
        /**
         * 停止播放
         */
        fun onStopPlay()
        /**
         * 重新播放
         */
        fun onRestartPlay()
        /**
         * 暂停播放
         */
        fun onPause()
        /**
         * 恢复播放
         */
        fun onResume()
        /**
         * 缩放处理
         */
        fun setPlayScale(scale: Float, oRect: RectF, curRect: RectF): Boolean

        /**
         * 设置视频加密密码
         */
        fun setPassword(password: String)

        fun getPlayTime(): Long

        fun openSound(open: Boolean)

        fun getPicture(): String?

        fun updateOsdTime()

        fun  isPlaying(): Boolean
        fun isFinished(): Boolean
    }

}
