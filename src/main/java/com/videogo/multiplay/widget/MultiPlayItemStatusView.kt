/*
 * Shows one status overlay per playback window in a multi-window preview: a single integer status
 * picks which bound child layout is visible, and every other overlay is hidden first. Callers
 * drive it through setStatusType, which either redraws at once or posts the redraw, and through
 * setters that fill in texts, countdowns and flags used by later redraws. onMeasure switches
 * between small and big window modes by comparing the width with two thirds of the screen width,
 * which changes the loading text and the black-list layout. While loading, a nested Load ticker
 * reports rising progress once per second on the main looper; it is started with the loading
 * status or on re-attach, and ended on detach or when the status leaves loading. Clicks on overlay
 * views go to OnStatusClickListener only after its onStatusClickCheck gate passes.
 */
package com.videogo.multiplay.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.videogo.mutilplay.R
import com.videogo.mutilplay.R2
import com.videogo.play.component.base.item.OperationType
import com.videogo.util.LocalInfo

import kotlin.math.min

/**
 * <p>文件描述：多预览单窗口状态View。<p>
 * <p>定义多预览单窗口内所有状态布局展示。<p>
 */
class MultiPlayItemStatusView (private val mContext: Context, attrs: AttributeSet?): FrameLayout(
    mContext, attrs
) {

    @BindView(R2.id.encrypt_ll)
    lateinit var encryptView: LinearLayout

    @BindView(R2.id.failure_layout)
    lateinit var failureLayout: LinearLayout

    @BindView(R2.id.liveplay_failed_tv)
    lateinit var failedTv: TextView

    @BindView(R2.id.connect_btn)
    lateinit var connectBtn: Button

    @BindView(R2.id.limit_layout)
    lateinit var limitLayout: LinearLayout

    @BindView(R2.id.limit_title)
    lateinit var limitTitle: TextView

    @BindView(R2.id.loading_layout)
    lateinit var loadingLayout: LinearLayout

    @BindView(R2.id.loading_text)
    lateinit var loadingText: TextView

    @BindView(R2.id.loading_view)
    lateinit var loadingView: ImageView

    @BindView(R2.id.offline_layout)
    lateinit var offlineLayout: LinearLayout

    @BindView(R2.id.rl_play)
    lateinit var playRl: RelativeLayout

    @BindView(R2.id.power_save_layout)
    lateinit var powerSaveLayout: LinearLayout

    @BindView(R2.id.power_save_hint)
    lateinit var powerSaveHint: TextView

    @BindView(R2.id.standby_layout)
    lateinit var standbyLayout: LinearLayout

    @BindView(R2.id.battery_status)
    lateinit var batteryStatus: TextView

    @BindView(R2.id.battery_image)
    lateinit var batteryImage: ImageView

    @BindView(R2.id.privacy_status)
    lateinit var privacyStatus: LinearLayout

    @BindView(R2.id.privacy_tv)
    lateinit var privacyHint: TextView

    @BindView(R2.id.privacy_iv)
    lateinit var privacyIv: ImageView

    @BindView(R2.id.sleep_layout)
    lateinit var sleepStatus: LinearLayout

    @BindView(R2.id.play_iv)
    lateinit var playBtn: ImageView

    @BindView(R2.id.liveplay_refresh_btn)
    lateinit var refreshBtn: ImageView

    @BindView(R2.id.play_connect_limit_layout)
    lateinit var playConnectLimitLayout: LinearLayout

    @BindView(R2.id.share_fail_iv)
    lateinit var shareFailIv: ImageView

    @BindView(R2.id.share_failure_tv)
    lateinit var shareFailureTv: TextView

    @BindView(R2.id.share_failure_layout)
    lateinit var shareFailureLayout: LinearLayout

    @BindView(R2.id.low_battery_mode_ll)
    lateinit var lowBatteryModeLl: LinearLayout

    @BindView(R2.id.ll_black_list_big)
    lateinit var blackListBig: LinearLayout

    @BindView(R2.id.ll_black_list_small)
    lateinit var blackListSmall: LinearLayout

    @BindView(R2.id.simple_offline_iv)
    lateinit var simpleOfflineIv: ImageView

    @BindView(R2.id.iv_status_view_bg)
    lateinit var bgView: ImageView

    /**
     * Selects the branch refreshStatusView shows. It starts as NONE, so an initial
     * setStatusType(NONE) returns early and leaves the inflated layout untouched.
     */
    private var statusType = STATUS_TYPE_NONE  //根据不同窗口状态,展示不同布局
    /**
     * Only ever raised within one Load run, because the progress listener ignores lower values. It
     * is reset to 0 by updateLoadingProgress and by hideAllStatusLayouts with its default
     * argument.
     */
    private var loadingPercent = 0             //当前加载百分比
    /**
     * Kept in step with the view width by onMeasure; decides whether the loading text carries the
     * hint prefix and which black-list layout is shown.
     */
    private var windowMode = WINDOW_MODE_BIG   //窗口当前显示模式，全屏/1窗口/2窗口均为此模式
    private var statusClickListener: OnStatusClickListener? = null
    /**
     * Read from resources in init and replaceable through setLoadingText; shown only in big mode,
     * as the prefix of the percentage.
     */
    private var loadingHint: String
    private var simpleOffline = false //是否是简版离线

    private var helpType = -1

    private var operationType: OperationType? = null        //省电模式或限时停止的操作状态类型
    /**
     * Besides feeding the power-save hint, setWindowMode reads it to decide whether the power-save
     * layout stays visible.
     */
    private var countDown = 0                              //省电模式或限时停止的倒计时
    /**
     * A value of 0 makes setStatusType refuse a non-forced switch from FLOW_LIMIT to STOPPED.
     */
    private var limitCountDown = 0                    //限时停止的倒计时
    /**
     * The ticker currently feeding loadingText; null after detach, which is how the attach
     * listener knows to start a new one.
     */
    private var load: Load? = null
    /**
     * When true, requestLayout also posts a manual measure and layout pass of this view.
     */
    private var rnMode = false

    /**
     * Built lazily the first time it is needed and then reused for every later spinner start.
     */
    private var rotateAnimation: RotateAnimation? = null

    /**
     * Set by setPrivacyInfo; when false, clicks on the privacy overlay are ignored.
     */
    private var privacyOperable = true

    /**
     * Posted by setStatusType for deferred redraws and removed before every new status, so a stale
     * pending redraw cannot overwrite a newer one.
     */
    private val updateRunnable = object : Runnable {
        override fun run() {
            refreshStatusView()
        }
    }

    /**
     * 刷新页面的方法
     */
    fun refreshStatusView() {
        // 所有的具体布局全部隐藏，然后后续具体布局显示，UI复杂的可以通过此方式规避
        when (statusType) {
            // Passes false so the loading percentage survives the hide; the branches below use the
            // default and reset it.
            STATUS_TYPE_LOADING -> {
                // 所有的具体布局全部隐藏
                hideAllStatusLayouts(false)
                loadingLayout.visibility = View.VISIBLE
                loadingText.visibility = View.VISIBLE
                if (windowMode == WINDOW_MODE_BIG) {
                    // For example, with a percentage of 37, a big window shows the hint followed
                    // by "37%" and a small window shows only "37%".
                    loadingText.text = loadingHint + loadingPercent + "%"
                } else {
                    loadingText.text = "$loadingPercent%"
                }
                // One full turn every 2000 ms around the view's centre, at constant speed and
                // restarting forever.
                if (rotateAnimation == null) {
                    rotateAnimation = RotateAnimation(
                        0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f
                    )
                    rotateAnimation?.duration = 2000L
                    rotateAnimation?.repeatCount = RotateAnimation.INFINITE
                    rotateAnimation?.repeatMode = RotateAnimation.RESTART
                    rotateAnimation?.interpolator = LinearInterpolator()
                }
                // Restarted on every loading refresh because hideAllStatusLayouts has just cleared
                // the spinner's animation.
                loadingView.startAnimation(rotateAnimation)
            }
            // NONE and STOPPED both hide the background image that hideAllStatusLayouts makes
            // visible; STOPPED also shows the play button container.
            STATUS_TYPE_NONE -> {
                hideAllStatusLayouts()
                bgView.visibility = View.GONE
            }
            STATUS_TYPE_STOPPED -> {
                hideAllStatusLayouts()
                bgView.visibility = View.GONE
                playRl.visibility = View.VISIBLE
            }
            STATUS_TYPE_ENCRYPT -> {
                hideAllStatusLayouts()
                encryptView.visibility = View.VISIBLE
            }
            STATUS_TYPE_FAIL -> {
                hideAllStatusLayouts()
                failureLayout.visibility = View.VISIBLE
            }
            STATUS_TYPE_FLOW_LIMIT -> {
                hideAllStatusLayouts()
                limitLayout.visibility = View.VISIBLE
            }
            STATUS_TYPE_OFFLINE -> {
                hideAllStatusLayouts()
                helpType = 8
                offlineLayout.visibility = View.VISIBLE
                // The extra icon is shown only if the last setOfflineTime call passed simple as
                // true.
                if (simpleOffline) {
                    simpleOfflineIv.visibility = View.VISIBLE
                } else {
                    simpleOfflineIv.visibility = View.GONE
                }
            }
            STATUS_TYPE_BATTERY_LIMIT -> {
                hideAllStatusLayouts()
                powerSaveLayout.visibility = View.VISIBLE
            }
            STATUS_TYPE_DEVICE_STANDBY -> {
                hideAllStatusLayouts()
                standbyLayout.visibility = View.VISIBLE
            }
            STATUS_TYPE_DEVICE_PRIVACY -> {
                hideAllStatusLayouts()
                privacyStatus.visibility = View.VISIBLE
            }
            STATUS_TYPE_DEVICE_SLEEP -> {
                hideAllStatusLayouts()
                sleepStatus.visibility = View.VISIBLE
            }
            STATUS_TYPE_PLAY_COUNT_LIMIT -> {
                hideAllStatusLayouts()
                playConnectLimitLayout.visibility = View.VISIBLE
            }
            STATUS_TYPE_SHARE_PLAY_FAIL -> {
                hideAllStatusLayouts()
                shareFailureLayout.visibility = View.VISIBLE
            }
            STATUS_TYPE_LOW_BATTERY_MODE -> {
                hideAllStatusLayouts()
                lowBatteryModeLl.visibility = View.VISIBLE
            }
            STATUS_TYPE_DEVICE_BLACK_LIST_MODE -> {
                hideAllStatusLayouts()
                // Only one of the two black-list layouts is shown; setWindowMode later swaps them
                // without a full refresh.
                if (windowMode == WINDOW_MODE_BIG) {
                    blackListBig.visibility = View.VISIBLE
                } else {
                    blackListSmall.visibility = View.VISIBLE
                }
            }
            else -> {
            }
        }
        // 执行requestLayout
        requestLayout()
    }

    init {
        // Inflates into this frame and binds the views before anything else can touch the lateinit
        // fields.
        LayoutInflater.from(mContext).inflate(R.layout.multiplay_item_status_layout, this, true)
        ButterKnife.bind(this, this)
        loadingHint = mContext.getString(R.string.play_component_real_play_loading_tip)
        val countLimitHint: String = mContext.getString(R.string.play_component_play_count_limit_simple)
        // Detach ends the ticker but keeps statusType, so re-attaching while still loading has to
        // restart both the spinner and the progress.
        addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View?) {
                // Attached to window
                if (statusType == STATUS_TYPE_LOADING) {
                    if (rotateAnimation == null) {
                        rotateAnimation = RotateAnimation(
                            0f, 360f,
                            RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                            RotateAnimation.RELATIVE_TO_SELF, 0.5f
                        )
                        rotateAnimation?.duration = 2000L
                        rotateAnimation?.repeatCount = RotateAnimation.INFINITE
                        rotateAnimation?.repeatMode = RotateAnimation.RESTART
                        rotateAnimation?.interpolator = LinearInterpolator()
                    }
                    loadingView.startAnimation(rotateAnimation)
                    // A new ticker is created only if none exists, so a Load that is still alive
                    // keeps its start time and percentage.
                    if (load == null) {
                        updateLoadingProgress(true)
                    }
                }
            }

            override fun onViewDetachedFromWindow(v: View?) {
                // Stops the main-thread ticker and drops it so no progress callbacks keep running
                // for a detached view; the spinner animation itself is left alone.
                load?.end()
                load = null
            }
        })
    }

    //隐藏限时停止状态，切换为停止状态
    fun hideLimitStatus() {
        // Forces the switch, so the guard in setStatusType that blocks FLOW_LIMIT to STOPPED at a
        // zero countdown does not apply here.
        if (statusType == STATUS_TYPE_FLOW_LIMIT) {
            setStatusType(STATUS_TYPE_STOPPED, true)
        }
    }

    /**
     * Uses the width from the spec, not the measured width. For example, on a 1080 px wide screen
     * the threshold is 720, so a 540 px window becomes SMALL and a 1080 px window becomes BIG.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val w = MeasureSpec.getSize(widthMeasureSpec)
        // The LocalInfo screen width is only a fallback, used if reading the display metrics
        // throws.
        var width: Int = LocalInfo.getInstance().screenWidth
        try {
            width = context.resources.displayMetrics.widthPixels
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (w < width * 2 / 3) {
            if (windowMode != WINDOW_MODE_SMALL) {
                setWindowMode(WINDOW_MODE_SMALL)
            }
        } else {
            if (windowMode != WINDOW_MODE_BIG) {
                setWindowMode(WINDOW_MODE_BIG)
            }
        }
    }

    /**
     * ButterKnife routes clicks from these ten views here; other views in the layout do not reach
     * this handler.
     */
    @OnClick(
        R2.id.encrypt_ll,
        R2.id.play_iv,
        R2.id.limit_layout,
        R2.id.power_save_layout,
        R2.id.privacy_status,
        R2.id.failure_layout,
        R2.id.sleep_layout,
        R2.id.ll_black_list_small,
        R2.id.ll_black_list_big,
        R2.id.connect_btn
    )
    @JvmName("onStatusClick\$oblatix_multiplay_component_release")
    internal fun onStatusClick(view: View) {
        // With no listener every click is ignored. onStatusClickCheck returns a nullable Boolean,
        // and only an explicit false blocks the click; null lets it through.
        if (statusClickListener == null) {
            return
        }
        if (statusClickListener!!.onStatusClickCheck() == false) {
            return
        }
        val viewId = view.id
        if (viewId == R.id.encrypt_ll) { //解密
            statusClickListener?.onDecryptClick()
        } else if (viewId == R.id.play_iv) { //播放
            statusClickListener?.onPlayClick()
        } else if (viewId == R.id.power_save_layout) { //省电模式跳转
            // Power-save and limit clicks clear the overlay to NONE before notifying the listener,
            // so the window is blank when playback resumes.
            setStatusType(STATUS_TYPE_NONE)
            statusClickListener?.onBatteryContinueClick(operationType)
        } else if (viewId == R.id.privacy_status) { //点击恢复按钮
            // The privacy click reaches the listener only while setPrivacyInfo last passed true.
            if (privacyOperable) {
                statusClickListener?.onPrivacyClick()
            }
        } else if (viewId == R.id.failure_layout) { //播放失败状态
            statusClickListener?.onRetryClick()
        } else if (viewId == R.id.sleep_layout) {
            statusClickListener?.onWakeUpClick()
        } else if (viewId == R.id.limit_layout) { //限时停止继续播放
            setStatusType(STATUS_TYPE_NONE)
            statusClickListener?.onLimitContinueClick()
        } else if (viewId == R.id.ll_black_list_small || viewId == R.id.ll_black_list_big) { //黑名单
            statusClickListener?.onBlackListClick()
        } else if (viewId == R.id.connect_btn) { //重新连接服务
            statusClickListener?.onConnectServiceClick()
        }
    }

    override fun requestLayout() {
        super.requestLayout()
        // When rnMode is set, a posted task re-measures this view with its current width and
        // height as EXACTLY specs and lays it out at its current bounds, so the changed child
        // visibility is arranged without waiting for a parent layout pass.
        if (rnMode) {
            post(object : Runnable {
                override fun run() {
                    this@MultiPlayItemStatusView.measure(
                        MeasureSpec.makeMeasureSpec(
                            this@MultiPlayItemStatusView.width, MeasureSpec.EXACTLY
                        ), MeasureSpec.makeMeasureSpec(this@MultiPlayItemStatusView.height, MeasureSpec.EXACTLY)
                    )
                    this@MultiPlayItemStatusView.layout(
                        this@MultiPlayItemStatusView.left,
                        this@MultiPlayItemStatusView.top,
                        this@MultiPlayItemStatusView.right,
                        this@MultiPlayItemStatusView.bottom
                    )
                }
            })
        }
    }

    /**
     * <pre>
     * @param operationType 当前是休眠模式还是对讲状态
     * @param countDown     倒计时
     */
    fun setBatteryOperationCountDown(operationType: OperationType?, countDown: Int) {
        // A negative countdown is dropped entirely: neither countDown nor operationType is stored.
        if (countDown < 0) {
            return
        }
        this.countDown = countDown
        this.operationType = operationType
        // The null and TALK branches behave the same: a positive value shows, for example, "15S",
        // and 0 switches to STOPPED without force. Any other operation type only stores the
        // values.
        if (null == operationType) {
            if (countDown > 0) {
                powerSaveHint.text = "$countDown" + "S"
            } else {
                setStatusType(STATUS_TYPE_STOPPED)
            }
        } else if (OperationType.TALK == operationType) {
            if (countDown > 0) {
                powerSaveHint.text = "$countDown" + "S"
            } else {
                setStatusType(STATUS_TYPE_STOPPED)
            }
        }
    }

    /**
     * 限时停止倒计时
     */
    fun setLimitCountDown(experience: Boolean, countDown: Int) {
        // For example, 10 shows "10S". Storing 0 arms the guard in setStatusType that blocks a
        // non-forced STOPPED.
        limitCountDown = countDown
        limitTitle.text = "$countDown" + "S"
    }

    fun setSharePlayFail(reason: String, icon: Int) {
        // Only fills the share-failure views; they become visible once the status is
        // SHARE_PLAY_FAIL.
        shareFailIv.setImageResource(icon)
        shareFailureTv.text = reason
    }

    /**
     * 待机状态
     */
    fun setStandbyStatus(status: Int) {
        var batteryStr: String? = null
        // 参数控制
        if (status == 3) {
            batteryStr = mContext.getString(R.string.liveplay_low_battery_mode)
        } else {
            batteryStr = mContext.getString(R.string.play_component_battery_mode)
        }
        batteryStatus.text = batteryStr
        // 待机图片控制
        if (status == 3) {
            batteryImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.playview_icon_low_battery))
        } else {
            batteryImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.playview_battery_mode))
        }
    }

    /**
     * <pre>
     * @param type   窗口的设置状态
     * @param force 续播也会刷新播放器状态，但不能刷没完成状态。即未实际播放是不许取消限时停止。
     */
    fun setStatusType(type: Int, force: Boolean = false) {
        // Setting the same type again is a no-op, so it does not restart the loading ticker or
        // redraw; to redraw the same status, call refreshStatusView directly.
        if (statusType == type) {
            return
        }
        // For example, with statusType FLOW_LIMIT and limitCountDown 0, setStatusType(STOPPED) is
        // ignored, while setStatusType(STOPPED, true) goes through.
        if (statusType == STATUS_TYPE_FLOW_LIMIT && limitCountDown == 0 && type == STATUS_TYPE_STOPPED && !force) {
            return
        }
        removeCallbacks(updateRunnable)
        // NONE to LOADING is drawn after 30 ms. If another status arrives within that time,
        // removeCallbacks cancels the redraw, so a very short load never shows the spinner.
        if (type == STATUS_TYPE_LOADING && statusType == STATUS_TYPE_NONE) {
            statusType = type
            postDelayed(updateRunnable, 30)
        } else if (type == STATUS_TYPE_OFFLINE || type == STATUS_TYPE_DEVICE_STANDBY || type == STATUS_TYPE_DEVICE_PRIVACY) {
            statusType = type
            post(updateRunnable)
        } else {
            statusType = type
            refreshStatusView()
        }
        // Runs for every accepted change: it starts a fresh ticker when the new status is loading
        // and otherwise ends the ticker and zeroes the percentage.
        updateLoadingProgress(statusType == STATUS_TYPE_LOADING)
    }

    /**
     * 设置窗口显示模式，并刷新对应布局
     */
    fun setWindowMode(windowMode: Int) {
        // Patches only the views of the current status instead of running a full refresh, then
        // requests layout.
        if (this.windowMode == windowMode) {
            return
        }
        this.windowMode = windowMode
        if (statusType == STATUS_TYPE_LOADING) {
            if (windowMode == WINDOW_MODE_BIG) {
                loadingText.text = loadingHint + loadingPercent + "%"
            } else {
                loadingText.text = "$loadingPercent%"
            }
        } else if (statusType == STATUS_TYPE_DEVICE_BLACK_LIST_MODE) {
            if (windowMode == WINDOW_MODE_BIG) {
                blackListBig.visibility = View.VISIBLE
                blackListSmall.visibility = View.GONE
            } else {
                blackListBig.visibility = View.GONE
                blackListSmall.visibility = View.VISIBLE
            }
        } else if (statusType == STATUS_TYPE_OFFLINE) {
            helpType = 8
        } else if (statusType == STATUS_TYPE_BATTERY_LIMIT) {
            // In battery-limit status the power-save layout stays visible only while the stored
            // countdown is positive.
            if (countDown > 0) {
                powerSaveLayout.visibility = View.VISIBLE
            } else {
                powerSaveLayout.visibility = View.GONE
            }
        }
        requestLayout()
    }

    /**
     * 隐藏所有状态布局，可选重置加载百分比
     */
    fun hideAllStatusLayouts(resetLoadLayoutHeight: Boolean = true) {
        // Hides every overlay and stops the spinner, but makes the background visible; the NONE
        // and STOPPED branches hide the background again afterwards.
        offlineLayout.visibility = View.GONE
        loadingLayout.visibility = View.GONE
        loadingView.clearAnimation()
        encryptView.visibility = View.GONE
        playRl.visibility = View.GONE
        limitLayout.visibility = View.GONE
        failureLayout.visibility = View.GONE
        powerSaveLayout.visibility = View.GONE
        standbyLayout.visibility = View.GONE
        privacyStatus.visibility = View.GONE
        sleepStatus.visibility = View.GONE
        playConnectLimitLayout.visibility = View.GONE
        shareFailureLayout.visibility = View.GONE
        lowBatteryModeLl.visibility = View.GONE
        blackListSmall.visibility = View.GONE
        blackListBig.visibility = View.GONE
        bgView.visibility = View.VISIBLE
        if (resetLoadLayoutHeight) {
            resetLoadingPercent()
        }
    }

    /**
     * Only stored here; it shows up at the next loading text update.
     */
    fun setLoadingText(hint: String) {
        loadingHint = hint
    }

    /**
     * 设置播放限制信息。
     *
     * @param hint        提示信息
     * @param needRetry   是否需要重试
     * @param needBuy     是否可点击购买流量
     */
    fun setPlayLimitInfo(hint: String, needRetry: Boolean, needBuy: Boolean) {}

    /**
     * 播放失败提示,区分nvr和设备
     */
    fun setPlayFailInfo(message: String, helpType: Int, needRetry: Boolean) {
        this.helpType = helpType
    }

    fun setPlayFailInfo(message: String, needRetry: Boolean) {
        // needRetry toggles the refresh button. An empty message keeps whatever failure text was
        // shown before.
        if (!needRetry) {
            refreshBtn.visibility = View.GONE
        } else {
            refreshBtn.visibility = View.VISIBLE
        }
        if (message.isNotEmpty()) {
            failedTv.text = message
        }
    }

    /**
     * 重置加载百分比
     */
    fun resetLoadingPercent() {
        loadingPercent = 0
    }

    fun setLoadingPercent(percent: Int) {}

    /**
     * 更新加载动画百分比
     */
    fun updateLoadingProgress(start: Boolean) {
        // Ends any previous ticker first, so only one Load ever feeds the text. Each report is
        // re-posted to loadingText and applied only if it is higher than the current percentage.
        if (start) {
            load?.end()
            loadingPercent = 0
            load = Load()
            load?.startLoading { percent ->
                loadingText.post {
                    if (loadingPercent < percent) {
                        loadingPercent = percent
                        if (windowMode == WINDOW_MODE_BIG) {
                            loadingText.text = loadingHint + loadingPercent + "%"
                        } else {
                            loadingText.text = "$loadingPercent%"
                        }
                    }
                }
            }
        } else {
            // Stops the ticker and zeroes the percentage without touching any text or visibility.
            load?.end()
            loadingPercent = 0
        }
    }

    fun setSleepStyle(simple: Boolean) {}

    /**
     * <pre>
     * 设置离线信息
     *
     * @param simple     是否是简版
     * @param needNotice 是否需要预约升级
     * @param time       离线时间   单位String
     */
    fun setOfflineTime(simple: Boolean, needNotice: Boolean, time: String) {
        // Only the simple flag is stored; it takes effect at the next offline redraw.
        simpleOffline = simple
    }

    /**
     * 隐私保护提示
     * @param operate
     */
    fun setPrivacyInfo(operate: Boolean) {
        // With operate false, the sharing hint is shown, the icon is hidden and privacy clicks are
        // ignored.
        privacyOperable = operate
        if (operate) {
            privacyHint.setText(R.string.multiplay_camera_lens_closed_hint)
            privacyIv.visibility = View.VISIBLE
        } else {
            privacyHint.setText(R.string.multiplay_camera_lens_closed_hint_share)
            privacyIv.visibility = View.GONE
        }
    }

    fun setOnStatusClickListener(onStatusClickListener: OnStatusClickListener) {
        this.statusClickListener = onStatusClickListener
    }

    fun setRnMode(rnMode: Boolean) {
        this.rnMode = rnMode
    }

    /**
     * Implemented by the window's owner; onStatusClick calls onStatusClickCheck before each click
     * callback it delivers.
     */
    interface OnStatusClickListener {
        fun onStatusClickCheck(): Boolean?
        fun onFailureHelpClick(helpType: Int)
        fun onBatteryRestartClick(operationType: OperationType?)
        fun onBatteryContinueClick(operationType: OperationType?)
        fun onBatteryStopClick(operationType: OperationType?)
        fun onLimitGetMoreClick()
        fun onLimitContinueClick()
        fun onLimitStopClick(operationType: OperationType?)
        fun onOffLineClick()
        fun onOfflineNoticeClick()
        fun onRetryClick()
        fun onDecryptClick()
        fun onWakeUpClick()
        fun onPlayCountLimitClick(retry: Boolean)
        fun onPlayClick()
        fun onPrivacyClick()
        fun onSharePlayFailClick()
        fun onConnectServiceClick()
        fun onBlackListClick()
    }

    /**
     * Single-use ticker on the main looper: once ended, startLoading returns immediately, so a new
     * instance is needed for each run, as updateLoadingProgress creates.
     */
    class Load {
        /**
         * Set by end; stops the running task from rescheduling itself and blocks later starts.
         */
        private var ended //控制停止
                = false
        /**
         * Captured at construction, so progress counts from when the instance was created, not
         * from when startLoading was called.
         */
        private val startTime //开始时间
                : Long
        private val handler: Handler
        /**
         * Non-null while a task is scheduled, which makes a second startLoading call a no-op.
         */
        private var pendingTask //当前等待的任务
                : Runnable? = null

        init {
            startTime = SystemClock.elapsedRealtime()
            handler = Handler(Looper.getMainLooper())
        }

        //UI线程调用结束方法
        internal fun end() {
            // Removes the queued task; a task that is already running checks ended before it
            // reschedules.
            ended = true
            if (pendingTask != null) {
                handler.removeCallbacks(pendingTask!!)
                pendingTask = null
            }
        }

        //UI线程调用开始方法，每秒上报一次进度（0~99）
        fun startLoading(listener: (Int) -> Unit) {
            if (ended) {
                return
            }
            if (pendingTask != null) {
                return
            }
            pendingTask = object : Runnable {
                override fun run() {
                    // Progress is the square root of elapsed time over 15000 ms, times 100. For
                    // example, 0 ms gives 0, 3750 ms gives 50 and 15000 ms gives 100, clamped to
                    // 99, so it rises quickly at first and then slows.
                    val progress = (Math.sqrt(((SystemClock.elapsedRealtime() - startTime) / 15000.0f).toDouble()).toFloat() * 100).toInt()
                    listener(min(progress, 99))
                    if (!ended) {
                        // The task re-posts itself every 1000 ms until end is called.
                        handler.postDelayed(pendingTask!!, 1000L)
                    }
                }
            }
            // The first report, 0, is delivered on the next main-loop pass rather than after one
            // second.
            handler.post(pendingTask!!)
        }
    }

    /**
     * Window modes are 100 and 101; status types run from 1 to 15, and refreshStatusView has a
     * branch for each of them.
     */
    companion object {
        const val WINDOW_MODE_SMALL = 100
        const val WINDOW_MODE_BIG = 101
        const val STATUS_TYPE_LOADING = 1
        const val STATUS_TYPE_NONE = 2
        const val STATUS_TYPE_STOPPED = 3
        const val STATUS_TYPE_ENCRYPT = 4
        const val STATUS_TYPE_FAIL = 5
        const val STATUS_TYPE_FLOW_LIMIT = 6
        const val STATUS_TYPE_OFFLINE = 7
        const val STATUS_TYPE_BATTERY_LIMIT = 8 //省电模式全部换成这个，包括省电xs的
        const val STATUS_TYPE_DEVICE_STANDBY = 9
        const val STATUS_TYPE_DEVICE_PRIVACY = 10
        const val STATUS_TYPE_DEVICE_SLEEP = 11
        const val STATUS_TYPE_PLAY_COUNT_LIMIT = 12 //播放次数限制
        const val STATUS_TYPE_SHARE_PLAY_FAIL = 13 //分享播放失败
        const val STATUS_TYPE_LOW_BATTERY_MODE = 14 //低功耗
        const val STATUS_TYPE_DEVICE_BLACK_LIST_MODE = 15
    }
}
