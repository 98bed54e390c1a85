/*
 * Shows one playback status overlay at a time over a player: a loading spinner with a percentage,
 * a stopped play button, a failure panel with help and retry, encryption, data-flow limit,
 * offline, a battery power-save countdown, standby, privacy, sleep and play-count limit.
 * setStatusType records the status and then redraws it either at once or through a posted
 * updateViewStatus. updateViewStatus hides every panel and shows only the one that matches
 * statusType, shaped by windowMode. The set…Info methods fill a panel's texts and buttons, and
 * setWindowMode re-shapes only the current panel when the mode flips between small and big. Clicks
 * go through onStatusClick to an OnStatusClickListener, and the nested Load class ticks the
 * loading percentage once a second on the main looper.
 */
package com.videogo.play.component.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.videogo.play.component.R
import com.videogo.play.component.R2
import com.videogo.play.component.base.item.OperationType
import kotlin.math.min

/**
 * 播放器状态展示视图,加载中,播放失败,开启视频加密等直播业务相关状态.
 */
class PlayComponentStatusView @JvmOverloads constructor(
    private val mContext: Context,
    attributeSet: AttributeSet?
) : FrameLayout(mContext, attributeSet) {
    /**
     * statusType always holds one of the STATUS_TYPE values, and updateViewStatus has one branch
     * for each. For any other value no branch matches, so no panel changes and only requestLayout
     * runs. The two window modes decide how much of each panel is shown: big shows hint texts and
     * extra buttons, and small trims them.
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
        const val STATUS_TYPE_BATTERY_LIMIT = 8
        const val STATUS_TYPE_DEVICE_STANDBY = 9
        const val STATUS_TYPE_DEVICE_PRIVACY = 10
        const val STATUS_TYPE_DEVICE_SLEEP = 11
        const val STATUS_TYPE_PLAY_COUNT_LIMIT = 12
    }

    // offline view
    @BindView(R2.id.offline_help)
    lateinit var offlineHelp : Button
    @BindView(R2.id.offline_time)
    lateinit var offlineTime : TextView
    @BindView(R2.id.offline_notice)
    lateinit var offlineNotice : Button
    @BindView(R2.id.offline_layout)
    lateinit var offlineLayout : LinearLayout

    // loading view
    @BindView(2131427991)
    lateinit var loadingView : ImageView
    @BindView(2131427990)
    lateinit var loadingText : TextView
    @BindView(R2.id.loading_layout)
    lateinit var loadingLayout : LinearLayout

    @BindView(R2.id.encrypt_iv)
    lateinit var encryptView : ImageView

    @BindView(R2.id.play_iv)
    lateinit var playBtn : ImageView

    // limit view
    @BindView(R2.id.limit_btn)
    lateinit var limitBtn : Button
    @BindView(2131427967)
    lateinit var limitTitle : TextView
    @BindView(R2.id.limit_layout)
    lateinit var limitLayout : LinearLayout

    // failure view
    @BindView(R2.id.failure_help)
    lateinit var failureHelp : Button
    @BindView(2131427755)
    lateinit var failure : TextView
    @BindView(R2.id.fail_retry)
    lateinit var failureRetry : ImageView
    @BindView(R2.id.failure_layout)
    lateinit var failureLayout : LinearLayout

    // battery view
    @BindView(2131427501)
    lateinit var batteryImage : ImageView
    @BindView(R2.id.power_save_layout)
    lateinit var powerSaveLayout : RelativeLayout
    @BindView(R2.id.power_save_hint)
    lateinit var powerSaveHint : TextView
    @BindView(R2.id.restart_btn)
    lateinit var powerSaveRestart : Button
    @BindView(R2.id.stop_btn)
    lateinit var powerSaveStop : Button
    @BindView(R2.id.continue_btn)
    lateinit var powerSaveContinue : Button

    // standby view
    @BindView(R2.id.standby_layout)
    lateinit var standbyLayout : LinearLayout
    @BindView(2131427502)
    lateinit var batteryStatus : TextView

    // sleep view
    @BindView(R2.id.sleep_status)
    lateinit var sleepStatus : LinearLayout
    @BindView(R2.id.device_wake_up)
    lateinit var deviceWakeUp : Button

    // privacy view
    @BindView(R2.id.privacy_status)
    lateinit var privacyStatus : LinearLayout
    @BindView(2131428252)
    lateinit var privacyHint : TextView

    // play count limit
    @BindView(2131428232)
    lateinit var playConnectLimit : TextView
    @BindView(R2.id.play_connect_limit_layout)
    lateinit var playConnectLimitLayout : LinearLayout
    @BindView(R2.id.play_connect_limit_btn)
    lateinit var playConnectLimitBtn : Button
    /**
     * Progress driver for the current loading phase. startLoading ends it and replaces it each
     * time loading begins, so only one timer ever posts ticks.
     */
    private var load : Load? = null

    /**
     * Stays null until setOnStatusClickListener is called. While it is null, onStatusClick returns
     * before doing anything, including the reset to NONE that some buttons perform.
     */
    private var onStatusClickListener : OnStatusClickListener? = null
    /**
     * Built lazily the first time LOADING is drawn and reused afterwards. Other statuses only
     * clear it from loadingView.
     */
    private var loadingAnimation : RotateAnimation? = null

    /**
     * Public field, so it can be written directly, but only setStatusType also redraws the panels
     * and starts or stops Load.
     */
    @JvmField
    var statusType : Int = STATUS_TYPE_NONE
    /**
     * Shared by the failure panel and the play-count-limit panel. The value from whichever of
     * setPlayFailInfo and setPlayLimitInfo ran last decides both, and it is also passed to
     * onPlayCountLimitClick.
     */
    private var needRetry : Boolean = false
    private var playLimitBuy : Boolean = false

    /**
     * Starts in big mode. setWindowMode changes it and re-shapes only the panel currently shown.
     */
    private var windowMode : Int = WINDOW_MODE_BIG
    private var openOfflineNotice = true
    /**
     * Passed to onFailureHelpClick from both help buttons. setPlayFailInfo hides the failure help
     * button when it is -1, and the offline status overwrites it with 8 whenever it is drawn or
     * re-shaped.
     */
    private var helpType : Int = -1
    /**
     * When it is 0, only the restart button is offered, and setStatusType refuses to move from
     * BATTERY_LIMIT to STOPPED. A positive value offers stop and continue instead.
     */
    private var batteryOperationCountDown : Int = 0

    /**
     * null is treated as playback and OperationType.TALK as talk for the power-save texts. The
     * value is handed back unchanged in the three battery callbacks.
     */
    private var operationType : OperationType? = null

    /**
     * When false, taps on the privacy panel are swallowed and onPrivacyClick is never called.
     */
    private var privacyOperate : Boolean = true

    // setting params
    private var offlineSimple : Boolean = false
    private var sleepSimple : Boolean = false
    /**
     * These two have no initializer because the init block fills both from string resources before
     * any other method can run.
     */
    private var playLimitHint : String
    private var loadingHint : String

    /**
     * Last percentage reported by Load. It is reset to 0 whenever loading starts or stops, and
     * setWindowMode reads it to rebuild the loading text in the new mode.
     */
    @JvmField
    var loadingPercent : Int = 0
    /**
     * One shared instance, so setStatusType can cancel a redraw that is still queued by removing
     * exactly this runnable.
     */
    private val postUpdateTask = Runnable { updateViewStatus() }

    /**
     * Callbacks for taps on the status panels. onStatusClick calls each one from a specific view,
     * and some are called only after the view has already reset itself to STATUS_TYPE_NONE.
     */
    interface OnStatusClickListener {
        /**
         * 提示继续操作
         * @param operationType 操作类型
         */
        fun onBatteryContinueClick(operationType : OperationType?)

        /**
         * 提示重新开始操作
         * @param operationType 操作类型
         */
        fun onBatteryRestartClick(operationType : OperationType?)

        /**
         * 提示停止操作
         * @param operationType 操作类型
         */
        fun onBatteryStopClick(operationType : OperationType?)

        /**
         * 视频加密
         */
        fun onDecryptClick()

        /**
         * 播放失败帮助
         */
        fun onFailureHelpClick(helpType : Int)

        /**
         * 流量提示继续播放
         */
        fun onLimitContinueClick()

        /**
         * 离线提醒
         */
        fun onOfflineNoticeClick()

        /**
         * 播放
         */
        fun onPlayClick()

        /**
         * 点击
         */
        fun onPlayCountLimitClick(needRetry : Boolean)

        /**
         * 点击隐私模式
         */
        fun onPrivacyClick()

        // 播放失败重试
        fun onRetryClick()

        /**
         * 点击唤醒设备
         */
        fun onWakeUpClick()
    }

    init {
        val layoutInflater = LayoutInflater.from(mContext)
        layoutInflater.inflate(
            R.layout.play_component_widget_play_item_status_layout, this,
            true
        )
        ButterKnife.bind(this, this)
        loadingHint = mContext.getString(R.string.play_component_real_play_loading_tip)
        playLimitHint = mContext.getString(R.string.play_component_play_count_limit_simple)
    }

    /**
     * With start true, any previous Load is ended and a fresh one begins from 0, so the percentage
     * restarts on every new loading phase. Each tick writes loadingHint followed directly by the
     * number and "%" in big mode, and only the number and "%" in small mode. For example, a tick
     * of 42 gives loadingHint + "42%" in big mode and "42%" in small mode. With start false the
     * timer stops and the stored percentage drops back to 0.
     */
    private fun startLoading(start : Boolean) {
        if (start) {
            load?.end()
            loadingPercent = 0
            load = Load()
            load?.startLoading { percent ->
                loadingPercent = percent
                if (windowMode == WINDOW_MODE_BIG) {
                    loadingText.text = loadingHint + loadingPercent + "%"
                } else {
                    loadingText.text = "$loadingPercent%"
                }
            }
        } else {
            load?.end()
            loadingPercent = 0
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (statusType == STATUS_TYPE_LOADING && load == null) {
            startLoading(true)
        }
    }

    override fun onDetachedFromWindow() {
        load?.end()
        load = null
        super.onDetachedFromWindow()
    }

    /**
     * Every branch sets the visibility of every panel, so the panel from the previous status never
     * lingers. Every branch except LOADING also clears the spinner's rotation. Sub-views such as
     * buttons and texts inside a panel are shaped here only where noted; the setter methods shape
     * the rest.
     */
    private fun updateViewStatus() {
        when (statusType) {
            // The retry icon is hidden every time FAIL is drawn. For it to appear, setPlayFailInfo
            // with needRetry true must run after this redraw. The message uses 15 sp in big mode
            // and 12 sp in small mode.
            STATUS_TYPE_FAIL -> {
                offlineLayout.visibility = GONE
                loadingLayout.visibility = GONE
                loadingView.clearAnimation()
                failureRetry.visibility = GONE
                encryptView.visibility = GONE
                playBtn.visibility = GONE
                limitLayout.visibility = GONE
                failureLayout.visibility = VISIBLE
                powerSaveLayout.visibility = GONE
                standbyLayout.visibility = GONE
                privacyStatus.visibility = View.GONE
                sleepStatus.visibility = GONE
                playConnectLimitLayout.visibility = GONE
                if (windowMode == WINDOW_MODE_BIG) {
                    failure.textSize = 15f
                } else {
                    failure.textSize = 12f
                }
            }

            // The play button's image depends on the window mode, and setWindowMode repeats the
            // same choice when the mode changes while the button is shown.
            STATUS_TYPE_STOPPED -> {
                offlineLayout.visibility = GONE
                loadingLayout.visibility = GONE
                loadingView.clearAnimation()
                encryptView.visibility = GONE
                playBtn.visibility = VISIBLE
                limitLayout.visibility = GONE
                failureLayout.visibility = GONE
                powerSaveLayout.visibility = GONE
                standbyLayout.visibility = GONE
                privacyStatus.visibility = GONE
                sleepStatus.visibility = View.GONE
                playConnectLimitLayout.visibility = View.GONE
                if (windowMode == WINDOW_MODE_BIG) {
                    playBtn.setImageDrawable(
                        androidx.core.content.ContextCompat.getDrawable(
                            mContext,
                            R.drawable.play_component_leave_message_play_selector
                        )
                    )
                } else {
                    playBtn.setImageDrawable(
                        androidx.core.content.ContextCompat.getDrawable(
                            mContext,
                            R.drawable.play_component_play_play_selector
                        )
                    )
                }
            }

            STATUS_TYPE_NONE -> {
                offlineLayout.visibility = GONE
                loadingLayout.visibility = GONE
                loadingView.clearAnimation()
                encryptView.visibility = GONE
                playBtn.visibility = GONE
                limitLayout.visibility = GONE
                failureLayout.visibility = GONE
                powerSaveLayout.visibility = GONE
                standbyLayout.visibility = GONE
                privacyStatus.visibility = View.GONE
                sleepStatus.visibility = GONE
                playConnectLimitLayout.visibility = GONE
            }

            STATUS_TYPE_ENCRYPT -> {
                offlineLayout.visibility = GONE
                loadingLayout.visibility = GONE
                loadingView.clearAnimation()
                encryptView.visibility = VISIBLE
                playBtn.visibility = GONE
                limitLayout.visibility = GONE
                failureLayout.visibility = GONE
                powerSaveLayout.visibility = GONE
                standbyLayout.visibility = GONE
                privacyStatus.visibility = GONE
                sleepStatus.visibility = View.GONE
                playConnectLimitLayout.visibility = View.GONE
            }

            // This branch does not clear the animation, because the spinner keeps turning. The
            // rotation turns about the view's centre once every 2000 ms, repeats forever and runs
            // at constant speed. Starting it through post delays the start until the layout that
            // was just made visible has been processed.
            STATUS_TYPE_LOADING -> {
                offlineLayout.visibility = GONE
                loadingLayout.visibility = VISIBLE
                encryptView.visibility = GONE
                playBtn.visibility = GONE
                limitLayout.visibility = GONE
                failureLayout.visibility = GONE
                powerSaveLayout.visibility = GONE
                standbyLayout.visibility = GONE
                privacyStatus.visibility = GONE
                sleepStatus.visibility = View.GONE
                playConnectLimitLayout.visibility = GONE
                if (loadingAnimation == null) {
                    loadingAnimation =
                        RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                            RotateAnimation.RELATIVE_TO_SELF, 0.5f)
                    loadingAnimation?.duration = 2000
                    loadingAnimation?.repeatCount = Animation.INFINITE
                    loadingAnimation?.repeatMode = Animation.RESTART
                    loadingAnimation?.interpolator = LinearInterpolator()
                }
                loadingView.post { loadingView.startAnimation(loadingAnimation) }
            }

            STATUS_TYPE_FLOW_LIMIT -> {
                offlineLayout.visibility = GONE
                loadingLayout.visibility = GONE
                loadingView.clearAnimation()
                encryptView.visibility = GONE
                playBtn.visibility = GONE
                limitLayout.visibility = VISIBLE
                failureLayout.visibility = GONE
                powerSaveLayout.visibility = GONE
                standbyLayout.visibility = GONE
                privacyStatus.visibility = GONE
                sleepStatus.visibility = GONE
                playConnectLimitLayout.visibility = GONE
            }

            // The offline panel's contents depend on the simple flag and the window mode. In
            // simple mode, time, notice and help are all hidden. Otherwise, big mode shows the
            // time and shows the notice only if openOfflineNotice is true, and small mode hides
            // both. offlineHelp is left as setOfflineTime last set it.
            STATUS_TYPE_OFFLINE -> {
                helpType = 8
                offlineLayout.visibility = VISIBLE
                loadingLayout.visibility = GONE
                loadingView.clearAnimation()
                encryptView.visibility = GONE
                playBtn.visibility = GONE
                limitLayout.visibility = GONE
                failureLayout.visibility = GONE
                powerSaveLayout.visibility = GONE
                standbyLayout.visibility = GONE
                privacyStatus.visibility = GONE
                sleepStatus.visibility = View.GONE
                playConnectLimitLayout.visibility = View.GONE
                if (offlineSimple) {
                    offlineNotice.visibility = GONE
                    offlineTime.visibility = GONE
                    offlineHelp.visibility = GONE
                } else {
                    if (windowMode == WINDOW_MODE_BIG) {
                        offlineTime.visibility = VISIBLE
                        if (openOfflineNotice) {
                            offlineNotice.visibility = VISIBLE
                        } else {
                            offlineNotice.visibility = GONE
                        }
                    } else {
                        offlineNotice.visibility = GONE
                        offlineTime.visibility = GONE
                    }
                }
            }

            // Big mode shows all three power-save buttons and small mode shows only restart.
            // setBatteryOperationCountDown and setWindowMode then narrow the choice by the
            // remaining countdown.
            STATUS_TYPE_BATTERY_LIMIT -> {
                offlineLayout.visibility = GONE
                loadingLayout.visibility = GONE
                loadingView.clearAnimation()
                encryptView.visibility = GONE
                playBtn.visibility = GONE
                limitLayout.visibility = GONE
                failureLayout.visibility = GONE
                powerSaveLayout.visibility = VISIBLE
                standbyLayout.visibility = GONE
                privacyStatus.visibility = GONE
                sleepStatus.visibility = View.GONE
                playConnectLimitLayout.visibility = View.GONE
                if (windowMode == WINDOW_MODE_BIG) {
                    powerSaveRestart.visibility = VISIBLE
                    powerSaveContinue.visibility = VISIBLE
                    powerSaveStop.visibility = VISIBLE
                } else {
                    powerSaveRestart.visibility = VISIBLE
                    powerSaveContinue.visibility = GONE
                    powerSaveStop.visibility = GONE
                }
            }

            STATUS_TYPE_DEVICE_STANDBY -> {
                offlineLayout.visibility = GONE
                loadingLayout.visibility = GONE
                loadingView.clearAnimation()
                encryptView.visibility = GONE
                playBtn.visibility = GONE
                limitLayout.visibility = GONE
                failureLayout.visibility = GONE
                powerSaveLayout.visibility = GONE
                standbyLayout.visibility = VISIBLE
                privacyStatus.visibility = GONE
                sleepStatus.visibility = View.GONE
                playConnectLimitLayout.visibility = View.GONE
            }

            STATUS_TYPE_DEVICE_PRIVACY -> {
                offlineLayout.visibility = GONE
                loadingLayout.visibility = GONE
                loadingView.clearAnimation()
                encryptView.visibility = GONE
                playBtn.visibility = GONE
                limitLayout.visibility = GONE
                failureLayout.visibility = GONE
                powerSaveLayout.visibility = GONE
                standbyLayout.visibility = GONE
                privacyStatus.visibility = VISIBLE
                sleepStatus.visibility = GONE
                playConnectLimitLayout.visibility = View.GONE
            }

            STATUS_TYPE_DEVICE_SLEEP -> {
                offlineLayout.visibility = GONE
                loadingLayout.visibility = GONE
                loadingView.clearAnimation()
                encryptView.visibility = GONE
                playBtn.visibility = GONE
                limitLayout.visibility = GONE
                failureLayout.visibility = GONE
                powerSaveLayout.visibility = GONE
                standbyLayout.visibility = GONE
                privacyStatus.visibility = GONE
                sleepStatus.visibility = GONE
                sleepStatus.visibility = VISIBLE
                playConnectLimitLayout.visibility = GONE
                if (sleepSimple) {
                    deviceWakeUp.visibility = GONE
                } else {
                    deviceWakeUp.visibility = VISIBLE
                }
            }

            // The action button is hidden first and shown again only in big mode when a retry or
            // buy action was requested through setPlayLimitInfo. Small mode never shows it.
            STATUS_TYPE_PLAY_COUNT_LIMIT -> {
                offlineLayout.visibility = GONE
                loadingLayout.visibility = GONE
                loadingView.clearAnimation()
                encryptView.visibility = GONE
                playBtn.visibility = GONE
                limitLayout.visibility = GONE
                failureLayout.visibility = GONE
                powerSaveLayout.visibility = GONE
                standbyLayout.visibility = GONE
                privacyStatus.visibility = GONE
                sleepStatus.visibility = GONE
                playConnectLimitLayout.visibility = View.VISIBLE
                playConnectLimitBtn.visibility = GONE
                if (windowMode == WINDOW_MODE_BIG) {
                    if (needRetry || playLimitBuy) {
                        playConnectLimitBtn.visibility = View.VISIBLE
                    }
                    playConnectLimit.textSize = 15f
                } else {
                    playConnectLimit.textSize = 12f
                }
            }
        }
        // Visibility changes from GONE can change this view's measured size, so a new layout pass
        // is requested after any branch.
        requestLayout()
    }

    @OnClick(
        R2.id.encrypt_iv,
        R2.id.play_iv,
        R2.id.limit_btn,
        R2.id.offline_help,
        R2.id.offline_notice,
        R2.id.continue_btn,
        R2.id.stop_btn,
        R2.id.restart_btn,
        R2.id.failure_help,
        R2.id.privacy_status,
        R2.id.fail_retry,
        R2.id.device_wake_up,
        R2.id.play_connect_limit_btn
    )
    /**
     * The limit, stop, continue and restart buttons first switch the status to NONE. That hides
     * the panel and stops loading before the listener runs, so the listener may set a new status
     * that is not overridden. Both help buttons report the same helpType. The privacy panel
     * reports a tap only while privacyOperate is true.
     */
    internal fun onStatusClick(view : View) {
        if (onStatusClickListener == null) {
            return
        }
        val id = view.id
        if (id == R.id.encrypt_iv) {
            onStatusClickListener?.onDecryptClick()
        } else if (id == R.id.play_iv) {
            onStatusClickListener?.onPlayClick()
        } else if (id == R.id.limit_btn) {
            setStatusType(STATUS_TYPE_NONE)
            onStatusClickListener?.onLimitContinueClick()
        } else if (id == R.id.offline_notice) {
            onStatusClickListener?.onOfflineNoticeClick()
        } else if (id == R.id.stop_btn) {
            setStatusType(STATUS_TYPE_NONE)
            onStatusClickListener?.onBatteryStopClick(operationType)
        } else if (id == R.id.continue_btn) {
            setStatusType(STATUS_TYPE_NONE)
            onStatusClickListener?.onBatteryContinueClick(operationType)
        } else if (id == R.id.restart_btn) {
            setStatusType(STATUS_TYPE_NONE)
            onStatusClickListener?.onBatteryRestartClick(operationType)
        } else if (id == R.id.offline_help || id == R.id.failure_help) {
            onStatusClickListener?.onFailureHelpClick(helpType)
        } else if (id == R.id.privacy_status) {
            if (privacyOperate) {
                onStatusClickListener?.onPrivacyClick()
            }
        } else if (id == R.id.fail_retry) {
            onStatusClickListener?.onRetryClick()
        } else if (id == R.id.device_wake_up) {
            onStatusClickListener?.onWakeUpClick()
        } else if (id == R.id.play_connect_limit_btn) {
            onStatusClickListener?.onPlayCountLimitClick(needRetry)
        }
    }

    /**
     * Stores the countdown and operation type, then sets texts and buttons. For example, with type
     * null and a countdown of 5, the play hint is formatted with 5 and the continue button gets
     * the play label. Big mode then shows stop and continue and hides restart, and small mode
     * hides the whole power-save layout. With a countdown of 0, the sleep hint and a restart label
     * are used, and only restart is shown in both modes. A type other than null or TALK leaves the
     * texts unchanged but still applies the visibility rules.
     */
    fun setBatteryOperationCountDown(type : OperationType?,
        batteryOperationCountDown : Int) {
        this.batteryOperationCountDown = batteryOperationCountDown
        operationType = type
        // 退化为播放
        if (operationType == null) {
            if (batteryOperationCountDown > 0) {
                powerSaveHint.text = String.format(
                    mContext.resources.getString(R.string.play_component_power_save_play_hint),
                    batteryOperationCountDown
                )
                powerSaveContinue.setText(R.string.play_component_play_continue)
            } else {
                powerSaveHint.setText(R.string.play_component_device_on_sleep)
                powerSaveRestart.setText(R.string.play_component_restart_play)
            }
        } else if (operationType == OperationType.TALK) {
            if (batteryOperationCountDown > 0) {
                powerSaveHint.text = String.format(
                    mContext.resources.getString(R.string.play_component_power_save_talk_hint),
                    batteryOperationCountDown
                )
                powerSaveContinue.setText(R.string.play_component_talk_continue)
            } else {
                powerSaveHint.setText(R.string.play_component_device_on_sleep)
                powerSaveRestart.setText(R.string.play_component_restart_talk)
            }
        }
        // This runs regardless of statusType, so in big mode the power-save layout becomes visible
        // even while another status is shown. A negative countdown counts as finished here, but in
        // small mode it hides the layout, because small mode only checks for exactly 0.
        if (windowMode == WINDOW_MODE_BIG) {
            powerSaveLayout.visibility = VISIBLE
            if (this.batteryOperationCountDown > 0) {
                powerSaveStop.visibility = VISIBLE
                powerSaveContinue.visibility = VISIBLE
                powerSaveRestart.visibility = GONE
            } else {
                powerSaveStop.visibility = GONE
                powerSaveContinue.visibility = GONE
                powerSaveRestart.visibility = VISIBLE
            }
        } else {
            if (this.batteryOperationCountDown == 0) {
                powerSaveLayout.visibility = VISIBLE
                powerSaveStop.visibility = GONE
                powerSaveContinue.visibility = GONE
                powerSaveRestart.visibility = VISIBLE
            } else {
                powerSaveLayout.visibility = GONE
            }
        }
    }

    /**
     * Only the limit title text changes here; the limit panel is shown or hidden by the status
     * alone.
     */
    fun setLimitCountDown(doExpLimit : Boolean) {
        val hint : String
        if (doExpLimit) {
            hint = mContext.getString(R.string.play_component_experience_play_limit_prompt)
        } else {
            hint = mContext.getString(R.string.play_component_play_limit_prompt)
        }
        limitTitle.text = hint
    }

    fun setLoadingPercent(progress : Int) {
    }

    fun setOnStatusClickListener(
        onStatusClickListener : OnStatusClickListener,
    ) {
        this.onStatusClickListener = onStatusClickListener
    }

    /**
     * A helpType of -1 hides the help button, and any other value shows it. When retry is needed,
     * small mode hides the message so that only the retry icon remains, while big mode keeps both.
     * needRetry is stored so that setWindowMode can repeat the small-mode choice later.
     */
    fun setPlayFailInfo(
        message : String,
        helpType : Int,
        needRetry : Boolean,
    ) {
        failure.text = message
        this.helpType = helpType
        this.needRetry = needRetry
        failure.visibility = VISIBLE
        if (helpType == -1) {
            failureHelp.visibility = GONE
        } else {
            failureHelp.visibility = VISIBLE
        }
        if (needRetry) {
            if (windowMode == WINDOW_MODE_SMALL) {
                failure.visibility = GONE
            }
            failureRetry.visibility = View.VISIBLE
        } else {
            failureRetry.visibility = GONE
        }
    }

    /**
     * 套餐播放限制提示
     * @param hint   限制提示
     * @param needRetry   true-展示重试按钮
     * @param playLimitBuy true-展示购买按钮，false-不展示购买按钮
     */
    fun setPlayLimitInfo(
        hint : String,
        needRetry : Boolean,
        playLimitBuy : Boolean,
    ) {
        // A retry label takes precedence over a buy label when both flags are true. When neither
        // is set, the button keeps its old label, but it stays hidden anyway. The full hint is
        // stored even in small mode, so that switching to big mode later can show it.
        this.playLimitHint = hint
        this.needRetry = needRetry
        this.playLimitBuy = playLimitBuy
        if (needRetry) {
            playConnectLimitBtn.setText(R.string.play_component_retry)
        } else if (playLimitBuy) {
            playConnectLimitBtn.setText(R.string.play_component_play_buy)
        }
        playConnectLimitBtn.visibility = View.GONE
        if (windowMode == WINDOW_MODE_BIG) {
            if (needRetry || playLimitBuy) {
                playConnectLimitBtn.visibility = View.VISIBLE
            }
            playConnectLimit.text = playLimitHint
        } else {
            // Small mode always shows the fixed short text instead of the caller's hint.
            playConnectLimit.setText(R.string.play_component_play_count_limit_simple)
        }
    }

    /**
     * false selects the alternative lens-closed hint and disables the privacy tap callback; true
     * selects the default hint and enables it.
     */
    fun setPrivacyInfo(status : Boolean) {
        privacyOperate = status
        if (!status) {
            privacyHint.setText(R.string.play_component_camera_lens_closed_hint_share)
        } else {
            privacyHint.setText(R.string.play_component_camera_lens_closed_hint)
        }
    }

    /**
     * Takes effect the next time the SLEEP status is drawn by updateViewStatus. setWindowMode does
     * not re-read it.
     */
    fun setSleepStyle(simple : Boolean) {
        sleepSimple = simple
    }

    /**
     * Only the value 3 selects the low-battery text and drawable. Every other value selects the
     * other text and drawable pair.
     */
    fun setStandbyStatus(status : Int) {
        val hint : String
        if (status == 3) {
            hint = mContext.getString(R.string.play_component_battery_power_is_low_please_timely_replacement)
        } else {
            hint = mContext.getString(R.string.play_component_battery_is_being_used)
        }
        batteryStatus.text = hint
        if (status == 3) {
            batteryImage.setImageDrawable(
                androidx.core.content.ContextCompat.getDrawable(
                    mContext,
                    R.drawable.play_component_battery_less
                )
            )
        } else {
            batteryImage.setImageDrawable(
                androidx.core.content.ContextCompat.getDrawable(
                    mContext,
                    R.drawable.play_component_battery_many
                )
            )
        }
    }

    /**
     * Setting the current status again does nothing, so loading is not restarted by a repeated
     * call. The blocked transition and this check both return before startLoading, so Load keeps
     * its current state on those early exits.
     */
    fun setStatusType(statusType : Int) {
        if (this.statusType == statusType) {
            return
        }
        if (this.statusType == STATUS_TYPE_BATTERY_LIMIT && batteryOperationCountDown == 0 && statusType == STATUS_TYPE_STOPPED) {
            // 电池倒计时结束只能是重启操作
            return
        }
        // Cancels a redraw queued by an earlier call, so a stale status cannot be drawn after this
        // newer one.
        removeCallbacks(postUpdateTask) // 停止队列中的更新
        // Moving from NONE to LOADING is drawn 30 ms later. If another status arrives within that
        // time, the queued redraw is removed and the spinner never appears. For example, NONE then
        // LOADING then FAIL within 30 ms draws only FAIL, and Load is started and then ended at
        // once.
        if (statusType == STATUS_TYPE_LOADING && this.statusType == STATUS_TYPE_NONE) {
            this.statusType = statusType
            postDelayed(postUpdateTask, 30)
        } else if (statusType == STATUS_TYPE_OFFLINE
            || statusType == STATUS_TYPE_DEVICE_STANDBY
            || statusType == STATUS_TYPE_DEVICE_PRIVACY
        ) {
            this.statusType = statusType
            post(postUpdateTask)
        } else {
            this.statusType = statusType
            updateViewStatus()
        }
        // Runs for every status change that gets this far, even when the redraw is delayed. Any
        // status other than LOADING ends the current Load.
        startLoading(this.statusType == STATUS_TYPE_LOADING)
    }

    /**
     * @param mode [.WINDOW_MODE_SMALL] , [.WINDOW_MODE_BIG]
     */
    fun setWindowMode(mode : Int) {
        // Only the panel of the current status is re-shaped. Other panels pick up the new mode the
        // next time updateViewStatus draws them. Statuses with no branch here, such as ENCRYPT or
        // SLEEP, change nothing except the layout request.
        if (windowMode == mode) {
            return
        }
        windowMode = mode
        when (statusType) {
            // Rebuilds the loading text right away from the last percentage, so the format changes
            // without waiting up to a second for the next tick.
            STATUS_TYPE_LOADING -> {
                if (windowMode == WINDOW_MODE_BIG) {
                    loadingText.text = loadingHint + loadingPercent + "%"
                } else {
                    loadingText.text = "$loadingPercent%"
                }
            }

            STATUS_TYPE_STOPPED -> {
                if (windowMode == WINDOW_MODE_BIG) {
                    playBtn.setImageDrawable(
                        androidx.core.content.ContextCompat.getDrawable(
                            mContext,
                            R.drawable.play_component_leave_message_play_selector
                        )
                    )
                } else {
                    playBtn.setImageDrawable(
                        androidx.core.content.ContextCompat.getDrawable(
                            mContext,
                            R.drawable.play_component_play_play_selector
                        )
                    )
                }
            }

            // Repeats the rule from setPlayFailInfo: in small mode the message is hidden only when
            // retry is needed, and big mode always shows it.
            STATUS_TYPE_FAIL -> {
                if (windowMode == WINDOW_MODE_BIG) {
                    failure.textSize = 15f
                    failure.visibility = VISIBLE
                } else {
                    failure.textSize = 12f
                    if (needRetry) {
                        failure.visibility = GONE
                    } else {
                        failure.visibility = VISIBLE
                    }
                }
            }

            // Moving to big mode restores the caller's stored hint and the action button. Moving
            // to small mode shows the fixed short text and hides the button.
            STATUS_TYPE_PLAY_COUNT_LIMIT -> {
                if (windowMode == WINDOW_MODE_BIG) {
                    playConnectLimit.textSize = 15f
                    if (needRetry || playLimitBuy) {
                        playConnectLimitBtn.visibility = View.VISIBLE
                    }
                    playConnectLimit.text = playLimitHint
                } else {
                    playConnectLimit.textSize = 12f
                    playConnectLimitBtn.visibility = View.GONE
                    playConnectLimit.setText(R.string.play_component_play_count_limit_simple)
                }
            }

            // Unlike updateViewStatus, this branch also turns offlineHelp back on in big mode when
            // the panel is not simple. In small mode it hides the help button only when the panel
            // is simple.
            STATUS_TYPE_OFFLINE -> {
                helpType = 8
                if (windowMode == WINDOW_MODE_BIG && !offlineSimple) {
                    if (openOfflineNotice) {
                        offlineNotice.visibility = VISIBLE
                    } else {
                        offlineNotice.visibility = GONE
                    }
                    offlineTime.visibility = VISIBLE
                    offlineHelp.visibility = VISIBLE
                } else {
                    offlineNotice.visibility = GONE
                    offlineTime.visibility = GONE
                    if (offlineSimple) {
                        offlineHelp.visibility = GONE
                    }
                }
            }

            // Same countdown rules as setBatteryOperationCountDown. A countdown of 0 offers only
            // restart in both modes, and a positive countdown shows stop and continue in big mode
            // but hides the whole layout in small mode.
            STATUS_TYPE_BATTERY_LIMIT -> {
                if (windowMode == WINDOW_MODE_BIG) {
                    powerSaveLayout.visibility = VISIBLE
                    if (batteryOperationCountDown > 0) {
                        powerSaveStop.visibility = VISIBLE
                        powerSaveContinue.visibility = VISIBLE
                        powerSaveRestart.visibility = GONE
                    } else {
                        powerSaveStop.visibility = GONE
                        powerSaveContinue.visibility = GONE
                        powerSaveRestart.visibility = VISIBLE
                    }
                } else {
                    if (batteryOperationCountDown == 0) {
                        powerSaveLayout.visibility = VISIBLE
                        powerSaveStop.visibility = GONE
                        powerSaveContinue.visibility = GONE
                        powerSaveRestart.visibility = VISIBLE
                    } else {
                        powerSaveLayout.visibility = GONE
                    }
                }
            }
        }
        requestLayout()
    }

    /**
     * The new hint is used from the next loading tick or window-mode switch; the text already on
     * screen is not rewritten.
     */
    fun setLoadingText(hint : String) {
        loadingHint = hint
    }

    /**
     * Simple mode hides time, notice and help and returns early, so the time text is not stored.
     * Otherwise help is shown and the time text is set. The notice is only hidden here when it is
     * closed and never shown; showing it is left to updateViewStatus and setWindowMode.
     */
    fun setOfflineTime(
        simple : Boolean,
        openNotice : Boolean,
        time : String,
    ) {
        openOfflineNotice = openNotice
        offlineSimple = simple
        if (simple) {
            offlineNotice.visibility = GONE
            this.offlineTime.visibility = GONE
            offlineHelp.visibility = GONE
            return
        } else {
            offlineHelp.visibility = VISIBLE
        }
        this.offlineTime.text = time
        if (!openNotice) {
            offlineNotice.visibility = GONE
        }
    }

    /**
     * One-shot progress timer. After end() it can never tick again, so each loading phase needs a
     * new instance.
     */
    class Load {
        /**
         * Captured when the instance is created, so elapsed time counts from construction and not
         * from the startLoading call.
         */
        private val startTime : Long
        /**
         * Bound to the main looper, so the listener always runs on the UI thread and may touch
         * views.
         */
        private val handler : Handler
        private var end : Boolean = false
        private var runnable : Runnable? = null

        init {
            startTime = SystemClock.elapsedRealtime()
            handler = Handler(Looper.getMainLooper())
        }

        /**
         * The flag is set before the callback is removed. A tick that is already running then sees
         * end and does not post itself again.
         */
        internal fun end() {
            end = true
            if (runnable != null) {
                handler.removeCallbacks(runnable!!)
                runnable = null
            }
        }

        /**
         * A second call, or a call after end(), is ignored, so at most one tick chain exists.
         * Ticks follow the curve min(int(sqrt(elapsedMs / 15000) * 100), 99). For example, 1000 ms
         * gives 25, 3750 ms gives 50, 7500 ms gives 70, and 15000 ms or more is capped at 99. The
         * percentage therefore never reaches 100.
         */
        fun startLoading(listener : (percent:Int) -> Unit) {
            if (end || runnable != null) {
                return
            }
            runnable = Runnable {
                val runningTime = SystemClock.elapsedRealtime() - startTime
                val percent =
                    min((kotlin.math.sqrt(runningTime / 15000f) * 100).toInt(), 99)
                listener.invoke(percent)
                if (!end) {
                    // Each tick schedules the next one 1000 ms later for as long as end() has not
                    // been called.
                    handler.postDelayed(runnable!!, 1000)
                }
            }
            // The first tick is posted immediately, so the 0% text appears without a one-second
            // wait.
            handler.post(runnable!!)
        }
    }
}
