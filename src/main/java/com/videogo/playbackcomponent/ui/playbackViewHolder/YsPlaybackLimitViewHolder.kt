package com.videogo.playbackcomponent.ui.playbackViewHolder

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import butterknife.ButterKnife
import com.videogo.back.R
import com.videogo.data.configuration.SystemConfigRepository
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.remoteplayback.RemotePlayBackConstant

/**
 * The play-time limit of a device recording played through the relay: after the time the system
 * configuration gives (streamStopTimeMs, in seconds), the playback stops and this prompt asks
 * whether to go on. Cloud playback and other ways of playing have no limit.
 */
class YsPlaybackLimitViewHolder(inflater: LayoutInflater, private val playDataInfo: IPlayDataInfo) {

    interface YsPlaybackLimitInterface {
        fun onContinue()

        fun onLearnMore()

        fun onLimit()

        fun onPlayMode(): Int

        fun onPlayType(): PlaybackType

        fun onRelease()

        fun onStop()
    }

    val rootView: View = inflater.inflate(R.layout.playback_limit_view, null)

    lateinit var limitTitle: TextView
    lateinit var continueBtn: TextView
    lateinit var stopBtn: TextView
    lateinit var learnMoreBtn: TextView

    private var listener: YsPlaybackLimitInterface? = null
    private val handler = Handler(Looper.getMainLooper())
    private var limitSeconds = 0
    private val limitRunnable = Runnable {
        listener?.let {
            limitTitle.text = rootView.context.getString(R.string.playback_limit_title, Math.max(1, limitSeconds / 60))
            it.onLimit()
            it.onStop()
        }
    }

    init {
        ButterKnife.bind(this, rootView)
    }

    fun setLimitListener(listener: YsPlaybackLimitInterface?) {
        this.listener = listener
    }

    /** A new playback starts: the prompt of the last one goes. */
    fun onStart() {
        stopLimitTimer()
        listener?.onRelease()
    }

    /** Counts the limit from now, when this playback has one. */
    fun startLimitTimer() {
        stopLimitTimer()
        val current = listener ?: return
        if (current.onPlayType() == PlaybackType.CLOUD_PLAYBACK
            || (current.onPlayMode() != RemotePlayBackConstant.PLAYBACK_TYPE_P2P
                    && current.onPlayMode() != RemotePlayBackConstant.PLAYBACK_TYPE_RELAY)) {
            return
        }
        limitSeconds = SystemConfigRepository.getSystemConfig().local()?.streamStopTimeMs ?: 0
        if (limitSeconds > 0) {
            handler.postDelayed(limitRunnable, limitSeconds * 1000L)
        }
    }

    fun stopLimitTimer() {
        handler.removeCallbacks(limitRunnable)
    }

    fun release() {
        stopLimitTimer()
        listener?.onRelease()
    }

    fun onClick(v: View) {
        val current = listener ?: return
        when (v.id) {
            R.id.limit_continue_btn -> {
                current.onRelease()
                current.onContinue()
            }
            R.id.limit_stop_btn -> current.onRelease()
            R.id.limit_learnmore_btn -> current.onLearnMore()
        }
    }
}
