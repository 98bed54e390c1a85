/*
 * Binds one live window's views with ButterKnife and turns player and page calls into changes on
 * them, while surface events, touches and taps go to the YsLiveItemListener set through
 * setPlayerItemViewListener; without one they are dropped. The fish-eye and PTZ parts come from
 * ViewStubs inflated on first need: reading fecView inflates the corrected views and registers
 * this as their surface and touch listener, and the PTZ arrows and angle bars inflate on the first
 * direction update or shown angle. Hints go through one NotificationView made on first use, and
 * mainHandler, which release empties, times the capture flash.
 */
package com.videogo.liveplay.item

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.ButterKnife
import com.videogo.live.widget.PtzControlAngleView
import com.videogo.liveplay.R
import com.videogo.liveplay.widget.PlayItemStatusView
import com.videogo.play.component.base.item.OperationType
import com.videogo.playbackcomponent.widget.NotificationView
import java.text.DecimalFormat

/**
 * One live view window: the player's TextureView, its cover, the play status overlay (loading,
 * stopped, failed, offline, limits ...) and the record, talk, alarm and trace marks. User actions
 * go to the item's listener.
 */
class YsLiveItemViewHolder(val activity: Activity, override val rootView: View) :
    YsItemViewHolder, TextureView.SurfaceTextureListener, PlayItemStatusView.OnStatusClickListener,
    View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {

    companion object {
        /**
         * The upper bound of a corrected view's pinch zoom; the lower bound is 1.
         */
        const val FEC_MAX_SCALE = 4f
    }

    /**
     * These are set by ButterKnife.bind in init; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var textureView: TextureView
    lateinit var assistantVs: ViewStub
    lateinit var assistantParentView: RelativeLayout
    lateinit var debugInfo: TextView
    lateinit var scaleInfo: TextView
    lateinit var cover: ImageView
    lateinit var playStatusView: PlayItemStatusView
    lateinit var fecStub: ViewStub
    lateinit var ptzControlStub: ViewStub
    lateinit var perationStatusView: LinearLayout
    lateinit var recordLayout: LinearLayout
    lateinit var talkLayout: LinearLayout
    lateinit var alarmLayout: LinearLayout
    lateinit var traceStatusLayout: LinearLayout
    lateinit var alarmCount: TextView
    lateinit var recordStatus: TextView
    lateinit var captureAnim: View

    /** The PTZ stub's direction arrows and angle bars, once it is inflated. */
    private var ptzUp: ImageView? = null
    private var ptzDown: ImageView? = null
    private var ptzLeft: ImageView? = null
    private var ptzRight: ImageView? = null
    private var horizontalAngle: PtzControlAngleView? = null
    private var verticalAngle: PtzControlAngleView? = null

    /** The fish-eye stub's corrected views (ptz_1 .. ptz_4), once it is inflated. */
    private var fecContent: View? = null
    private var fecBottom: View? = null
    /**
     * A view's position in this list is the index passed to the listener's fec callbacks; the list
     * stays empty until fecView is read.
     */
    private val fecViews: MutableList<TextureView> = ArrayList()
    /** The four-view PTZ hint in the fish-eye stub; its close hides it. */
    var fec4ptzHintLayout: View? = null

    /** Pinching zooms the corrected views in modes 0, 8 and 9; each view keeps its own zoom. */
    private var fecScalable: Boolean = false
    /**
     * The corrected view the last touch hit, or -1 for any other view; pinch zoom is stored and
     * reported for this index.
     */
    private var fecOperateIndex: Int = 0
    /**
     * Zoom per view index; a missing entry counts as 1, and changeFecView clears them all.
     */
    private val fecScaleArray: SparseArray<Float> = SparseArray()
    /**
     * Only fed multi-finger events, from onTouch.
     */
    private val scaleGestureDetector = ScaleGestureDetector(activity, this)

    /** The hint banner over the page (device hints, poor network), made on first use. */
    var notificationView: NotificationView? = null
    /**
     * Never reset, so the poor-network hint appears at most once per holder.
     */
    private var netHintShown = false

    private var listener: YsLiveItemListener? = null
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * A single Runnable instance lets showCaptureAnim cancel a pending hide before posting
     * another.
     */
    private val hideCaptureAnim = Runnable { captureAnim.visibility = View.GONE }

    init {
        ButterKnife.bind(this, rootView)
        // The main texture's surface events come back through the callbacks below, and the status
        // overlay's taps through the OnStatusClickListener methods.
        textureView.surfaceTextureListener = this
        playStatusView.setOnStatusClickListener(this)
    }

    /**
     * This window renders only to TextureViews; there is no SurfaceView and no assistant texture.
     */
    override val playSurfaceView: SurfaceView? = null

    override val playerTextureView: TextureView?
        get() = textureView

    /**
     * TextureView.getBitmap copies the current frame and returns null while the surface is not
     * available.
     */
    override val playerTextureBitmap: Bitmap?
        get() = textureView.bitmap

    /** The corrected views, in the order of the fish-eye player's indexes; reading it inflates the stub. */
    override val fecView: Array<TextureView>
        get() {
            // fecContent is assigned last and guards the inflate, because inflating the same
            // ViewStub a second time throws.
            if (fecContent == null) {
                val content = fecStub.inflate()
                fecBottom = content.findViewById(R.id.ptz_bottom)
                fecViews.add(content.findViewById(R.id.ptz_1))
                fecViews.add(content.findViewById(R.id.ptz_2))
                fecViews.add(content.findViewById(R.id.ptz_3))
                fecViews.add(content.findViewById(R.id.ptz_4))
                // This holder listens to each corrected view's surface too; the callbacks below
                // tell them apart by surface.
                for (view in fecViews) {
                    view.surfaceTextureListener = this
                    view.setOnTouchListener(this)
                }
                fec4ptzHintLayout = content.findViewById(R.id.fec_4ptz_hint_layout)
                content.findViewById<View>(R.id.fec_4ptz_hint_close).setOnClickListener(ChangeFecViewClickListener(this))
                fecContent = content
            }
            // Each read returns a new array, so callers cannot change the list.
            return fecViews.toTypedArray()
        }

    override val assistantTextureView: TextureView? = null

    override fun setPlayerItemViewListener(listener: YsLiveItemListener) {
        this.listener = listener
    }

    // ---------------------------------------------------------------- surface

    // The window's texture and the corrected views share this listener: the surface tells which.

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // indexOfFirst gives -1 for any surface that is not a corrected view's, including every
        // surface before the fish-eye stub is inflated, so it is treated as the main texture.
        val index = fecViews.indexOfFirst { it.surfaceTexture == surface }
        if (index >= 0) {
            listener?.fecTextureUpdate(index, true)
        } else {
            listener?.textureUpdate(true)
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        val index = fecViews.indexOfFirst { it.surfaceTexture == surface }
        if (index >= 0) {
            listener?.fecTextureSizeChanged(index, width, height)
        } else {
            listener?.textureSizeChanged(width, height)
        }
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        val index = fecViews.indexOfFirst { it.surfaceTexture == surface }
        if (index >= 0) {
            listener?.fecTextureUpdate(index, false)
        } else {
            listener?.textureUpdate(false)
        }
        // Returning false tells the TextureView not to release the SurfaceTexture, leaving its
        // release to the code that took it.
        return false
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    // ---------------------------------------------------------------- play states

    override fun init() {
        // Reset to the stopped look: cover shown, record, talk and alarm marks and the zoom label
        // hidden; the trace mark is not touched.
        cover.visibility = View.VISIBLE
        recordLayout.visibility = View.GONE
        talkLayout.visibility = View.GONE
        alarmLayout.visibility = View.GONE
        scaleInfo.visibility = View.GONE
        playStatusView.setStatusType(PlayItemStatusView.STATUS_TYPE_STOPPED)
    }

    override fun showAssistant(visible: Boolean) {
        assistantParentView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun playSuccess() {
        // Only the cover and the status overlay go; the marks keep their state.
        cover.visibility = View.GONE
        playStatusView.setStatusType(PlayItemStatusView.STATUS_TYPE_NONE)
    }

    override fun playStop() {
        playStop(false)
    }

    /**
     * Unlike init, this leaves the alarm mark and the zoom label as they are.
     */
    override fun playStop(isAuto: Boolean) {
        cover.visibility = View.VISIBLE
        recordLayout.visibility = View.GONE
        talkLayout.visibility = View.GONE
        playStatusView.setStatusType(PlayItemStatusView.STATUS_TYPE_STOPPED)
    }

    override fun playFail(reason: String?, helpType: Int, retry: Boolean) {
        cover.visibility = View.VISIBLE
        playStatusView.setPlayFailInfo(reason ?: "", helpType, retry)
        playStatusView.setStatusType(PlayItemStatusView.STATUS_TYPE_FAIL)
    }

    override fun playEncrypt() {
        playStatusView.setStatusType(PlayItemStatusView.STATUS_TYPE_ENCRYPT)
    }

    override fun playPrivacy(operable: Boolean) {
        playStatusView.setPrivacyInfo(operable)
        playStatusView.setStatusType(PlayItemStatusView.STATUS_TYPE_DEVICE_PRIVACY)
    }

    override fun updatePrivacyStatus(on: Boolean, operable: Boolean) {
        // Turning privacy off shows the stopped status, not the playing one.
        if (on) {
            playPrivacy(operable)
        } else {
            playStatusView.setStatusType(PlayItemStatusView.STATUS_TYPE_STOPPED)
        }
    }

    override fun showPlayDebugInfo(info: String) {
        debugInfo.text = info
    }

    override fun setPlayCover(bitmap: Bitmap?) {
        // A null bitmap keeps the current cover.
        if (bitmap != null) {
            cover.setImageBitmap(bitmap)
        }
    }

    override fun updateFloatName(name: String) {}

    override fun showTalkFailPercent() {}

    override fun showLoadingPercent(percent: Int) {
        // Every call switches to the loading status again before setting the percent.
        playStatusView.setStatusType(PlayItemStatusView.STATUS_TYPE_LOADING)
        playStatusView.setLoadingPercent(percent)
    }

    /** The poor-network hint, once for the window. */
    override fun showNetNoGood() {
        if (!netHintShown) {
            netHintShown = true
            showHint(R.string.liveplay_net_no_good_hint, null)
        }
    }

    override fun showNetNoGoodDelayHide() {}

    override fun showTalkLoadingPercent() {}

    override fun deviceOffline(simple: Boolean, openNotice: Boolean, offlineTime: String) {
        cover.visibility = View.VISIBLE
        // the notify entry is offered while the notice is not open yet
        playStatusView.setOfflineTime(simple, !openNotice, offlineTime)
        playStatusView.setStatusType(PlayItemStatusView.STATUS_TYPE_OFFLINE)
    }

    override fun deviceStandby(batteryStatus: Int) {
        playStatusView.setStandbyStatus(batteryStatus)
        playStatusView.setStatusType(PlayItemStatusView.STATUS_TYPE_DEVICE_STANDBY)
    }

    override fun deviceSleep(simple: Boolean) {
        playStatusView.setSleepStyle(simple)
        playStatusView.setStatusType(PlayItemStatusView.STATUS_TYPE_DEVICE_SLEEP)
    }

    override fun updateBatterOperationCountDown(operationType: OperationType?, countDown: Int) {
        playStatusView.setBatteryOperationCountDown(operationType, countDown)
    }

    /** The play limit countdown: shown while counting, the limit prompt once it runs out. */
    override fun updateLimitLayout(show: Boolean, countDown: Int, total: Int, experience: Boolean) {
        if (show) {
            playStatusView.setLimitCountDown(experience, countDown)
            playStatusView.setStatusType(PlayItemStatusView.STATUS_TYPE_FLOW_LIMIT)
        } else {
            playStatusView.hideLimitStatus()
        }
    }

    /** The record mark shows the time recorded so far, as mm:ss. */
    override fun updateRecordStatus(on: Boolean, recordTime: Long) {
        recordLayout.visibility = if (on) View.VISIBLE else View.GONE
        if (on) {
            // recordTime is in seconds: 125 gives "02:05", and 3725 gives "62:05", since minutes
            // are not carried into hours.
            val format = DecimalFormat("00")
            recordStatus.text = "${format.format(recordTime / 60)}:${format.format(recordTime % 60)}"
        }
    }

    override fun updateTalkStatus(on: Boolean) {
        talkLayout.visibility = if (on) View.VISIBLE else View.GONE
    }

    override fun updateAlarmStatus(on: Boolean, countDown: Int) {
        alarmLayout.visibility = if (on) View.VISIBLE else View.GONE
        // The count text changes even while the mark is hidden.
        alarmCount.text = countDown.toString()
    }

    /**
     * The corrected views for the correction mode: four PTZ views (0, with their hint), one view
     * (1, 2, 3, 8, 9), none (-1, -2).
     */
    override fun changeFecView(correctMode: Int) {
        // Reading fecView inflates the fish-eye stub when needed, so fecContent and fecViews exist
        // before the mode switch.
        fecView
        // Other modes change no visibility but still set the zoom flag and clear the zooms below.
        when (correctMode) {
            -1, -2 -> fecContent?.visibility = View.GONE
            1, 2, 3, 8, 9 -> {
                fecContent?.visibility = View.VISIBLE
                for (i in fecViews.indices) {
                    // Only ptz_1 carries the single corrected picture.
                    fecViews[i].visibility = if (i == 0) View.VISIBLE else View.GONE
                }
                fecBottom?.visibility = View.GONE
                fec4ptzHintLayout?.visibility = View.GONE
            }
            0 -> {
                fecContent?.visibility = View.VISIBLE
                fecViews.forEach { it.visibility = View.VISIBLE }
                fecBottom?.visibility = View.VISIBLE
                fec4ptzHintLayout?.visibility = View.VISIBLE
            }
        }
        // Every mode change clears the stored zooms, so each view starts again at 1x.
        fecScalable = correctMode == 0 || correctMode == 8 || correctMode == 9
        fecScaleArray.clear()
    }

    // ---------------------------------------------------------------- fish-eye drag and pinch

    /** One finger drags the corrected view it touches; two pinch it while its mode zooms. */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (listener == null) {
            return false
        }
        // Updated on every touch, so a touch on any other view sets -1.
        fecOperateIndex = fecViews.indexOf(v)
        // Multi-finger events go to the scale detector only in zoomable modes; otherwise they are
        // not consumed.
        if (event.pointerCount > 1) {
            return fecScalable && scaleGestureDetector.onTouchEvent(event)
        }
        if (fecOperateIndex != -1) {
            // Lifting the finger also asks the page to select this window; every single-finger
            // event, the lift included, then goes to fecTouched.
            if (event.action == MotionEvent.ACTION_UP) {
                listener?.requestSelect()
            }
            listener?.fecTouched(fecOperateIndex, event)
            return true
        }
        return false
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean = listener != null && fecScalable

    /** The view's zoom times the pinch, kept within 1 .. FEC_MAX_SCALE. */
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        if (listener == null || !fecScalable) {
            return false
        }
        // Stored 2.0 and a pinch factor of 1.5 give 3.0; another 1.5 would give 4.5, held at 4.
        // The listener gets both the clamped total and the raw factor.
        val scale = ((fecScaleArray.get(fecOperateIndex) ?: 1.0f) * detector.scaleFactor).coerceIn(1.0f, FEC_MAX_SCALE)
        fecScaleArray.put(fecOperateIndex, scale)
        listener?.fecScale(fecOperateIndex, scale, detector.scaleFactor)
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {}

    /** Inflates the PTZ stub; a ViewStub inflates once. */
    private fun initPtzControlView() {
        val view = ptzControlStub.inflate()
        ptzUp = view.findViewById(R.id.ptz_direction_up)
        ptzDown = view.findViewById(R.id.ptz_direction_down)
        ptzLeft = view.findViewById(R.id.ptz_direction_left)
        ptzRight = view.findViewById(R.id.ptz_direction_right)
        horizontalAngle = view.findViewById(R.id.horizontal_angle)
        verticalAngle = view.findViewById(R.id.vertical_angle)
    }

    /** The arrow of the way the head turns (0 up, 1 down, 2 left, 3 right); none when not shown. */
    override fun updatePtzDirection(show: Boolean, direction: Int) {
        // A null horizontalAngle means the stub is not inflated yet; all arrows are hidden first,
        // so at most one shows.
        if (horizontalAngle == null) {
            initPtzControlView()
        }
        ptzUp?.visibility = View.GONE
        ptzDown?.visibility = View.GONE
        ptzLeft?.visibility = View.GONE
        ptzRight?.visibility = View.GONE
        if (show) {
            when (direction) {
                0 -> ptzUp?.visibility = View.VISIBLE
                1 -> ptzDown?.visibility = View.VISIBLE
                2 -> ptzLeft?.visibility = View.VISIBLE
                3 -> ptzRight?.visibility = View.VISIBLE
            }
        }
    }

    /** The head's horizontal or vertical angle bar while it turns. */
    override fun updatePtzAngle(show: Boolean, infinityMode: Boolean, horizontal: Boolean, start: Int, end: Int, current: Int) {
        // A hide before anything was shown does not inflate the stub.
        if (!show && horizontalAngle == null) {
            return
        }
        if (horizontalAngle == null) {
            initPtzControlView()
        }
        if (show) {
            if (horizontal) {
                // The angle mode is set only on the horizontal bar; the vertical bar's mode is
                // left as it is.
                horizontalAngle?.setAngleMode(infinityMode)
                horizontalAngle?.visibility = View.VISIBLE
                verticalAngle?.visibility = View.GONE
                horizontalAngle?.setAngle(start, end, current)
            } else {
                horizontalAngle?.visibility = View.GONE
                verticalAngle?.visibility = View.VISIBLE
                verticalAngle?.setAngle(start, end, current)
            }
        } else {
            horizontalAngle?.visibility = View.GONE
            verticalAngle?.visibility = View.GONE
        }
    }

    override fun updateScale(scale: Float) {
        // 2.5 shows "2.5X"; 1 or less hides the label.
        if (scale > 1.0f) {
            scaleInfo.visibility = View.VISIBLE
            scaleInfo.text = DecimalFormat("0.0").format(scale) + "X"
        } else {
            scaleInfo.visibility = View.GONE
        }
    }

    override fun release() {
        // Removes every pending callback on mainHandler, the capture-flash hide included.
        mainHandler.removeCallbacksAndMessages(null)
    }

    // ---------------------------------------------------------------- live marks

    override fun showTvMode(videoLevel: Int) {}

    /** A short flash over the picture when a capture is taken. */
    override fun showCaptureAnim() {
        // Another capture within 300 ms cancels the earlier hide, so the flash lasts 300 ms after
        // the last capture.
        captureAnim.visibility = View.VISIBLE
        mainHandler.removeCallbacks(hideCaptureAnim)
        mainHandler.postDelayed(hideCaptureAnim, 300)
    }

    /** The guide to let the stream be shunted; a tap on its text opens the shunt settings. */
    override fun showShuntGuideHint() {
        // The listener hears that the guide was shown before it appears; a tap on the text removes
        // the banner and then opens the shunt settings.
        listener?.onShuntGuideShow()
        showHint(YsItemViewHolder.DeviceHintType.SHUNT_GUIDE.hintMsg, null).setOnClickListener {
            notificationView?.release()
            listener?.onShuntSettingClick()
        }
    }

    override fun updateLimitStatus() {
        playStatusView.hideLimitStatus()
    }

    override fun updateTvDefinition(videoLevel: Int) {}

    override fun updateTraceStatus(on: Boolean) {
        traceStatusLayout.visibility = if (on) View.VISIBLE else View.GONE
    }

    /** The low-battery hint of the level the battery is at or under: 10, 20 or 30 %. */
    override fun showLowBatterydHint(percent: Int) {
        // For example, 15 gives LOW_BATTERY_20, while any value over 20, even 80, gives
        // LOW_BATTERY_30, so the caller decides whether to show it at all.
        showDeviceHintAsType(
            when {
                percent <= 10 -> YsItemViewHolder.DeviceHintType.LOW_BATTERY_10
                percent <= 20 -> YsItemViewHolder.DeviceHintType.LOW_BATTERY_20
                else -> YsItemViewHolder.DeviceHintType.LOW_BATTERY_30
            }
        )
    }

    override fun playConnectionOutOfLimit(hint: String, retry: Boolean, buy: Boolean) {
        playStatusView.setPlayLimitInfo(hint, retry, buy)
        playStatusView.setStatusType(PlayItemStatusView.STATUS_TYPE_PLAY_COUNT_LIMIT)
    }

    override fun showLowBatteryMode() {
        playStatusView.setStatusType(PlayItemStatusView.STATUS_TYPE_LOW_BATTERY_MODE)
    }

    /** A delay over 999 ms shows the poor-network hint. */
    override fun handlePlayDelay(delay: Float) {
        // Only the first slow report shows anything, since showNetNoGood shows its hint once.
        if (delay > 999) {
            showNetNoGood()
        }
    }

    override fun showIncorrectAreaHint() {}

    /** The record, talk, alarm and trace marks. */
    override fun itemClick(v: View) {
        when (v.id) {
            R.id.record_time_layout -> listener?.onRecordClick()
            R.id.talk_status_layout -> listener?.onTalkClick()
            R.id.alarm_status_layout -> listener?.onAlarmLayoutClick()
        }
    }

    override fun onOperationViewStatusChanged(vertical: Boolean, show: Boolean) {
        // In the vertical layout the status row stays visible whatever show says.
        perationStatusView.visibility = if (show || vertical) View.VISIBLE else View.GONE
    }

    override fun sharePlayFail(errorMessage: String, icon: Int) {
        playStatusView.setSharePlayFail(errorMessage, icon)
        playStatusView.setStatusType(PlayItemStatusView.STATUS_TYPE_SHARE_PLAY_FAIL)
    }

    /** The device's hint in the banner; closing the infrared one marks it closed for the day. */
    override fun showDeviceHintAsType(type: YsItemViewHolder.DeviceHintType) {
        // Only the infrared-lamp hint reports its close to the listener; closing any other hint
        // just removes the banner.
        showHint(type.hintMsg) {
            if (type == YsItemViewHolder.DeviceHintType.INFRARED_LAMP_COVERED) {
                listener?.onInfraredHintClosed()
            }
        }
    }

    /** A hint text in the banner with its close, which takes the banner away; the text is returned. */
    private fun showHint(hintMsg: Int, onClose: (() -> Unit)?): TextView {
        // A fresh hint view each call, inflated without a parent, so its root layout attributes
        // are not applied until the banner adds it.
        val content = activity.layoutInflater.inflate(R.layout.ys_liveplay_device_hint, null)
        val text = content.findViewById<TextView>(R.id.device_hint_text)
        text.setText(hintMsg)
        content.findViewById<View>(R.id.device_hint_close).setOnClickListener {
            onClose?.invoke()
            notificationView?.release()
        }
        checkNotificationView().show(content)
        return text
    }

    /** The banner, made once; a tap on it takes it away. */
    private fun checkNotificationView(): NotificationView {
        // The banner's tap handler is set once, when the banner is made.
        return notificationView ?: NotificationView(activity).also {
            it.setOnClickListener(CheckNotificationViewClickListener(this))
            notificationView = it
        }
    }

    // ---------------------------------------------------------------- status overlay clicks

    override fun onDecryptClick() {
        listener?.onDecryptClick()
    }

    override fun onPlayClick() {
        listener?.onPlayClick()
    }

    override fun onTvCloseClick() {
        listener?.onCloseTvMode()
    }

    override fun onTvSwitchClick() {
        listener?.performTv()
    }

    override fun onTvDefinitionClick(videoLevel: Int) {
        listener?.onShowDefinition(videoLevel)
    }

    override fun onOfflineNoticeClick() {
        listener?.onOfflineNoticeClick()
    }

    override fun onBatteryContinueClick(operationType: OperationType?) {
        listener?.onBatteryDelaySleep(operationType)
    }

    override fun onBatteryRestartClick(operationType: OperationType?) {
        listener?.onBatteryRestartOperation(operationType)
    }

    override fun onBatteryStopClick(operationType: OperationType?) {
        listener?.onBatteryStopOperation(operationType)
    }

    override fun onFailureHelpClick(helpType: Int) {
        listener?.onFailureHelpClick(helpType)
    }

    override fun onRetryClick() {
        listener?.onFailRetryClick()
    }

    override fun onWakeUpClick() {
        listener?.onWakeUpClick()
    }

    override fun onPrivacyClick() {
        listener?.onPrivacyClick()
    }

    override fun onLimitContinueClick() {
        listener?.onLimitContinueClick()
    }

    override fun onLimitStopClick(operationType: OperationType?) {
        listener?.onLimitStopOperation(operationType)
    }

    override fun onPlayCountLimitClick(retry: Boolean) {
        // The count-limit status has one button callback: retry true reconnects, false opens
        // buying.
        if (retry) {
            listener?.onPlayConnectionRetryClick()
        } else {
            listener?.onPlayConnectionBuyClick()
        }
    }

    override fun onLimitGetMoreClick() {
        listener?.onLimitGetMoreClick()
    }
}
