/*
 * Shows one duplex talk session from a shared OperationInfo as one of three states: a waiting
 * spinner, a live wave animation with an optional volume bar, or a failure hint with an optional
 * retry. The caller hands in data and a listener through setOperationInfo and
 * setTalkOperationListener, then calls updateOperationInfo or onChangeVolume to refresh the
 * screen. User actions go back out through the listener. Volume and channel choices are also
 * written straight into the shared operationInfo. The viewInflated flag guards every view access,
 * so these calls can arrive before onCreateView or after onDestroyView without touching unbound
 * views.
 */
package com.videogo.liveplay.extention.talk.duplextalk

import android.annotation.SuppressLint
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.videogo.liveplay.R
import com.videogo.liveplay.R2
import com.videogo.liveplay.widget.SelectTalkChannelPopupWindow
import com.videogo.main.RootFragment
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.play.component.base.item.OperationStatus

class DuplexTalkFragment : RootFragment(), DuplexTalkContract.View {

    @BindView(R2.id.talk_close)
    lateinit var talkClose: ImageView
    @BindView(R2.id.talk_status_iv)
    lateinit var statusIv: ImageView
    @BindView(R2.id.talk_status_hint)
    lateinit var talkStatusHint: TextView
    @BindView(R2.id.talk_status_retry)
    lateinit var talkStatusRetry: TextView
    @BindView(R2.id.talk_wave_1)
    lateinit var talkWave1: ImageView
    @BindView(R2.id.talk_wave_2)
    lateinit var talkWave2: ImageView
    @BindView(R2.id.tv_talk_volume_progress)
    lateinit var talkVolumeProgressTv: TextView
    @BindView(R2.id.seek_bar_talk)
    lateinit var talkVolumeSeekBar: SeekBar
    @BindView(R2.id.ll_talk_wave)
    lateinit var talkWaveLl: LinearLayout
    @BindView(R2.id.ll_talk_status)
    lateinit var talkStatusLl: LinearLayout
    @BindView(R2.id.ll_talk_volume_seek)
    lateinit var talkVolumeSeekLl: LinearLayout
    @BindView(R2.id.tv_change_talk_channel)
    lateinit var changeTalkChannelTv: TextView

    /**
     * Created on the first REQUESTING state and reused after that, so the spinner animation is not
     * rebuilt on each refresh.
     */
    private var rotateAnimation: RotateAnimation? = null

    private var talkOperationListener: DuplexTalkOperationListener? = null
    /**
     * True only between onCreateView and onDestroyView. Methods that touch bound views check it
     * first; without a view they only update operationInfo.
     */
    private var viewInflated: Boolean = false
    private var unbinder: Unbinder? = null
    /**
     * Shared talk state. Volume and channel changes made here are written into this same object,
     * so its holder sees them.
     */
    private var operationInfo: OperationInfo? = null
    /**
     * The current channel choice: true means camera talk and false means record talk. It mirrors
     * nvrCameraTalk and is passed to the selector as its starting state.
     */
    private var cameraTalk: Boolean = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Set before updateOperationInfo runs below, so that call passes its guard and draws the
        // current state on the newly bound views.
        viewInflated = true

        val rootView = inflater.inflate(R.layout.ys_fragment_duple_talk_layout, null)
        unbinder = ButterKnife.bind(this, rootView)

        // Draws any OperationInfo that was set before the view existed.
        updateOperationInfo()

        talkVolumeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Seek progress starts at zero while volume runs from 1 to 10, so progress 4 means
                // volume 5 and shows "50%".
                talkVolumeProgressTv.text = "${(progress + 1) * 10}%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            // The volume is stored and reported only when the drag ends, so one change goes out
            // per gesture rather than per progress step.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                operationInfo?.talkVolume = seekBar.progress + 1
                talkOperationListener?.onTalkVolumeChange(seekBar.progress + 1)
            }
        })
        // Sets the first label from the layout's default progress. onViewCreated overwrites it
        // when operationInfo is present.
        talkVolumeProgressTv.text = "${(talkVolumeSeekBar.progress + 1) * 10}%"

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without operationInfo, the seek bar keeps its layout default.
        val info = operationInfo?: return

        // The stored volume is clamped to 1..10 before it becomes progress. For example, 15
        // becomes 10, progress 9 and "100%", while 0 becomes 1, progress 0 and "10%".
        var talkVolume = info.talkVolume
        if (talkVolume > 10) {
            talkVolume = 10
        } else if (talkVolume < 1) {
            talkVolume = 1
        }
        talkVolumeSeekBar.progress = talkVolume - 1
        talkVolumeProgressTv.text = "${talkVolume * 10}%"
    }

    /**
     * ButterKnife sends all three clicks here. Close and retry only notify the listener, while the
     * channel button opens a selector.
     */
    @OnClick(R2.id.talk_close, R2.id.talk_status_retry, R2.id.tv_change_talk_channel)
    fun operationClick(view: View) {
        when (view.id) {
            R.id.talk_close -> {
                talkOperationListener?.onTalkClose()
            }
            R.id.talk_status_retry -> {
                talkOperationListener?.onTalkFailRetry()
            }
            R.id.tv_change_talk_channel -> {
                showTalkChannelSelector()
            }
        }
    }

    fun showTalkChannelSelector() {
        activity?.apply {
            // Inside onSelect, the parameter has the same name as the field, so the field is
            // written through this@DuplexTalkFragment.
            SelectTalkChannelPopupWindow(this, cameraTalk, object : SelectTalkChannelPopupWindow.TalkChannelSelectListener {
                override fun onSelect(cameraTalk: Boolean) {
                    // The choice is stored and reported even when the view is gone; only the label
                    // update is skipped.
                    this@DuplexTalkFragment.cameraTalk = cameraTalk
                    operationInfo?.nvrCameraTalk = this@DuplexTalkFragment.cameraTalk
                    talkOperationListener?.onTalkChannelChange(this@DuplexTalkFragment.cameraTalk)
                    if (!viewInflated) {
                        return
                    }
                    if (cameraTalk) {
                        changeTalkChannelTv.setText(R.string.liveplay_camera_talk)
                    } else {
                        changeTalkChannelTv.setText(R.string.liveplay_record_talk)
                    }
                }
            }).show()
        }
    }

    /**
     * Only stores the reference. Nothing is drawn until updateOperationInfo runs with a bound
     * view.
     */
    override fun setOperationInfo(operationInfo: OperationInfo) {
        this.operationInfo = operationInfo
    }

    override fun updateOperationInfo() {
        if (!viewInflated) {
            return
        }
        val info = operationInfo
        // The channel button shows only when channel talk is supported. Its label follows
        // nvrCameraTalk, which also resets the cached cameraTalk.
        if(info != null && info.supportChannelTalk) {
            changeTalkChannelTv.visibility = View.VISIBLE
            cameraTalk = info.nvrCameraTalk
            if (cameraTalk) {
                changeTalkChannelTv.setText(R.string.liveplay_camera_talk)
            } else {
                changeTalkChannelTv.setText(R.string.liveplay_record_talk)
            }
        } else {
            changeTalkChannelTv.visibility = View.GONE
        }
        // At most one of three states is drawn. A null info, or any other status, leaves the
        // status and wave views as they were.
        if (info?.operationStatus == OperationStatus.REQUESTING) {
            talkStatusLl.visibility = View.VISIBLE
            talkWaveLl.visibility = View.GONE
            talkVolumeSeekLl.visibility = View.GONE
            talkStatusRetry.visibility = View.GONE
            talkStatusHint.setText(R.string.liveplay_talking_wait)
            statusIv.setImageResource(R.drawable.playview_indeterminate_spinner)
            // The spinner turns around its own centre, one full turn every 2000 ms, repeating
            // forever at a constant speed.
            if (rotateAnimation == null) {
                rotateAnimation = RotateAnimation(0f, 360f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f)
                rotateAnimation!!.duration = 2000
                rotateAnimation!!.repeatCount = Animation.INFINITE
                rotateAnimation!!.repeatMode = Animation.RESTART
                rotateAnimation!!.interpolator = LinearInterpolator()
            }
            statusIv.startAnimation(rotateAnimation)
        } else if (info?.operationStatus == OperationStatus.OPERATING) {
            talkStatusLl.visibility = View.GONE
            talkWaveLl.visibility = View.VISIBLE
            // The volume bar shows only when supportTalkVolumeAdj is set; otherwise it stays
            // hidden during talk.
            if (info != null && info.supportTalkVolumeAdj) {
                talkVolumeSeekLl.visibility = View.VISIBLE
            } else {
                talkVolumeSeekLl.visibility = View.GONE
            }
            // Both wave images get the anim_talking background, which is started only if the
            // resource turns out to be an AnimationDrawable.
            talkWave1.setBackgroundResource(R.drawable.anim_talking)
            val wave1Background = talkWave1.background
            if (wave1Background is AnimationDrawable) {
                wave1Background.start()
            }
            talkWave2.setBackgroundResource(R.drawable.anim_talking)
            val wave2Background = talkWave2.background
            if (wave2Background is AnimationDrawable) {
                wave2Background.start()
            }
        } else if (info?.operationStatus == OperationStatus.FAIL) {
            talkStatusLl.visibility = View.VISIBLE
            talkWaveLl.visibility = View.GONE
            talkVolumeSeekLl.visibility = View.GONE
            // These four result codes show the talking-now hint with retry hidden. Any other code,
            // or no code, shows the failure text and offers retry.
            val resultCode = info?.resultCode
            if (resultCode != null && resultCode == 361010 ||
                    resultCode != null && resultCode == 380077 ||
                    resultCode != null && resultCode == 460010 ||
                    resultCode != null && resultCode == 560301 ) {
                talkStatusHint.setText(R.string.liveplay_talking_now_hint)
                talkStatusRetry.visibility = View.GONE
            } else {
                talkStatusHint.setText(R.string.liveplay_talking_fail)
                talkStatusRetry.visibility = View.VISIBLE
            }
            // Stops the REQUESTING spinner before the error icon replaces it.
            statusIv.clearAnimation()
            statusIv.setImageResource(R.drawable.playview_error_common_net)
        }
    }

    override fun setTalkOperationListener(talkOperationListener: DuplexTalkOperationListener) {
        this.talkOperationListener = talkOperationListener
    }

    /**
     * The flag is cleared and the animations stopped while the views are still bound, before
     * unbind releases them. After this, updates only change operationInfo.
     */
    override fun onDestroyView() {
        viewInflated = false
        statusIv.clearAnimation()
        (talkWave1.background as? AnimationDrawable)?.stop()
        (talkWave2.background as? AnimationDrawable)?.stop()
        unbinder?.unbind()
        unbinder = null
        super.onDestroyView()
    }

    /**
     * Clamps the same way as onViewCreated: 12 is stored as 10 and shown as progress 9 and "100%".
     * Setting progress in code does not trigger onStopTrackingTouch, so onTalkVolumeChange is not
     * called back for this change.
     */
    override fun onChangeVolume(volume: Int) {
        var changeVolume = volume
        if (volume > 10) {
            changeVolume = 10
        } else if (volume < 1) {
            changeVolume = 1
        }
        // Stored even when no view exists, so onViewCreated applies it to the next view.
        operationInfo?.talkVolume = changeVolume
        if (!viewInflated) {
            return
        }
        talkVolumeProgressTv.text = "${changeVolume * 10}%"
        talkVolumeSeekBar.progress = changeVolume - 1
    }
}
