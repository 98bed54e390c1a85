/*
 * Binds the live-watch player's overlay controls to an activity's views and turns their clicks
 * into calls on a WatchPlayerOperationListener, while the host pushes state back through the
 * interface methods. Construction binds the views first, then updates a stored counter for the
 * loading hint and loads two drawables. Capture and record buttons are dimmed and disabled from
 * OperationInfo updates. setSupportTalk and setNoSupportTalk toggle the audio/video switch and the
 * quit bar and set issupport, which decides whether taps on the video surface are forwarded. A
 * shared Handler hides the capture preview after a delay, and releaseView cancels that pending
 * work.
 */
package com.videogo.live.watch.operation

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.TextureView
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.videogo.live.R
import com.videogo.live.R2
import com.videogo.live.base.item.OperationInfo
import com.videogo.live.base.item.OperationStatus
import com.videogo.live.base.item.OperationType
import com.videogo.live.base.item.PlayStatus
import com.videogo.stat.HikStat
import com.videogo.util.LocalInfo

class WatchPlayerOperationViewHolder(mActivity:Activity) : WatchOperationViewHolder{

    @BindView(R2.id.quit_layout)
    lateinit var quit_layout: RelativeLayout

    @BindView(R2.id.quit_btn)
    lateinit var quitBtn: ImageView

    @BindView(R2.id.record_btn)
    lateinit var recordBtn:ImageView

    @BindView(R2.id.record_text)
    lateinit var recordText: TextView

    @BindView(R2.id.capture_btn)
    lateinit var captureBtn:ImageView

    @BindView(R2.id.capture_text)
    lateinit var captureText: TextView

    @BindView(R2.id.back_btn)
    lateinit var backBtn: ImageView

    @BindView(R2.id.play_hint)
    lateinit var playHint: TextView

    @BindView(R2.id.capture_layout)
    lateinit var captureLayout: FrameLayout

    @BindView(R2.id.capture_content)
    lateinit var captureContent:ImageView

    @BindView(R2.id.capture_watermark)
    lateinit var captureWatermark: ImageView

    @BindView(R2.id.ll_switch)
    lateinit var ll_switch: LinearLayout
    @BindView(R2.id.iv_switch)
    lateinit var iv_switch: ImageView
    @BindView(R2.id.tv_switch)
    lateinit var tv_switch: TextView

    @BindView(R2.id.texture_view)
    lateinit var texture_view: TextureView

    @BindView(R2.id.ll_hint)
    lateinit var ll_hint: LinearLayout

    @BindView(R2.id.ll_switch_root)
    lateinit var ll_switch_root:LinearLayout

    /**
     * Working copy of the stored hint counter, read and incremented only by hintTips.
     */
    private var watchPlayerLintCount: Int = 0

    /**
     * Created on first use, by showCaptureView or releaseView, and bound to the looper of the
     * thread that first touches it.
     */
    private val mainHandler by lazy { Handler() }

    private var watchPlayerOperationListener: WatchPlayerOperationListener? = null

    private var captureAnimation:AlphaAnimation? = null

    /**
     * True after setSupportTalk and false after setNoSupportTalk. operationClick forwards
     * texture_view taps only while it is true.
     */
    var issupport: Boolean = false

    private val mLocalInfo: LocalInfo

    /**
     * Posted by showCaptureView and cancelled whenever a new preview is shown or releaseView runs.
     */
    private val hideCapture: Runnable

    private val audio_icon: Drawable
    private val video_icon: Drawable


    init
    {
        // Must come before hintTips, which writes to playHint. Reading a lateinit view before
        // binding throws.
        ButterKnife.bind(this, mActivity)

        mLocalInfo = LocalInfo.getInstance()

        hideCapture = Runnable { captureLayout.visibility = GONE }
        hintTips()
        audio_icon = mActivity.resources.getDrawable(R.drawable.audio_icon)
        video_icon = mActivity.resources.getDrawable(R.drawable.video_icon)
    }


    /**
     * Reads the stored count and hides the hint once it has reached 3, then stores the count plus
     * one. A stored 2 leaves the hint visible and saves 3; the next construction reads 3, hides it
     * and saves 4.
     */
    private fun hintTips() {
        watchPlayerLintCount = mLocalInfo.watchPlayerLint
        if (watchPlayerLintCount >= 3) {
            playHint.visibility = View.GONE
        }
        playHint.setText(R.string.live_watch_loading_tip)
        mLocalInfo.watchPlayerLint = ++watchPlayerLintCount
    }

    override fun setOperationListener(operationListener: WatchPlayerOperationListener) {
        watchPlayerOperationListener = operationListener
    }

    override fun setSupportTalk(){
        ll_switch_root.visibility = VISIBLE
        ll_hint.visibility = GONE
        quit_layout.visibility = GONE
        issupport = true
    }

    override fun setNoSupportTalk(){
        ll_switch_root.visibility = GONE
        ll_hint.visibility = GONE
        quit_layout.visibility = VISIBLE
        issupport = false
    }

    override fun setWatchTalkLimitHint() {
        ll_switch_root.visibility = GONE
        ll_hint.visibility = GONE
    }

    override fun setWatchPlayLimitHint() {

    }

    override fun updateFlowInfo(speed: Long, flowCount: Long) {

    }

