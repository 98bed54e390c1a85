/*
 * Drives one live-video tile. It binds the tile's views, switches a status panel and hint banners
 * on playback and device events, and lazily inflates PTZ overlays and four fec panes. Surface
 * events from the main TextureView and the fec panes, and touches and pinches on the panes, are
 * matched to their source and forwarded with a pane index to the LivePlayerItemViewListener;
 * without a listener they are dropped. Shared flags for mode, selection, touch, zoom and pending
 * hints let later mode and orientation changes restore hints that were hidden. A main-thread
 * Handler hides the floating name after five seconds and the shunt guide after three, and release
 * cancels both.
 */
package com.videogo.live.general.item

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.SparseArray
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewStub
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.videogo.live.R
import com.videogo.live.base.item.OperationType
import com.videogo.live.widget.PlayItemSelectView
import com.videogo.live.widget.PlayItemStatusView
import com.videogo.live.widget.PtzControlAngleView
import com.videogo.stat.HikAction
import com.videogo.stat.HikStat

import java.text.DecimalFormat

class LivePlayerItemViewHolder(val mActivity: Activity, override val rootView: View)
    : LiveItemViewHolder, TextureView.SurfaceTextureListener, View.OnTouchListener,
        PlayItemStatusView.OnStatusClickListener, ScaleGestureDetector.OnScaleGestureListener {

    companion object {
        /**
         * Upper bound for a fec pane's cumulative zoom in onScale; the lower bound there is 1.0.
         */
        const val FEC_MAX_SCALE = 4f
    }

    /**
     * Set when the shunt guide hint is requested. It stays set while the hint is hidden in
     * multi-window mode, so changeSelectStatus can show it again on the return to single mode. It
     * is cleared by hideShuntGuideHint, the setting click and init.
     */
    private var shuntFlag: Boolean = false
    /**
     * Set by showInfraredCoveredHint and cleared by the close click or init. changeScreen and
     * changeSelectStatus read it to re-show the infrared hint, and only in portrait single mode.
     */
    private var infraredFlag: Boolean = false
    // container
    @BindView(R.id.video_texture)
    lateinit var textureView: TextureView
    @BindView(R.id.video_status)
    lateinit var playStatusView: PlayItemStatusView
    @BindView(R.id.cover)
    lateinit var cover: ImageView
    @BindView(R.id.alarm_status)
    lateinit var alarmStatus: TextView
    @BindView(R.id.float_name)
    lateinit var floatName: TextView
    @BindView(R.id.record_time)
    lateinit var recordStatus: TextView
    @BindView(R.id.talk_status)
    lateinit var talkStatus: TextView
    @BindView(R.id.select_view)
    lateinit var selectView: PlayItemSelectView
    @BindView(R.id.debug_info_text)
    lateinit var debugInfo: TextView
    @BindView(R.id.infrared_covered_layout)
    lateinit var infraredCoveredLayout: RelativeLayout
    @BindView(R.id.infrared_covered_close)
    lateinit var infraredCoveredClose: ImageButton
    @BindView(R.id.shunt_guide_content)
    lateinit var shuntGuideLayout: RelativeLayout
    @BindView(R.id.shunt_guide_setting)
    lateinit var shuntGuideSetting: TextView
    @BindView(R.id.scale_info)
    lateinit var scaleInfo: TextView
    /**
     * Inflated on first use by initPtzControlView. A ViewStub can inflate only once, so callers
     * check horizontalAngle for null before inflating.
     */
    @BindView(R.id.ptz_stub)
    lateinit var ptzControlStub: ViewStub
    /**
     * Inflated once by the fecView getter, which fills fecViews and sets fecContent.
     */
    @BindView(R.id.fec_stub)
    lateinit var fecStub: ViewStub

    /**
     * These stay null until the PTZ stub is inflated, hence the safe calls on them.
     */
    private var ptzUp: ImageView? = null
    private var ptzDown: ImageView? = null
    private var ptzLeft: ImageView? = null
    private var ptzRight: ImageView? = null
    private var horizontalAngle: PtzControlAngleView? = null
    private var verticalAngle: PtzControlAngleView? = null

    private var fecContent: LinearLayout? = null
    private var fecBottom: LinearLayout? = null
    /**
     * The four fec panes in order ptz_1 to ptz_4. Each pane's list index is the index passed to
     * every fec listener callback. The list is empty until fecView is first read.
     */
    private val fecViews: MutableList<TextureView> = ArrayList()

    // status
    private var singleMode: Boolean = true
    /**
     * The last selection applied; selectView is only toggled when this changes.
     */
    private var selected: Boolean = false
    /**
     * True while the floating name is shown; itemConfirm toggles on it.
     */
    private var floatShowFlag: Boolean = false
    /**
     * Gate for onTouch. It is cleared by playFail, playEncrypt, playStop and deviceOffline, and
     * set again by playSuccess.
     */
    private var touchable: Boolean = true
    /**
     * True only for fec correct modes 0, 8 and 9 (see changeFecView); it gates pinch zoom.
     */
    private var fecScalable: Boolean = false
    /**
     * Index into fecViews of the view whose touch is being handled, or -1. onScale uses it as the
     * key into fecScaleArray.
     */
    private var fecOperateIndex: Int = 0
    private val fecTouchable: Boolean = true

    /**
     * Runs the delayed hide runnables on the main thread; the Handler is created on first use.
     */
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Zoom level for each fec pane, keyed by fecOperateIndex; a missing key counts as 1.0. Cleared
     * on each mode change and on init.
     */
    private var fecScaleArray: SparseArray<Float> = SparseArray()

    private var listener: LivePlayerItemViewListener? = null
    private val scaleGestureDetector: ScaleGestureDetector
    /**
     * The runnables are kept as fields so the same instances can be removed before re-posting and
     * when hiding.
     */
    private lateinit var hideName: Runnable
    private lateinit var hideShunt: Runnable

    /**
     * Views are bound first, because the listener assignments below use the bound views.
     */
    init {
        ButterKnife.bind(this, rootView)

        textureView.surfaceTextureListener = this
        playStatusView.setOnStatusClickListener(this)

        scaleGestureDetector = ScaleGestureDetector(mActivity, this)
        hideName = Runnable { hideDeviceName() }
        hideShunt = Runnable { hideShuntGuideHint() }
    }

    private fun initPtzControlView() {
        val view = ptzControlStub.inflate()
        ptzUp = view.findViewById(R.id.ptz_direction_up)
        ptzDown = view.findViewById(R.id.ptz_direction_down)
        ptzLeft = view.findViewById(R.id.ptz_direction_left)
        ptzRight = view.findViewById(R.id.ptz_direction_right)
        horizontalAngle = view.findViewById(R.id.horizontal_angle)
        verticalAngle = view.findViewById(R.id.vertical_angle)
    }

    /**
     * Inflates the PTZ stub on the first call. Direction 0 to 3 shows the up, down, left or right
     * arrow. All arrows are hidden first, so show false or any other direction leaves none
     * visible.
     */
    override fun updatePtzDirection(show: Boolean, direction: Int) {
        if (horizontalAngle == null) {
            initPtzControlView()
        }

        ptzUp?.visibility = GONE
        ptzDown?.visibility = GONE
        ptzLeft?.visibility = GONE
        ptzRight?.visibility = GONE
        if (show) {
            when (direction) {
                0 -> ptzUp?.visibility = VISIBLE
                1 -> ptzDown?.visibility = VISIBLE
                2 -> ptzLeft?.visibility = VISIBLE
                3 -> ptzRight?.visibility = VISIBLE
            }
        }
    }

    override fun updatePtzAngle(show: Boolean, infinityMode: Boolean, horizontal: Boolean,
                                start: Int, end: Int, current: Int) {
        // Avoids inflating the stub just to hide gauges that were never shown.
        if (!show && horizontalAngle == null) {
            return
        }
        if (horizontalAngle == null) {
            initPtzControlView()
        }

        // Only one gauge is visible at a time, and the angle mode is set only on the horizontal
        // gauge.
        if (show) {
            if (horizontal) {
                horizontalAngle?.setAngleMode(infinityMode)
                horizontalAngle?.visibility = VISIBLE
                verticalAngle?.visibility = GONE
                horizontalAngle?.setAngle(start, end, current)
            } else {
                horizontalAngle?.visibility = GONE
                verticalAngle?.visibility = VISIBLE
                verticalAngle?.setAngle(start, end, current)
            }
        } else {
            horizontalAngle?.visibility = GONE
            verticalAngle?.visibility = GONE
        }
    }

    /**
     * Shows fec panes by correct mode. Modes -1 and -2 hide the container; 1, 2, 3, 8 and 9 show
     * only the first pane; 0 shows all four plus the bottom bar. Any other mode keeps the current
     * visibility. Zoom is enabled for 0, 8 and 9, and every call resets the stored zoom levels.
     */
    override fun changeFecView(correctMode: Int) {
        if (fecContent == null) {
            // Read only for its side effect: the getter inflates the fec stub and fills fecViews.
            fecView
        }

        // The size check guards the indices 0 to 3 used below.
        if (fecContent != null && fecViews.size >= 4) {
            if (correctMode == -1 || correctMode == -2) {
                fecContent?.visibility = GONE
            } else if (correctMode == 1 || correctMode == 2 || correctMode == 3
                    || correctMode == 8 || correctMode == 9) {
                fecContent?.visibility = VISIBLE
                fecViews[0].visibility = VISIBLE
                fecViews[1].visibility = GONE
                fecViews[2].visibility = GONE
                fecViews[3].visibility = GONE
                fecBottom?.visibility = GONE
            } else if (correctMode == 0) {
                fecContent?.visibility = VISIBLE
                fecViews[0].visibility = VISIBLE
                fecViews[1].visibility = VISIBLE
                fecViews[2].visibility = VISIBLE
                fecViews[3].visibility = VISIBLE
                fecBottom?.visibility = VISIBLE
            }
        }
        // Example: mode 1 shows one pane but leaves fecScalable false, so pinches on that pane are
        // not consumed.
        fecScalable = correctMode == 0 || correctMode == 8 || correctMode == 9
        fecScaleArray.clear()
    }

    /**
     * Inflates on first read and registers this object as the surface and touch listener of each
     * pane, so their events reach the callbacks below. Each read returns a new array whose order
     * matches the fec indices.
     */
    override val fecView: Array<TextureView>
        get() {
            if (fecContent == null) {
                val contentView = fecStub.inflate() as LinearLayout
                fecBottom = contentView.findViewById(R.id.ptz_bottom)
                fecViews.add(contentView.findViewById<TextureView>(R.id.ptz_1))
                fecViews.add(contentView.findViewById<TextureView>(R.id.ptz_2))
                fecViews.add(contentView.findViewById<TextureView>(R.id.ptz_3))
                fecViews.add(contentView.findViewById<TextureView>(R.id.ptz_4))
                for (view in fecViews) {
                    view.surfaceTextureListener = this
                    view.setOnTouchListener(this)
                }
                fecContent = contentView
            }
            return fecViews.toTypedArray()
        }

    override val playerTextureView: TextureView?
        get() = textureView

    override val playerTextureBitmap: Bitmap?
        get() {
            if (textureView.isAvailable) {
                // Grabs a frame at two thirds of the view size; for example, 1080x1920 gives a
                // 720x1280 bitmap. Returns null before the surface exists.
                val w = textureView.width * 2 / 3
                val h = textureView.height * 2 / 3
                return textureView.getBitmap(w, h)
            }
            return null
        }

    override val playSurfaceView: SurfaceView?
        get() = null

    /**
     * Matches the surface by identity against the main view and each fec pane, and forwards an
     * availability event with the pane index. Panes are only checked once they are inflated,
     * because fecViews is empty until then.
     */
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        if (textureView.surfaceTexture == surface) {
            if (listener != null) {
                listener?.textureUpdate(true)
            }
        }
        for (i in fecViews.indices) {
            if (fecViews[i].surfaceTexture == surface) {
                if (listener != null) {
                    listener?.fecTextureUpdate(i, true)
                }
            }
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        if (textureView.surfaceTexture == surface) {
            if (listener != null) {
                listener?.textureSizeChanged(width, height)
            }
        }
        for (i in fecViews.indices) {
            if (fecViews[i].surfaceTexture == surface) {
                if (listener != null) {
                    listener?.fecTextureSizeChanged(i, width, height)
                }
            }
        }
    }

    /**
     * Returning false tells the TextureView not to release the SurfaceTexture itself after this
     * callback.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        if (textureView.surfaceTexture == surface) {
            if (listener != null) {
                listener?.textureUpdate(false)
            }
        }
        for (i in fecViews.indices) {
            if (fecViews[i].surfaceTexture == surface) {
                if (listener != null) {
                    listener?.fecTextureUpdate(i, false)
                }
            }
        }
        return false
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

    }

    /**
     * Only fec panes register this listener. A touch is handled only when a listener is set, touch
     * is enabled and the tile is in single mode. Multi-finger events then go to the scale detector
     * when zoom is allowed. A single finger on a pane has every event forwarded to fecTouched,
     * with a selection request on ACTION_UP, and the event is consumed. In all other cases the
     * method returns false so the view handles the event.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (listener == null) {
            return false
        }
        // Reset on every event so that a view outside fecViews yields -1.
        fecOperateIndex = -1
        for (i in fecViews.indices) {
            if (v == fecViews[i]) {
                fecOperateIndex = i
                break
            }
        }
        if (touchable && singleMode) {
            if (event.pointerCount > 1) {
                return if (fecScalable) {
                    scaleGestureDetector.onTouchEvent(event)
                } else false
            } else {
                if (fecOperateIndex != -1 && fecTouchable) {
                    if (event.action == MotionEvent.ACTION_UP) {
                        listener?.requestSelect()
                    }
                    listener?.fecTouched(fecOperateIndex, event)
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returning fecScalable makes the detector ignore the gesture while zoom is off.
     */
    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        if (listener == null) {
            return false
        }
        return fecScalable
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        if (listener == null) {
            return false
        }
        if (!fecScalable) {
            return false
        }
        // Zoom accumulates. A stored 2.0 times a factor of 1.5 gives 3.0; a stored 3.0 times 1.5
        // gives 4.5, clamped to 4.0; 1.0 times 0.8 gives 0.8, raised to 1.0. The clamped value is
        // stored and sent to the listener with the raw factor.
        var scale = if (fecScaleArray.get(fecOperateIndex) == null) 1.0f else fecScaleArray.get(fecOperateIndex)
        scale *= detector.scaleFactor
        if (scale > FEC_MAX_SCALE) {
            scale = FEC_MAX_SCALE
        } else if (scale <= 1) {
            scale = 1.0f
        }
        fecScaleArray.put(fecOperateIndex, scale)
        listener?.fecScale(fecOperateIndex, scale, detector.scaleFactor)
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
    }

    /**
     * Landscape always hides the infrared hint. Portrait shows it again only if it is pending and
     * the tile is in single mode; otherwise visibility is left unchanged.
     */
    override fun changeScreen(orientation: Int) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            infraredCoveredLayout.visibility = GONE
        } else {
            if (infraredFlag && singleMode) {
                infraredCoveredLayout.visibility = VISIBLE
            }
        }
    }

    /**
     * The mode branch runs only when the mode changes. Entering single mode hides the selection
     * frame, restores a pending infrared hint in portrait and hides the name. Entering multi mode
     * shows the frame and hides both hints but keeps their flags. Afterwards the name is shown,
     * which does nothing in single mode, and a pending shunt hint is requested again.
     */
    override fun changeSelectStatus(select: Boolean, singleMode: Boolean) {
        if (singleMode != this.singleMode) {
            if (singleMode) {
                selectView.visibility = GONE
                if (infraredFlag) {
                    val orientation = mActivity.resources.configuration.orientation
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        infraredCoveredLayout.visibility = VISIBLE
                    }
                }
                hideDeviceName()
            } else {
                selectView.visibility = VISIBLE
                infraredCoveredLayout.visibility = GONE
                shuntGuideLayout.visibility = GONE
            }
        }
        if (selected != select) {
            selectView.isSelected = select
        }
        selected = select
        this.singleMode = singleMode
        playStatusView.setWindowMode(if (singleMode) 101 else 100)
        showDeviceName()

        if (shuntFlag) {
            showShuntGuideHint()
        }
    }

    override fun setPlayerItemViewListener(listener: LivePlayerItemViewListener) {
        this.listener = listener
    }

    /**
     * Shows the name for five seconds, in multi mode only. Removing any pending hide first
     * restarts the timer on repeated calls.
     */
    override fun showDeviceName() {
        if (singleMode) {
            return
        }
        floatShowFlag = true
        mainHandler.removeCallbacks(hideName)
        floatName.visibility = VISIBLE
        mainHandler.postDelayed(hideName, 5000)
    }

    override fun hideDeviceName() {
        floatShowFlag = false
        mainHandler.removeCallbacks(hideName)
        floatName.visibility = GONE
    }

    @OnClick(R.id.infrared_covered_close, R.id.shunt_guide_setting)
    override fun itemClick(view: View) {
        when (view.id) {
            R.id.infrared_covered_close -> {
                // 点击红外布防提醒关闭按钮
                infraredCoveredLayout.visibility = GONE
                listener?.onInfraredHintClosed()
                infraredFlag = false
            }
            R.id.shunt_guide_setting -> {
                // 点击分流设置
                shuntGuideLayout.visibility = GONE
                listener?.onShuntSettingClick()
                shuntFlag = false
            }
        }
    }

    /**
     * Toggles the floating name. In single mode showDeviceName returns early, so only the hide
     * path has an effect.
     */
    override fun itemConfirm() {
        if (floatShowFlag) {
            hideDeviceName()
        } else {
            showDeviceName()
        }
    }

    /**
     * Shows the hint only in portrait single mode, but always marks it pending so a later mode or
     * orientation change can show it.
     */
    override fun showInfraredCoveredHint() {
        if (singleMode) {
            val orientation = mActivity.resources.configuration.orientation
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                infraredCoveredLayout.visibility = VISIBLE
            }
        }
        infraredFlag = true
    }

    /**
     * Does nothing unless the hint is pending; otherwise it cancels the timer, clears the flag and
     * hides the guide.
     */
    override fun hideShuntGuideHint() {
        if (!shuntFlag) {
            return
        }
        mainHandler.removeCallbacks(hideShunt)
        shuntFlag = false
        shuntGuideLayout.visibility = GONE
    }

    /**
     * In single mode this notifies the listener, shows the guide and schedules hideShunt for three
     * seconds later. In multi mode it only marks the hint pending.
     */
    override fun showShuntGuideHint() {
        if (singleMode) {
            listener?.onShuntGuideShow()
            shuntGuideLayout.visibility = VISIBLE
            mainHandler.postDelayed(hideShunt, 3000)
        }
        shuntFlag = true
    }

    override fun updateTalkStatus(on: Boolean) {
        if (on) {
            talkStatus.visibility = VISIBLE
        } else {
            talkStatus.visibility = GONE
        }
    }

    /**
     * Formats elapsed milliseconds as mm:ss. For example, 125000 gives 125 s, which is minute 2
     * and second 5, so 02:05; minutes above 99 print with more digits.
     */
    override fun updateRecordStatus(on: Boolean, recordTime: Long) {
        if (on) {
            val seconds = recordTime / 1000
            val minute = (seconds / 60).toInt()
            val second = (seconds % 60).toInt()
            val time = String.format("%02d:%02d", minute, second)
            recordStatus.text = time
            recordStatus.visibility = VISIBLE
        } else {
            recordStatus.visibility = GONE
        }
    }

    /**
     * Hides the shunt hint, clears the cover image and shows the failure info; a null reason shows
     * as empty text. Touch stays off until playSuccess.
     */
    override fun playFail(reason: String?, helpType: Int) {
        hideShuntGuideHint()
        cover.setImageDrawable(null)
        playStatusView.setStatusType(5)
        playStatusView.setPlayFailInfo(reason ?: "", helpType, false)
        touchable = false
    }

    override fun playStop(isAuto: Boolean) {

    }

    override fun updateAlarmStatus(on: Boolean, countDown: Int) {
        if (on) {
            alarmStatus.visibility = VISIBLE
            // The text is a leading space, the alarm label, a space and the countdown.
            alarmStatus.text = " ${mActivity.getString(R.string.live_device_alarming)} $countDown"
        } else {
            alarmStatus.visibility = GONE
        }
    }

    override fun updateBatterOperationCountDown(operationType: OperationType?, countDown: Int) {
        playStatusView.setStatusType(8)
        playStatusView.setBatteryOperationCountDown(operationType, countDown)
    }

    /**
     * Shows the limit countdown panel, recording a stat event only when the countdown equals
     * exactly 5. Hiding returns the status view to type 2.
     */
    override fun updateLimitLayout(show: Boolean, countDown: Int, total: Int, experience: Boolean) {
        if (show) {
            if (countDown == 5) {
                HikStat.onEvent(18150)
            }
            playStatusView.setStatusType(6)
            playStatusView.setLimitCountDown(countDown, experience)
        } else {
            playStatusView.setStatusType(2)
        }
    }

    /**
     * Resets the tile for reuse. Passing the current singleMode makes changeSelectStatus skip its
     * mode branch, so only the selection is cleared and the name is shown in multi mode. Zoom
     * levels and hint flags are cleared after that.
     */
    override fun init() {
        fecContent?.visibility = GONE
        debugInfo.visibility = GONE
        cover.visibility = VISIBLE
        cover.setImageDrawable(null)
        // Opaque black is the cover's background until a frame arrives.
        cover.setBackgroundColor(Color.BLACK)
        playStatusView.setStatusType(2)
        floatName.text = ""
        alarmStatus.visibility = GONE
        talkStatus.visibility = GONE
        recordStatus.visibility = GONE
        infraredCoveredLayout.visibility = GONE
        shuntGuideLayout.visibility = GONE
        scaleInfo.visibility = GONE
        changeSelectStatus(false, singleMode)
        fecScaleArray.clear()
        infraredFlag = false
        shuntFlag = false
    }

    /**
     * Re-enables touch. If the cover is visible, it fades out over 300 ms and is hidden when the
     * fade ends; a cover that is already hidden is left alone.
     */
    override fun playSuccess() {
        touchable = true
        if (cover.visibility == VISIBLE) {
            val alpha = AlphaAnimation(1f, 0f)
            alpha.duration = 300
            alpha.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {

                }

                override fun onAnimationEnd(animation: Animation) {
                    cover.visibility = GONE
                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })
            cover.startAnimation(alpha)
        }
        playStatusView.setStatusType(2)
    }

    override fun playEncrypt() {
        cover.setImageDrawable(null)
        playStatusView.setStatusType(4)
        touchable = false
    }

    override fun playPrivacy(operable: Boolean) {
        cover.setImageDrawable(null)
        playStatusView.setPrivacyInfo(operable)
        playStatusView.setStatusType(10)
    }

    override fun playStop() {
        hideShuntGuideHint()
        scaleInfo.visibility = GONE
        playStatusView.setStatusType(3)
        touchable = false
    }

    /**
     * Drops every pending callback on mainHandler, including both hide timers.
     */
    override fun release() {
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Always shows the cover; a null bitmap leaves it blank over its background.
     */
    override fun setPlayCover(bitmap: Bitmap?) {
        cover.visibility = VISIBLE
        if (bitmap != null) {
            cover.setImageBitmap(bitmap)
        } else {
            cover.setImageDrawable(null)
        }
    }

    override fun showNetNoGood() {

    }

    override fun showNetNoGoodDelayHide() {

    }

    override fun deviceStandby(batteryStatus: Int) {
        playStatusView.setStandbyStatus(batteryStatus)
        playStatusView.setStatusType(9)
    }

    override fun deviceSleep(simple: Boolean) {
        playStatusView.setSleepStyle(simple)
        playStatusView.setStatusType(11)
    }

    /**
     * Reformats an offlineTime shaped like Y-M-D hh:mm:ss into Y, the year label, M, the month
     * label, D, the day label, then hh:mm. Input with a missing part, or a time shorter than five
     * characters, throws inside the try and the raw string is shown. An empty string stays empty.
     * The notice flag passed on is the inverse of openNotice.
     */
    override fun deviceOffline(simple: Boolean, openNotice: Boolean, offlineTime: String) {
        cover.setImageDrawable(null)
        var timeLbl = offlineTime
        try {
            if (!TextUtils.isEmpty(offlineTime)) {
                val values = offlineTime.split(" ".toRegex())
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                val date = values[0]
                val dateValue = date.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val time = values[1]
                val timeValue = time.substring(0, 5)
                timeLbl = dateValue[0] + mActivity.getString(R.string.live_year) +
                        dateValue[1] + mActivity.getString(R.string.month) +
                        dateValue[2] + mActivity.getString(R.string.day) + timeValue
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        playStatusView.setOfflineTime(simple, !openNotice, "${mActivity.getString(R.string.live_offline_time)}$timeLbl")
        touchable = false
        playStatusView.setStatusType(7)
    }

    override fun playConnectionOutOfLimit(hint: String, retry: Boolean, buy: Boolean) {
        playStatusView.setPlayLimitInfo(hint, retry, buy)
        playStatusView.setStatusType(12)
    }

    /**
     * Shows the zoom only above 1x, with one decimal and an X suffix; for example, 2.0 gives 2.0X.
     * A scale of 1 or less hides the label.
     */
    override fun updateScale(scale: Float) {
        if (scale > 1) {
            scaleInfo.visibility = VISIBLE
            val format = DecimalFormat(".0")
            val value = "${format.format(scale.toDouble())}X"
            val content = String.format(value)
            scaleInfo.text = content
        } else {
            scaleInfo.visibility = GONE
        }
    }

    override fun updateFloatName(name: String) {
        floatName.text = name
    }

    /**
     * The cover is cleared in both cases; turning privacy off returns the status view to type 2.
     */
    override fun updatePrivacyStatus(on: Boolean, operable: Boolean) {
        cover.setImageDrawable(null)
        if (on) {
            playStatusView.setPrivacyInfo(operable)
            playStatusView.setStatusType(10)
        } else {
            playStatusView.setStatusType(2)
        }
    }

    override fun showPlayDebugInfo(info: String) {
        debugInfo.visibility = VISIBLE
        debugInfo.text = info
    }

    override fun showLoadingPercent(percent: Int) {
        playStatusView.setLoadingPercent(percent)
        playStatusView.setStatusType(1)
    }

    override fun showTalkLoadingPercent() {

    }

    override fun showTalkFailPercent() {

    }

    /**
     * Click callbacks from the status view. Most ask the listener to select this tile before
     * forwarding the action. The wake-up and connection-limit clicks forward without selecting.
     */
    override fun onFailureHelpClick(helpType: Int) {
        HikStat.onEvent(mActivity, HikAction.ACTION_REAL_view_help)
        listener?.requestSelect()
        listener?.onFailureHelpClick(helpType)
    }

    override fun onRetryClick_Talk() {

    }

    override fun onRetryClick() {

    }

    override fun onDecryptClick() {
        listener?.requestSelect()
        listener?.onDecryptClick()
    }

    /**
     * A retry value of true forwards a retry click; false forwards a purchase click.
     */
    override fun onPlayCountLimitClick(retry: Boolean) {
        if (retry) {
            listener?.onPlayConnectionRetryClick()
        } else {
            listener?.onPlayConnectionBuyClick()
        }
    }

    override fun onLimitContinueClick() {
        HikStat.onEvent(mActivity, HikAction.ACTION_streamStop_alert_continue)
        listener?.requestSelect()
        listener?.onLimitContinueClick()
    }

    override fun onPrivacyClick() {
        listener?.requestSelect()
        listener?.onPrivacyClick()
    }

    override fun onPlayClick() {
        listener?.requestSelect()
        listener?.onPlayClick()
    }

    override fun onBatteryStopClick(operationType: OperationType?) {
        listener?.requestSelect()
        listener?.onBatteryStopOperation(operationType)
    }

    override fun onBatteryContinueClick(operationType: OperationType?) {
        listener?.requestSelect()
        listener?.onBatteryDelaySleep(operationType)
    }

    override fun onBatteryRestartClick(operationType: OperationType?) {
        listener?.requestSelect()
        listener?.onBatteryRestartOperation(operationType)
    }

    override fun onWakeUpClick() {
        listener?.onWakeUpClick()
    }

    override fun onOfflineNoticeClick() {
        HikStat.onEvent(18106)
        listener?.requestSelect()
        listener?.onOfflineNoticeClick()
    }

    override fun getBabayAvatarPath(avatarPath: String) {

    }
}
