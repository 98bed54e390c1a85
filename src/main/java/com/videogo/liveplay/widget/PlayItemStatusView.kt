/*
 * Overlay view drawn over a video play item that shows at most one status panel at a time
 * (loading, stopped, failure, offline, limits, battery, standby, privacy, sleep, share failure and
 * others) and passes taps on its buttons to an OnStatusClickListener. Callers first fill a panel's
 * content with setters such as setPlayFailInfo or setOfflineTime. They then switch panels with
 * setStatusType, which records statusType and has applyStatusType hide every panel through
 * resetStatusViews before showing one. onMeasure picks small or big window mode from the view's
 * width, and setWindowMode restyles whichever panel is showing. While loading, a nested Load
 * ticker on the main thread feeds a rising percentage into the loading text.
 */
package com.videogo.liveplay.widget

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
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.videogo.liveplay.R
import com.videogo.liveplay.R2
import com.videogo.play.component.base.item.OperationType
import com.videogo.util.LocalInfo
import kotlin.math.sqrt

class PlayItemStatusView(mContext: Context, attrs: AttributeSet?) : FrameLayout(
    mContext, attrs
) {
    /**
     * Current status constant. It is updated at once even when applying it to the views is
     * deferred, so a repeated call with the same type returns early and schedules nothing.
     */
    private var statusType = STATUS_TYPE_NONE
    /**
     * Created the first time the loading status is applied and reused after that; resetStatusViews
     * clears it from loadingView whenever the panels are reset.
     */
    private var rotateAnimation: RotateAnimation? = null
    /**
     * Starts as big; onMeasure switches it through setWindowMode when the measured width crosses
     * the two-thirds-of-screen threshold.
     */
    private var windowMode = WINDOW_MODE_BIG
    private var statusClickListener: OnStatusClickListener? = null

    /**
     * Background image. resetStatusViews makes it visible for every status, and only the NONE and
     * STOPPED branches hide it again.
     */
    @BindView(R2.id.iv_bg)
    lateinit var bgView: ImageView

    /**
     * 加载中
     */
    @BindView(R2.id.loading_layout)
    lateinit var loadingLayout: LinearLayout

    @BindView(R2.id.loading_view)
    lateinit var loadingView: ImageView

    /**
     * Shows the loader's percentage, prefixed with loadingHint only in big window mode.
     */
    @BindView(R2.id.loading_text)
    lateinit var loadingText: TextView
    /**
     * Highest percentage shown during the current loading run. It only grows within a run and is
     * reset to 0 when loading starts or stops.
     */
    private var loadingPercent = 0
    private var loadingHint: String
    /**
     * Ticker for the current loading run. setLoadingActive ends and replaces it, and detaching
     * sets it to null so onAttachedToWindow can restart it.
     */
    private var loader: Load? = null

    /**
     * 回放
     */
    @BindView(R2.id.play_rl)
    public lateinit var playRl: RelativeLayout

    /**
     * Its drawable depends on window mode: the leave-message play selector in big mode and the
     * plain play selector in small mode.
     */
    @BindView(R2.id.play_iv)
    public lateinit var playBtn: ImageView

    /**
     * 提示输入密码
     */
    @BindView(R2.id.encrypt_ll)
    public lateinit var encryptView: LinearLayout

    /**
     * loading错误
     */
    @BindView(R2.id.failure_layout)
    public lateinit var failureLayout: LinearLayout

    @BindView(R2.id.fail_retry)
    public lateinit var failureRetry: Button

    /**
     * Failure message text. In small mode it is hidden when a retry is offered, so only the retry
     * button remains.
     */
    @BindView(R2.id.failure_retry)
    public lateinit var failure: TextView

    @BindView(R2.id.failure_help)
    public lateinit var failureHelp: Button
    /**
     * Passed to onFailureHelpClick. -1 means the help button is hidden, and entering the offline
     * status sets it to 8.
     */
    private var failureHelpType = -1

    /**
     * 录像播放次数限制
     */
    @BindView(R2.id.play_limit_status)
    public lateinit var limitLayout: LinearLayout

    @BindView(R2.id.limit_btn)
    public lateinit var limitBtn: Button

    /**
     * Shows the remaining countdown text while limitCountDown is above zero; it is hidden for
     * experience prompts.
     */
    @BindView(R2.id.limit_cancel_btn)
    public lateinit var playCancelLimitBtn: Button

    @BindView(R2.id.limit_title)
    public lateinit var limitTitle: TextView

    @BindView(R2.id.limit_get_more_btn)
    public lateinit var playLimitGetMoreBtn: Button
    /**
     * Shared by the failure panel and the play-count-limit panel. Both setPlayFailInfo and
     * setPlayLimitInfo write it, so whichever runs last decides its value.
     */
    private var playLimitNeedRetry = false

    @BindView(R2.id.play_connect_limit_layout)
    public lateinit var playConnectLimitLayout: LinearLayout

    @BindView(R2.id.play_connect_limit_tv)
    public lateinit var playConnectLimit: TextView

    @BindView(R2.id.play_connect_limit_btn)
    public lateinit var playConnectLimitBtn: Button

    /**
     * 实况电量省电显示
     */
    @BindView(R2.id.power_save_layout)
    public lateinit var powerSaveLayout: RelativeLayout

    @BindView(R2.id.power_save_hint)
    public lateinit var powerSaveHint: TextView

    @BindView(R2.id.stop_btn)
    public lateinit var powerSaveStop: Button

    @BindView(R2.id.continue_btn)
    public lateinit var powerSaveContinue: Button

    /**
     * 设备休眠，唤醒
     */
    @BindView(R2.id.standby_status)
    public lateinit var standbyLayout: LinearLayout

    @BindView(R2.id.privacy_status)
    public lateinit var privacyStatus: LinearLayout

    @BindView(R2.id.tv_cancel_privacy)
    public lateinit var privacyCancel: TextView

    @BindView(R2.id.privacy_hint)
    public lateinit var privacyHint: TextView
    /**
     * When false, taps on the cancel-privacy text are dropped instead of reaching the listener.
     */
    private var privacyOperate = true

    /**
     * 设备休眠，唤醒
     */
    @BindView(R2.id.sleep_status)
    public lateinit var sleepStatus: LinearLayout

    @BindView(R2.id.device_wake_up)
    public lateinit var deviceWakeUp: Button

    /**
     * 分享播放失败
     */
    @BindView(R2.id.share_fail_layout)
    public lateinit var shareFailureLayout: LinearLayout

    @BindView(R2.id.share_fail_iv)
    public lateinit var shareFailIv: ImageView

    @BindView(R2.id.share_fail_tv)
    public lateinit var shareFailureTv: TextView

    /**
     * 离线状态
     */
    @BindView(R2.id.offline_layout)
    public lateinit var offlineLayout: LinearLayout

    @BindView(R2.id.offline_time)
    public lateinit var offlineTime: TextView

    @BindView(R2.id.offline_help)
    public lateinit var offlineHelp: Button

    @BindView(R2.id.offline_notice)
    public lateinit var offlineNotice: Button
    /**
     * applyStatusType and setWindowMode read both flags again, so setOfflineTime should run before
     * switching to the offline status if the first layout is to match.
     */
    private var offlineNoticeEnabled = true
    private var simpleOffline = false

    @BindView(R2.id.simple_offline_iv)
    public lateinit var simpleOfflineIv: ImageView

    /**
     * 实况电量低省电模式
     */
    @BindView(R2.id.battery_iv)
    public lateinit var batteryImage: ImageView

    @BindView(R2.id.battery_status)
    public lateinit var batteryStatus: TextView

    @BindView(R2.id.ll_low_battery_mode)
    public lateinit var lowBatteryModeLl: LinearLayout
    /**
     * Operation type from the last battery countdown. It is handed back in the battery
     * continue/stop callbacks and in the limit-stop callback.
     */
    private var operationType: OperationType? = null
    private var playLimitHint: String
    private var playLimitNeedBuy = false
    /**
     * Countdown from setBatteryOperationCountDown; setWindowMode keeps the power-save panel
     * visible only while it is above zero.
     */
    private var batteryCountDown = 0
    /**
     * Read by setStatusType: while it is 0 during the flow-limit status, a plain switch to STOPPED
     * is ignored.
     */
    private var limitCountDown = 0
    /**
     * When true, every requestLayout also posts an explicit measure and layout pass.
     */
    private var rnMode = false
    /**
     * Switches the visible panel. Repeating the current type does nothing. Leaving the flow-limit
     * status for STOPPED is blocked while limitCountDown is 0 unless forceSet is true, which
     * hideLimitStatus passes. Loading entered from NONE waits 30 ms, offline, standby and privacy
     * are posted to the next message-loop pass, and every other type is applied immediately. The
     * loader is then started or stopped to match whether the new status is loading.
     */
    fun setStatusType(type: Int, forceSet: Boolean = false) {
        if (statusType == type) {
            return
        }
        if (statusType == STATUS_TYPE_FLOW_LIMIT && limitCountDown == 0 && type == STATUS_TYPE_STOPPED && !forceSet) {
            return
        }
        //一定时间后才设置为加载状态，避免闪屏
        removeCallbacks(statusRunnable)
        // Any earlier deferred apply has just been cancelled. So LOADING followed within 30 ms by
        // FAIL shows only the failure panel, and a posted statusRunnable applies whatever
        // statusType holds when it finally runs.
        if (type == STATUS_TYPE_LOADING && statusType == STATUS_TYPE_NONE) {
            statusType = type
            postDelayed(statusRunnable, 30)
        } else if (type == STATUS_TYPE_OFFLINE || type == STATUS_TYPE_DEVICE_STANDBY || type == STATUS_TYPE_DEVICE_PRIVACY) {
            statusType = type
            post(statusRunnable)
        } else {
            statusType = type
            applyStatusType()
        }
        // Runs for every accepted change. Any non-loading status ends the ticker, and entering
        // loading restarts it from 0 even while its display is still delayed.
        setLoadingActive(statusType == STATUS_TYPE_LOADING)
    }

    /**
     * Reads statusType when it runs, not when it was posted.
     */
    private val statusRunnable = Runnable { applyStatusType() }
    /**
     * Renders statusType. Each known status first resets all panels, then shows its own and
     * applies window-mode styling; unknown values leave the views as they are. It ends with
     * requestLayout, which in RN mode also forces a manual layout pass.
     */
    fun applyStatusType() {
        when (statusType) {
            STATUS_TYPE_LOADING -> {
                resetStatusViews()
                loadingLayout.visibility = VISIBLE
                if (rotateAnimation == null) {
                    // One full turn about the view's centre every 2000 ms, repeated without end at
                    // constant speed.
                    rotateAnimation = RotateAnimation(
                        0f, 360f, Animation.RELATIVE_TO_SELF,
                        0.5f, Animation.RELATIVE_TO_SELF, 0.5f
                    )
                    rotateAnimation!!.duration = 2000
                    rotateAnimation!!.repeatCount = Animation.INFINITE
                    rotateAnimation!!.repeatMode = Animation.RESTART
                    rotateAnimation!!.interpolator = LinearInterpolator()
                }
                loadingView.startAnimation(rotateAnimation)
            }
            STATUS_TYPE_NONE -> {
                resetStatusViews()
                bgView.visibility = GONE
            }
            STATUS_TYPE_STOPPED -> {
                resetStatusViews()
                bgView.visibility = GONE
                playRl.visibility = VISIBLE
                if (windowMode == WINDOW_MODE_BIG) {
                    playBtn.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.play_component_leave_message_play_selector
                        )
                    )
                } else {
                    playBtn.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.play_component_play_play_selector
                        )
                    )
                }
            }
            STATUS_TYPE_FLOW_LIMIT -> {
                resetStatusViews()
                limitLayout.visibility = VISIBLE
            }
            STATUS_TYPE_ENCRYPT -> {
                resetStatusViews()
                encryptView.visibility = VISIBLE
            }
            STATUS_TYPE_FAIL -> {
                resetStatusViews()
                failureLayout.visibility = VISIBLE
                if (windowMode == WINDOW_MODE_BIG) {
                    // The failure text is 15 sp in big windows and 12 sp in small ones;
                    // setWindowMode keeps this in step later.
                    failure.textSize = 15f
                } else {
                    failure.textSize = 12f
                }
            }
            STATUS_TYPE_OFFLINE -> {
                resetStatusViews()
                failureHelpType = 8
                offlineLayout.visibility = VISIBLE
                // In simple offline only the simple icon shows. Otherwise the time and notice
                // appear only in big mode, and the notice only if offlineNoticeEnabled is set.
                if (simpleOffline) {
                    simpleOfflineIv.visibility = VISIBLE
                    offlineNotice.visibility = GONE
                    offlineTime.visibility = GONE
                    offlineHelp.visibility = GONE
                } else {
                    simpleOfflineIv.visibility = GONE
                    if (windowMode == WINDOW_MODE_BIG) {
                        offlineTime.visibility = VISIBLE
                        if (offlineNoticeEnabled) {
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
            STATUS_TYPE_BATTERY_LIMIT -> {
                resetStatusViews()
                // The power-save panel appears only in big mode. In small mode this status leaves
                // every panel hidden except the background.
                if (windowMode == WINDOW_MODE_BIG) {
                    powerSaveLayout.visibility = VISIBLE
                } else {
                    powerSaveLayout.visibility = GONE
                }
            }
            STATUS_TYPE_DEVICE_STANDBY -> {
                resetStatusViews()
                standbyLayout.visibility = VISIBLE
            }
            STATUS_TYPE_DEVICE_PRIVACY -> {
                resetStatusViews()
                privacyStatus.visibility = VISIBLE
            }
            STATUS_TYPE_DEVICE_SLEEP -> {
                resetStatusViews()
                sleepStatus.visibility = VISIBLE
                // sleepSimple comes from setSleepStyle and must be set before this status is
                // applied to take effect.
                if (sleepSimple) {
                    deviceWakeUp.visibility = GONE
                } else {
                    deviceWakeUp.visibility = VISIBLE
                }
            }
            STATUS_TYPE_PLAY_COUNT_LIMIT -> {
                resetStatusViews()
                playConnectLimitLayout.visibility = VISIBLE
                if (windowMode == WINDOW_MODE_BIG) {
                    // This branch only ever makes the limit button visible and never hides it;
                    // setPlayLimitInfo hides it first when new info arrives.
                    if (playLimitNeedRetry || playLimitNeedBuy) {
                        playConnectLimitBtn.visibility = VISIBLE
                    }
                    playConnectLimit.textSize = 15f
                } else {
                    playConnectLimit.textSize = 12f
                }
            }
            STATUS_TYPE_SHARE_PLAY_FAIL -> {
                resetStatusViews()
                shareFailureLayout.visibility = VISIBLE
            }
            STATUS_TYPE_LOW_BATTERY_MODE -> {
                resetStatusViews()
                lowBatteryModeLl.visibility = VISIBLE
            }
            else -> {}
        }
        requestLayout()
    }

    fun setTvStatus(tvName: String, videoLevel: Int) {
    }

    /**
     * Moves from the flow-limit panel to STOPPED with forceSet, which bypasses the countdown guard
     * in setStatusType; in any other status it does nothing.
     */
    fun hideLimitStatus() {
        if (statusType == STATUS_TYPE_FLOW_LIMIT) {
            setStatusType(STATUS_TYPE_STOPPED, true)
        }
    }

    /**
     * Restyles only the current status's panel for the new mode and does not re-run
     * applyStatusType. Content set earlier through the setters (hints, retry flags, offline flags,
     * battery countdown) decides what appears. An unchanged mode returns early.
     */
    fun setWindowMode(mode: Int) {
        if (windowMode == mode) {
            return
        }
        windowMode = mode
        when (statusType) {
            STATUS_TYPE_LOADING -> {
                if (mode == WINDOW_MODE_BIG) {
                    // In big mode the hint is followed directly by the number, so 40 shows the
                    // hint then "40%"; small mode shows only "40%".
                    loadingText.text = loadingHint + loadingPercent + "%"
                } else {
                    loadingText.text = loadingPercent.toString() + "%"
                }
            }
            STATUS_TYPE_STOPPED -> {
                if (mode == WINDOW_MODE_BIG) {
                    playBtn.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.play_component_leave_message_play_selector
                        )
                    )
                } else {
                    playBtn.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.play_component_play_play_selector
                        )
                    )
                }
            }
            STATUS_TYPE_FAIL -> {
                if (mode == WINDOW_MODE_BIG) {
                    failure.textSize = 15f
                    failure.visibility = VISIBLE
                } else {
                    failure.textSize = 12f
                    // In small mode the message gives way to the retry button when a retry is
                    // offered, matching setPlayFailInfo.
                    if (playLimitNeedRetry) {
                        failure.visibility = GONE
                    } else {
                        failure.visibility = VISIBLE
                    }
                }
            }
            STATUS_TYPE_PLAY_COUNT_LIMIT -> {
                if (mode == WINDOW_MODE_BIG) {
                    playConnectLimit.textSize = 15f
                    if (playLimitNeedRetry || playLimitNeedBuy) {
                        playConnectLimitBtn.visibility = VISIBLE
                    }
                    playConnectLimit.text = playLimitHint
                } else {
                    playConnectLimit.textSize = 12f
                    playConnectLimitBtn.visibility = GONE
                    // Small mode replaces the stored hint with the short fixed limit text;
                    // switching back to big restores playLimitHint.
                    playConnectLimit.setText(R.string.play_component_play_count_limit_simple)
                }
            }
            STATUS_TYPE_OFFLINE -> {
                failureHelpType = 8
                if (mode == WINDOW_MODE_BIG && !simpleOffline) {
                    if (offlineNoticeEnabled) {
                        offlineNotice.visibility = VISIBLE
                    } else {
                        offlineNotice.visibility = GONE
                    }
                    offlineTime.visibility = VISIBLE
                    offlineHelp.visibility = VISIBLE
                } else {
                    offlineNotice.visibility = GONE
                    offlineTime.visibility = GONE
                    offlineHelp.visibility = GONE
                }
            }
            // Unlike applyStatusType, visibility here depends on batteryCountDown rather than on
            // window mode.
            STATUS_TYPE_BATTERY_LIMIT -> if (batteryCountDown > 0) {
                powerSaveLayout.visibility = VISIBLE
            } else {
                powerSaveLayout.visibility = GONE
            }
            else -> {}
        }
        requestLayout()
    }

    /**
     * Hides every status panel, stops the spinner and shows the background. Each applyStatusType
     * branch calls it first, so only that branch's own panel remains.
     */
    private fun resetStatusViews() {
        offlineLayout.visibility = GONE
        loadingLayout.visibility = GONE
        loadingView.clearAnimation()
        encryptView.visibility = GONE
        playRl.visibility = GONE
        limitLayout.visibility = GONE
        failureLayout.visibility = GONE
        powerSaveLayout.visibility = GONE
        standbyLayout.visibility = GONE
        privacyStatus.visibility = GONE
        sleepStatus.visibility = GONE
        playConnectLimitLayout.visibility = GONE
        shareFailureLayout.visibility = GONE
        lowBatteryModeLl.visibility = GONE
        bgView.visibility = VISIBLE
    }

    /**
     * Read only when the sleep status is applied.
     */
    private var sleepSimple = false
    fun setSleepStyle(isSimple: Boolean) {
        sleepSimple = isSimple
    }

    /**
     * Only changes the battery label and icon and does not switch status. Type 3 picks the
     * low-battery-mode text and icon; any other value picks the battery-mode ones.
     */
    fun setStandbyStatus(type: Int) {
        var title: String
        title = if (type == 3) {
            context.getString(R.string.liveplay_low_battery_mode)
        } else {
            context.getString(R.string.play_component_battery_mode)
        }
        batteryStatus.text = title
        if (type == 3) {
            batteryImage.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.playview_icon_low_battery
                )
            )
        } else {
            batteryImage.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.playview_battery_mode
                )
            )
        }
    }

    /**
     * Fills the flow-limit panel. With a countdown above 0, the cancel button shows the countdown
     * (hidden for experience prompts) and the get-more button is hidden. At 0 or below, the cancel
     * button is hidden and get-more shows only for non-experience prompts. The stored countdown
     * also feeds the STOPPED guard in setStatusType.
     */
    fun setLimitCountDown(isExperience: Boolean, countDown: Int) {
        limitCountDown = countDown
        val title: String
        title = if (isExperience) {
            context.getString(R.string.play_component_experience_play_limit_prompt)
        } else {
            context.getString(R.string.play_component_play_limit_prompt)
        }
        limitTitle.text = title
        if (limitCountDown > 0) {
            playCancelLimitBtn.isClickable = true
            playCancelLimitBtn.text =
                context.getString(R.string.play_component_stop_count, countDown)
            if (isExperience) {
                playCancelLimitBtn.visibility = GONE
            } else {
                playCancelLimitBtn.visibility = VISIBLE
            }
            playLimitGetMoreBtn.visibility = GONE
        } else {
            playCancelLimitBtn.visibility = GONE
            if (isExperience) {
                playLimitGetMoreBtn.visibility = GONE
            } else {
                playLimitGetMoreBtn.visibility = VISIBLE
            }
        }
    }

    fun setOnStatusClickListener(listener: OnStatusClickListener) {
        statusClickListener = listener
    }

    /**
     * Fills the failure panel. helpType -1 hides the help button; any other value shows it and is
     * later reported by onFailureHelpClick. needRetry shows the retry button and, in small mode,
     * hides the message text. It also overwrites the retry flag shared with the play-count-limit
     * panel.
     */
    fun setPlayFailInfo(hint: String, helpType: Int, needRetry: Boolean) {
        failure.text = hint
        failureHelpType = helpType
        playLimitNeedRetry = needRetry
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
            failureRetry.visibility = VISIBLE
        } else {
            failureRetry.visibility = GONE
        }
    }

    /**
     * Stores the offline flags and updates the offline panel's buttons at once. In non-simple mode
     * it shows help and sets the time text, and it hides the notice only when notices are
     * disabled, leaving the rest to applyStatusType.
     */
    fun setOfflineTime(isSimple: Boolean, enableNotice: Boolean, time: String) {
        offlineNoticeEnabled = enableNotice
        simpleOffline = isSimple
        if (isSimple) {
            offlineNotice.visibility = GONE
            offlineTime.visibility = GONE
            offlineHelp.visibility = GONE
        } else {
            offlineHelp.visibility = VISIBLE
            offlineTime.text = time
            if (!enableNotice) {
                offlineNotice.visibility = GONE
            }
        }
    }

    /**
     * Fills the play-count-limit panel. The button is reset to the retry label and hidden, then
     * shown again only in big mode when needRetry is set. Small mode shows the short fixed text
     * instead of the hint, and the hint is kept for a later switch to big.
     */
    fun setPlayLimitInfo(hint: String, needRetry: Boolean, needBuy: Boolean) {
        playLimitHint = hint
        playLimitNeedRetry = needRetry
        playLimitNeedBuy = false
        playConnectLimitBtn.setText(R.string.play_component_retry)
        playConnectLimitBtn.visibility = GONE
        if (windowMode == WINDOW_MODE_BIG) {
            if (needRetry || playLimitNeedBuy) {
                playConnectLimitBtn.visibility = VISIBLE
            }
            playConnectLimit.text = playLimitHint
        } else {
            playConnectLimit.setText(R.string.play_component_play_count_limit_simple)
        }
    }

    /**
     * Updates the power-save panel from a countdown. Negative values are ignored. A null operation
     * uses the play hint and TALK uses the talk hint. A countdown of 0 hides the stop button and
     * switches to STOPPED. Any other operation type only stores the countdown and the type.
     */
    fun setBatteryOperationCountDown(operationType: OperationType?, countDown: Int) {
        if (countDown < 0) {
            return
        }
        batteryCountDown = countDown
        this.operationType = operationType
        if (operationType == null) {
            if (countDown > 0) {
                var title = context.resources
                    .getString(R.string.play_component_power_save_play_hint)
                // String.format puts the remaining count into the hint's placeholder.
                title = String.format(title, countDown)
                powerSaveHint.text = title
                powerSaveContinue.setText(R.string.play_component_play_continue)
                powerSaveStop.visibility = VISIBLE
            } else {
                powerSaveStop.visibility = GONE
                setStatusType(STATUS_TYPE_STOPPED)
            }
        } else if (operationType == OperationType.TALK) {
            if (countDown > 0) {
                var title = context.resources
                    .getString(R.string.play_component_power_save_talk_hint)
                title = String.format(title, countDown)
                powerSaveHint.text = title
                powerSaveContinue.setText(R.string.play_component_talk_continue)
                powerSaveStop.visibility = VISIBLE
            } else {
                powerSaveStop.visibility = GONE
                setStatusType(STATUS_TYPE_STOPPED)
            }
        }
    }

    /**
     * Sets the fixed lens-closed hint. isShow both shows the cancel text and allows onStatusClick
     * to forward its tap.
     */
    fun setPrivacyInfo(isShow: Boolean) {
        privacyOperate = isShow
        privacyHint.setText(R.string.liveplay_camera_lens_closed_hint)
        if (isShow) {
            privacyCancel.visibility = VISIBLE
        } else {
            privacyCancel.visibility = GONE
        }
    }

    fun setLoadingPercent(percent: Int) {}
    /**
     * Used as the prefix of the loading percentage in big mode from the next update on.
     */
    fun setLoadingText(hint: String) {
        loadingHint = hint
    }

    /**
     * resourceId is an image resource id for the share-failure icon.
     */
    fun setSharePlayFail(failReason: String, resourceId: Int) {
        shareFailIv.setImageResource(resourceId)
        shareFailureTv.text = failReason
    }

    /**
     * Must be set before layout requests for the extra measure/layout pass to run.
     */
    fun setRnMode(rnMode: Boolean) {
        this.rnMode = rnMode
    }

    @OnClick(
        R2.id.encrypt_ll,
        R2.id.play_iv,
        R2.id.limit_btn,
        R2.id.offline_help,
        R2.id.offline_notice,
        R2.id.continue_btn,
        R2.id.stop_btn,
        R2.id.failure_help,
        R2.id.tv_cancel_privacy,
        R2.id.fail_retry,
        R2.id.device_wake_up,
        R2.id.play_connect_limit_btn,
        R2.id.limit_cancel_btn,
        R2.id.limit_get_more_btn
    )
    /**
     * Single ButterKnife click handler for all bound buttons; it does nothing when no listener is
     * set. Continue and limit-continue switch to NONE, and stop and limit-cancel switch to
     * STOPPED, before the listener is notified, so the panel is already gone when the callback
     * runs.
     */
    internal fun onStatusClick(view: View) {
        if (statusClickListener == null) {
            return
        }
        val id = view.id
        if (id == R.id.encrypt_ll) {
            statusClickListener?.onDecryptClick()
        } else if (id == R.id.play_iv) {
            statusClickListener?.onPlayClick()
        } else if (id == R.id.offline_notice) {
            statusClickListener?.onOfflineNoticeClick()
        } else if (id == R.id.continue_btn) {
            setStatusType(STATUS_TYPE_NONE)
            // operationType is the one stored by setBatteryOperationCountDown.
            statusClickListener?.onBatteryContinueClick(operationType)
        } else if (id == R.id.stop_btn) {
            setStatusType(STATUS_TYPE_STOPPED)
            statusClickListener?.onBatteryStopClick(operationType)
        } else if (id == R.id.offline_help || id == R.id.failure_help) {
            // Both help buttons report failureHelpType, which is 8 after an offline status and
            // otherwise the value from setPlayFailInfo.
            statusClickListener?.onFailureHelpClick(failureHelpType)
        } else if (id == R.id.tv_cancel_privacy) {
            if (privacyOperate) {
                statusClickListener?.onPrivacyClick()
            }
        } else if (id == R.id.fail_retry) {
            statusClickListener?.onRetryClick()
        } else if (id == R.id.device_wake_up) {
            statusClickListener?.onWakeUpClick()
        } else if (id == R.id.play_connect_limit_btn) {
            statusClickListener?.onPlayCountLimitClick(playLimitNeedRetry)
        } else if (id == R.id.limit_btn) {
            setStatusType(STATUS_TYPE_NONE)
            statusClickListener?.onLimitContinueClick()
        } else if (id == R.id.limit_cancel_btn) {
            setStatusType(STATUS_TYPE_STOPPED)
            // Passes the battery operation type stored last, because the limit setters store none
            // of their own.
            statusClickListener?.onLimitStopClick(operationType)
        } else if (id == R.id.limit_get_more_btn) {
            statusClickListener?.onLimitGetMoreClick()
        }
    }

    /**
     * Starting ends any previous ticker, resets the percent and creates a new Load whose updates
     * are posted to the loading text's queue. A value replaces the text only when it is higher
     * than the current percent, so the number never drops within a run. Stopping ends the ticker
     * but keeps the instance until detach or the next start.
     */
    fun setLoadingActive(active: Boolean) {
        if (active) {
            loader?.end()
            loadingPercent = 0
            loader = Load()
            loader?.startLoading { percent: Int ->
                loadingText.post(Runnable {
                    if (loadingPercent < percent) {
                        loadingPercent = percent
                        if (windowMode == WINDOW_MODE_BIG) {
                            loadingText.text = loadingHint + loadingPercent + "%"
                        } else {
                            loadingText.text = loadingPercent.toString() + "%"
                        }
                    }
                })
            }
        } else {
            loader?.end()
            loadingPercent = 0
        }
    }

    /**
     * Restarts the ticker after reattachment while still loading, because onDetachedFromWindow
     * ended it and set loader to null.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (statusType == STATUS_TYPE_LOADING && loader == null) {
            setLoadingActive(true)
        }
    }

    /**
     * Ends the ticker before detaching so its main-thread callbacks stop updating the view.
     */
    override fun onDetachedFromWindow() {
        loader?.end()
        loader = null
        super.onDetachedFromWindow()
    }

    /**
     * After normal measuring, a width below two thirds of the screen width selects small mode and
     * anything else selects big mode. With a 1080 px screen the integer threshold is 720, so a
     * width of 540 becomes small.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val size = MeasureSpec.getSize(widthMeasureSpec)
        if (size < LocalInfo.getInstance().screenWidth * 2 / 3) {
            if (windowMode != WINDOW_MODE_SMALL) {
                setWindowMode(WINDOW_MODE_SMALL)
            }
        } else {
            if (windowMode != WINDOW_MODE_BIG) {
                setWindowMode(WINDOW_MODE_BIG)
            }
        }
    }

    override fun requestLayout() {
        super.requestLayout()
        // In RN mode, measure and lay out again at the current size after a layout request
        if (rnMode) {
            // Posted rather than run inline, so the pass happens after the current call stack,
            // using the view's width and height as exact specs.
            post {
                measure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                )
                layout(left, top, right, bottom)
            }
        }
    }

    /**
     * Callbacks for the status buttons. onStatusClick calls them with values held by the view,
     * such as the failure help type, the retry flag and the stored operation type.
     */
    interface OnStatusClickListener {
        /**
         * 加密按钮点击
         */
        fun onDecryptClick()

        /**
         * 播放按钮点击
         */
        fun onPlayClick()

        /**
         * 关闭电视端
         */
        fun onTvCloseClick()

        /**
         * 切换电视端
         */
        fun onTvSwitchClick()

        /**
         * 硬件清晰度切换
         *
         * @param videoLevel
         */
        fun onTvDefinitionClick(videoLevel: Int)

        /**
         * Sent when the offline notice button is tapped.
         */
        fun onOfflineNoticeClick()

        /**
         * 继续操作
         *
         * @param operationType 操作类型实况可以区分语音、通话、空值
         */
        fun onBatteryContinueClick(operationType: OperationType?)

        /**
         * 重启操作
         *
         * @param operationType 操作类型实况可以区分语音、通话、空值
         */
        fun onBatteryRestartClick(operationType: OperationType?)

        /**
         * 停止操作
         *
         * @param operationType 操作类型实况可以区分语音、通话、空值
         */
        fun onBatteryStopClick(operationType: OperationType?)
        /**
         * helpType is the stored failureHelpType: 8 for offline, otherwise the value from
         * setPlayFailInfo.
         */
        fun onFailureHelpClick(helpType: Int)

        /**
         * 播放失败重试
         */
        fun onRetryClick()

        /**
         * 休眠唤醒
         */
        fun onWakeUpClick()

        /**
         * 镜头隐私
         */
        fun onPrivacyClick()

        /**
         * 流量剩余继续
         */
        fun onLimitContinueClick()

        /**
         * 流量剩余停止
         */
        fun onLimitStopClick(operationType: OperationType?)
        /**
         * retry carries playLimitNeedRetry at the time of the tap.
         */
        fun onPlayCountLimitClick(retry: Boolean)
        fun onLimitGetMoreClick()
    }

    /**
     * Time-based progress ticker. From the moment it is created, it reports a percentage about
     * once a second on the main looper until end is called. Each instance runs at most once, since
     * startLoading is ignored after end or while a tick is already scheduled.
     */
    class Load {
        private val startTime: Long
        private val handler: Handler
        private var pendingRunnable: Runnable? = null
        private var ended = false
        /**
         * Stops further ticks. A tick that is already running finishes its callback but does not
         * reschedule.
         */
        internal fun end() {
            ended = true
            if (pendingRunnable != null) {
                handler.removeCallbacks(pendingRunnable!!)
                pendingRunnable = null
            }
        }

        fun startLoading(listener: ((percent: Int) -> Unit)) {
            if (ended) return
            if (pendingRunnable != null) return
            pendingRunnable = object : Runnable {
                override fun run() {
                    // The percent grows with the square root of elapsed time over 15 s, capped at
                    // 99: 1 s gives 25, 3.75 s gives 50, and 15 s or later gives 99.
                    val percent = Math.min(
                        (sqrt(((SystemClock.elapsedRealtime() - startTime) / 15000f).toDouble()).toFloat()
                                * 100).toInt(), 99
                    )
                    listener.invoke(percent)
                    if (!ended) {
                        handler.postDelayed(pendingRunnable!!, 1000)
                    }
                }
            }
            // The first tick runs on the next loop pass and shows 0; later ticks follow at 1000 ms
            // intervals.
            handler.post(pendingRunnable!!)
        }

        init {
            handler = Handler(Looper.getMainLooper())
            // The start time is taken when the Load is built, so progress counts from the call to
            // setLoadingActive(true).
            startTime = SystemClock.elapsedRealtime()
        }
    }

    /**
     * Status values 1–14 and window modes 100/101 are separate Int constants compared with ==.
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
        const val STATUS_TYPE_SHARE_PLAY_FAIL = 13
        const val STATUS_TYPE_LOW_BATTERY_MODE = 14
    }

    /**
     * Runs after the property initialisers above. It inflates the layout into this view and binds
     * the lateinit views, so no view field may be used before this point. The two hints get their
     * default strings here.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.ys_liveplay_item_status_layout, this, true)
        ButterKnife.bind(this, this)
        loadingHint = context.getString(R.string.play_component_real_play_loading_tip)
        playLimitHint = context.getString(R.string.play_component_play_count_limit_simple)
    }
}