    /**
     * DISABLE dims both the button and its label to 40% alpha but disables only the button. For
     * RECORD, OPERATING shows the "on" image and any other enabled status shows the "off" image.
     * Types other than CAPTURE and RECORD are ignored.
     */
    override fun updateOperationStatus(operationInfo:OperationInfo) {
        when(operationInfo.operationType){
            OperationType.CAPTURE -> {
                if (operationInfo.operationStatus == OperationStatus.DISABLE) {
                    captureBtn.alpha = 0.4F
                    captureText.alpha = 0.4F
                    captureBtn.isEnabled = false
                } else {
                    captureBtn.alpha = 1.0F
                    captureText.alpha = 1.0F
                    captureBtn.isEnabled = true
                }

            }
            OperationType.RECORD -> {
                if (operationInfo.operationStatus == OperationStatus.DISABLE) {
                    recordBtn.alpha = 0.4F
                    recordText.alpha = 0.4F
                    recordBtn.isEnabled = false
                    recordBtn.setImageResource(R.drawable.live_watch_video_record_off)
                } else if (operationInfo.operationStatus == OperationStatus.OPERATING) {
                    recordBtn.alpha = 1.0F
                    recordText.alpha = 1.0F
                    recordBtn.isEnabled = true
                    recordBtn.setImageResource(R.drawable.live_watch_video_record_on)
                } else {
                    recordBtn.alpha = 1.0F
                    recordText.alpha = 1.0F
                    recordBtn.isEnabled = true
                    recordBtn.setImageResource(R.drawable.live_watch_video_record_off)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Applies the items in order, so a later entry of the same type overrides an earlier one. An
     * empty list changes nothing.
     */
    override fun updateOperationStatus(list: List<OperationInfo>) {
        for (item in list){
            updateOperationStatus(item)
        }
    }

    override fun updateSoundStatus(open:Boolean) {

    }

    override fun playStatusChanged(playStatus: PlayStatus) {
        when(playStatus){
            PlayStatus.STATUS_START -> {

            }
            else -> {
            }
        }
    }

    override fun changeLayoutRatio(width:Int,height:Int) {
    }

    override fun changeLayoutFecMode(correctMode: Int) {

    }


    /**
     * The annotation lists R2 ids, while the body compares the clicked view's id against R ids
     * with the same names.
     */
    @OnClick(R2.id.capture_layout,R2.id.capture_btn,R2.id.record_btn,R2.id.quit_btn,R2.id.back_btn,R2.id.ll_switch,R2.id.texture_view)
    override fun operationClick(view:View){
        val id = view.id
        if (id == R.id.capture_layout) {
            captureLayout.visibility = GONE
            watchPlayerOperationListener?.onCaptureContentImageClick()

        } else if (id == R.id.capture_btn) {
            watchPlayerOperationListener?.onOperationClick(OperationType.CAPTURE)

        } else if (id == R.id.record_btn) {
            watchPlayerOperationListener?.onOperationClick(OperationType.RECORD)

        } else if (id == R.id.ll_switch) {
            // The label text itself holds the mode. The first label flips to the second, sends 1
            // and shows the audio icon; the second flips back, sends 2 and shows the video icon.
            // Any other text leaves everything unchanged.
            if (tv_switch.text == "视频看护") {
                tv_switch.text = "语音监听"
                watchPlayerOperationListener?.switchAudioOrVideo(1)
                iv_switch.setBackgroundResource(R.drawable.audio_icon)
            } else if (tv_switch.text == "语音监听") {
                tv_switch.text = "视频看护"
                watchPlayerOperationListener?.switchAudioOrVideo(2)
                iv_switch.setBackgroundResource(R.drawable.video_icon)
            }

        } else if (id == R.id.texture_view) {
            // Taps on the video surface reach the listener only when talk support was last set
            // through setSupportTalk.
            if (issupport){
                watchPlayerOperationListener?.onOperationClick()
            }

        } else if (id == R.id.quit_btn || id == R.id.back_btn) {
            // Both the quit and back buttons log the same stat event before the listener is told
            // to finish.
            HikStat.onEvent(19136)

            watchPlayerOperationListener?.onFinishClick()

        }

    }


    /**
     * The fade-in animation is built once and reused: 300 ms from transparent to opaque. A capture
     * hides the watermark, and any other call shows it.
     */
    override fun showCaptureView(isCapture: Boolean, content: Bitmap) {
        if (captureAnimation == null){
            captureAnimation = AlphaAnimation(0.0F,1.0F)
            captureAnimation?.duration = 300
        }

        // Cancels any pending hide, so each new preview gets its full 5-second display instead of
        // closing early on an older timer.
        mainHandler.removeCallbacks(hideCapture)
        captureLayout.visibility = VISIBLE
        if (isCapture){
            captureWatermark.visibility = View.GONE
        }else{
            captureWatermark.visibility = View.VISIBLE
        }
        captureContent.setImageBitmap(content)
        captureContent.startAnimation(captureAnimation)
        // Hides the preview 5000 ms later unless the user taps it first or releaseView clears the
        // callback.
        mainHandler.postDelayed(hideCapture,5000)
    }

    override fun clearPopupWindow() {

    }

    override fun showTalkButton(isOffLine: Boolean) {
        if (!isOffLine){
            ll_switch_root.visibility = VISIBLE
            // When talk is online, a GONE hint stays GONE and any other state, including
            // INVISIBLE, becomes VISIBLE.
            if (ll_hint.visibility == GONE){
                ll_hint.visibility = GONE
            }else{
                ll_hint.visibility = VISIBLE
            }
        }else{
            ll_switch_root.visibility = GONE
            ll_hint.visibility = GONE
        }
    }

    override fun releaseView() {
        // Passing null removes every pending callback and message, including hideCapture, so no
        // delayed work touches the views after release.
        mainHandler.removeCallbacksAndMessages(null)
    }


}
