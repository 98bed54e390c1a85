/*
 * Draws a status overlay for a live-play tile and passes taps on its buttons to an
 * OnStatusClickListener. The overlay covers loading, stopped, encrypted, failed, offline, battery
 * wait, standby, privacy, sleep, play-count and flow limits, load failure, listening and
 * tap-to-continue. Callers push the data for a state through setters such as setPlayFailInfo,
 * setBatteryOperationCountDown or setOfflineTime, then pick the state with setStatusType.
 * setStatusType stores statusType and runs updateViewStatus at once or through a posted Runnable.
 * updateViewStatus hides the panels that don't belong to the chosen state, and setWindowMode later
 * restyles the current state for a big or small window. A ValueAnimator animates the listening
 * label only while that state is drawn and the view is attached.
 */
package com.videogo.live.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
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

import com.bumptech.glide.Glide
import com.videogo.live.R
import com.videogo.live.base.item.OperationType
import com.videogo.widget.ImageViewCircle

import org.json.JSONException

/**
 * Takes only a Context and an AttributeSet, so it fits XML inflation. mContext is kept to resolve
 * strings and drawables and to scope the Glide avatar load.
 */
class PlayItemStatusView(private val mContext: Context, attrs: AttributeSet?) :
    FrameLayout(mContext, attrs) {
    @BindView(R.id.play_iv)
    lateinit var playBtn: ImageView
    @BindView(R.id.loading)
    lateinit var loadingLayout: LinearLayout
    @BindView(R.id.encrypt_iv)
    lateinit var encryptView: ImageView
    @BindView(R.id.limit_btn)
    lateinit var limitBtn: Button
    @BindView(R.id.limit_title)
    lateinit var limitTitle: TextView
    @BindView(R.id.battery_limit)
    lateinit var limitLayout: LinearLayout
    /**
     * Stays null until setOnStatusClickListener is called. While it is null, onStatusClick returns
     * before doing anything.
     */
    private var onStatusClickListener: OnStatusClickListener? = null

    @BindView(R.id.fail_text)
    lateinit var failure: TextView
    @BindView(R.id.failure_help)
    lateinit var failureHelp: Button
    @BindView(R.id.fail_retry)
    lateinit var failureRetry: ImageView
    @BindView(R.id.failure_layout)
    lateinit var failureLayout: LinearLayout

    @BindView(R.id.stop_btn)
    lateinit var powerSaveStop: Button
    @BindView(R.id.continue_btn)
    lateinit var powerSaveContinue: Button
    @BindView(R.id.restart_btn)
    lateinit var powerSaveRestart: Button

    @BindView(R.id.power_save)
    lateinit var powerSaveLayout: RelativeLayout
    @BindView(R.id.power_save_title)
    lateinit var powerSaveHint: TextView

    @BindView(R.id.battery_status)
    lateinit var batteryStatus: TextView
    @BindView(R.id.battery_image)
    lateinit var batteryImage: ImageView
    @BindView(R.id.standby)
    lateinit var standbyLayout: LinearLayout

    @BindView(R.id.offline_help)
    lateinit var offlineHelp: Button
    @BindView(R.id.offline_notice)
    lateinit var offlineNotice: Button
    @BindView(R.id.offlineTime)
    lateinit var offlineTime: TextView
    @BindView(R.id.offline)
    lateinit var offlineLayout: LinearLayout

    @BindView(R.id.privacyHint)
    lateinit var privacyHint: TextView
    @BindView(R.id.privacy_status)
    lateinit var privacyStatus: LinearLayout

    @BindView(R.id.device_wake_up)
    lateinit var deviceWakeUp: Button
    @BindView(R.id.sleep)
    lateinit var sleepStatus: LinearLayout

    @BindView(R.id.loading_text)
    lateinit var loadingText: TextView

    @BindView(R.id.play_connect_limit_btn)
    lateinit var playConnectLimitBtn: Button
    @BindView(R.id.play_count_limit_icon_info)
    lateinit var playConnectLimit: TextView
    @BindView(R.id.play_count_limit_layout)
    lateinit var playConnectLimitLayout: LinearLayout

    /**
     * Written by both setPlayFailInfo and setPlayLimitInfo, so the later call wins. It decides
     * whether the small-window failure text hides, whether the play-count button shows, and what
     * onPlayCountLimitClick receives.
     */
    private var needRetry = false
    /**
     * Set from needBuy in setPlayLimitInfo. Together with needRetry it decides whether
     * playConnectLimitBtn appears in a big window.
     */
    private var playLimitBuy = false

    /**
     * Read only when updateViewStatus draws STATUS_TYPE_DEVICE_SLEEP, so it must be set before
     * switching to that state for the wake-up button to follow it.
     */
    private var sleepSimple = false

    /**
     * Kept so that setWindowMode can rebuild the loading text without a new percent.
     */
    private var loadingPercent = 0

    /**
     * Starts true. While it is false, taps on the privacy panel never reach the listener.
     */
    private var privacyOperate = true


    /**
     * The last message from setPlayFailInfo. setWindowMode puts it back into the failure text when
     * the window size changes in the failure state.
     */
    private var failureHint: String? = null

    /**
     * -1 hides failureHelp. Drawing the offline state overwrites this with 8, so after that, both
     * help buttons report 8 until setPlayFailInfo sets it again.
     */
    private var helpType = -1

    /**
     * Above 0 means the countdown is still running, and 0 means it has ended. For example, 5 shows
     * stop and continue in a big window, while 0 shows only restart and also blocks a later switch
     * to STATUS_TYPE_STOPPED.
     */
    private var batteryOperationCountDown = 0

    /**
     * null selects the play texts and OperationType.TALK selects the talk texts in
     * setBatteryOperationCountDown. It is passed back unchanged to the three battery callbacks.
     */
    private var operationType: OperationType? = null

    /**
     * Only WINDOW_MODE_BIG is ever compared against, so any other value is styled as a small
     * window.
     */
    private var windowMode = WINDOW_MODE_BIG

    //离线
    private var openOfflineNotice = true
    /**
     * When true, the offline panel hides its notice, time and help views whatever the window mode.
     */
    private var offlineSimple = false

    /**
     * Filled in init and replaced by setPlayLimitInfo. Only a big window shows it, and a small
     * window uses the fixed simple string instead.
     */
    private var playLimitHint: String


    /**
     * Prefix put before the percent in a big window. A small window shows the bare percent.
     */
    private var loadingHint: String

    @BindView(R.id.ll_load_fail)
    lateinit var ll_load_fail: LinearLayout

    @BindView(R.id.tv_load_fail)
    lateinit var tv_load_fail: TextView

    @BindView(R.id.ll_listening)
    lateinit var ll_listening: LinearLayout

    @BindView(R.id.tv_listening)
    lateinit var tv_listening: TextView

    @BindView(R.id.ll_click_continue)
    lateinit var ll_click_continue: LinearLayout

    @BindView(R.id.iv_head)
    lateinit var iv_head: ImageViewCircle

    @BindView(R.id.bt_retry)
    lateinit var bt_retry: ImageView

    /**
     * Created lazily by setListeningText and then reused. updateViewStatus cancels it on every
     * redraw, and detaching cancels it too.
     */
    var valueAnimator: ValueAnimator? = null
    /**
     * Suffix chosen by animatedValue modulo 3. For example, 0 gives one dot, 1 gives two, 2 gives
     * three, and the end value 3 wraps back to one dot.
     */
    private val dotText = arrayOf(" . ", " . . ", " . . .")

    /**
     * The layout must be inflated into this view before ButterKnife.bind runs, because binding
     * looks the ids up among the children just added. The hint strings are read last.
     */
    init {
        LayoutInflater.from(mContext).inflate(R.layout.live_widget_play_item_status_layout, this, true)
        ButterKnife.bind(this, this)
        loadingHint = mContext.getString(R.string.live_real_play_loading_tip)
        playLimitHint = mContext.getString(R.string.live_play_count_limit_simple)
    }
    /**
     * Keeps a single listener, and a second call replaces the first.
     */
    fun setOnStatusClickListener(onStatusClickListener: OnStatusClickListener) {
        this.onStatusClickListener = onStatusClickListener
    }

    /**
     * Loads the avatar into iv_head through Glide, which shows default_user when the load fails.
     */
    fun setBabayAvatarPath(avatarPath: String) {
        val request=
        Glide.with(mContext).load(avatarPath)
            .error(R.drawable.default_user)
            .fallback(R.drawable.default_user)
        request .into(iv_head)
    }
    /**
     * Builds the animator only on the first call, then sets it to repeat forever and starts it.
     * Calling start on a running animator restarts its cycle.
     */
    private fun setListeningText() {
        if (valueAnimator == null) {
            // The Int value moves from 0 to 3 over 2000 ms. Each of 0, 1 and 2 holds for about a
            // third of the cycle before the listener maps it to a suffix.
            valueAnimator = ValueAnimator.ofInt(0, 3).setDuration(2000)
            valueAnimator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener{
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    val index = animation.animatedValue as Int
                    tv_listening.text = "语音监听中${dotText[index % dotText.size]}"
                }
            })
        }
        valueAnimator?.repeatCount = ValueAnimator.INFINITE
        valueAnimator?.start()
    }

    /**
     * Resumes the listening animation only when the listening state is current and the animator
     * already exists, since detaching cancelled it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (statusType == STATUS_TYPE_LOAD_HEAD) {
            valueAnimator?.start()
        }
    }

    /**
     * Cancels the endlessly repeating animator so that it stops rewriting tv_listening while the
     * view is off screen.
     */
    override fun onDetachedFromWindow() {
        valueAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Starts at NONE, so a first setStatusType(STATUS_TYPE_NONE) returns early and the panels keep
     * the visibility the layout gives them.
     */
    private var statusType = STATUS_TYPE_NONE

    /**
     * Setting the current state again is ignored, so data for the current state has to be applied
     * by the setters, which update their views directly. The call order is: any pending posted
     * redraw is removed, then statusType is stored, then drawing happens now, after a delay, or on
     * the next message-loop pass.
     */
    fun setStatusType(type: Int) {
        if (statusType == type) {
            return
        }
        // For example, while in battery state, setBatteryOperationCountDown(type, 0) followed by
        // setStatusType(STATUS_TYPE_STOPPED) returns here, so the restart button stays on screen.
        if (statusType == STATUS_TYPE_BATTERY_LIMIT && batteryOperationCountDown == 0 && type == STATUS_TYPE_STOPPED) {
            //电池模式倒计时结束后，不切换为停止状态
            return
        }

        // Drops a redraw still waiting from an earlier call. For example, if LOADING is requested
        // from NONE and FAIL follows within 30 ms, the loading panel is never drawn.
        removeCallbacks(postUpdateTask)
        // Loading that follows NONE is drawn 30 ms later instead of at once.
        if (type == STATUS_TYPE_LOADING && statusType == STATUS_TYPE_NONE) {
            statusType = type
            postDelayed(postUpdateTask, 30)
        } else if (type == STATUS_TYPE_OFFLINE || type == STATUS_TYPE_DEVICE_STANDBY || type == STATUS_TYPE_DEVICE_PRIVACY) {
            statusType = type
            post(postUpdateTask)
        } else {
            statusType = type
            updateViewStatus()
        }
    }

    /**
     * Reads statusType when it runs rather than when it is posted, so it always draws the latest
     * state.
     */
    private val postUpdateTask = Runnable { this@PlayItemStatusView.updateViewStatus() }

    /**
     * Cancels the listening animator first, so only the listening state, which restarts it, keeps
     * it running. Each branch then sets the visibility of every panel. An unknown statusType
     * changes nothing but still requests a layout.
     */
    private fun updateViewStatus() {
        valueAnimator?.cancel()
        when (statusType) {
            // The loading text itself comes from setLoadingPercent and setWindowMode, not from
            // this branch.
            STATUS_TYPE_LOADING -> {
                offlineLayout.setVisibility(View.GONE)
                loadingLayout.setVisibility(View.VISIBLE)
                encryptView.setVisibility(View.GONE)
                playBtn.setVisibility(View.GONE)
                limitLayout.setVisibility(View.GONE)
                failureLayout.setVisibility(View.GONE)
                powerSaveLayout.setVisibility(View.GONE)
                standbyLayout.setVisibility(View.GONE)
                privacyStatus.setVisibility(View.GONE)
                sleepStatus.setVisibility(View.GONE)
                playConnectLimitLayout.setVisibility(View.GONE)
                ll_load_fail.setVisibility( View.GONE)
                ll_listening.setVisibility( View.GONE)
                ll_click_continue.setVisibility( View.GONE)
            }
            // Hides every panel, so no status is shown over the tile.
            STATUS_TYPE_NONE ->{
                offlineLayout.setVisibility(View.GONE)
                loadingLayout.setVisibility(View.GONE)
                encryptView.setVisibility(View.GONE)
                playBtn.setVisibility(View.GONE)
                limitLayout.setVisibility(View.GONE)
                failureLayout.setVisibility(View.GONE)
                powerSaveLayout.setVisibility(View.GONE)
                standbyLayout.setVisibility(View.GONE)
                privacyStatus.setVisibility(View.GONE)
                sleepStatus.setVisibility(View.GONE)
                playConnectLimitLayout.setVisibility(View.GONE)
                ll_load_fail.setVisibility( View.GONE)
                ll_listening.setVisibility( View.GONE)
                ll_click_continue.setVisibility( View.GONE)
            }

            // Shows only the encrypt icon, whose tap calls onDecryptClick.
            STATUS_TYPE_ENCRYPT -> {
                offlineLayout.setVisibility(View.GONE)
                loadingLayout.setVisibility(View.GONE)
                encryptView.setVisibility(View.VISIBLE)
                playBtn.setVisibility(View.GONE)
                limitLayout.setVisibility(View.GONE)
                failureLayout.setVisibility(View.GONE)
                powerSaveLayout.setVisibility(View.GONE)
                standbyLayout.setVisibility(View.GONE)
                privacyStatus.setVisibility(View.GONE)
                sleepStatus.setVisibility(View.GONE)
                playConnectLimitLayout.setVisibility(View.GONE)
                ll_load_fail.setVisibility( View.GONE)
                ll_listening.setVisibility( View.GONE)
                ll_click_continue.setVisibility( View.GONE)
            }
            // The play icon is chosen by window mode here, the same way setWindowMode chooses it
            // when the mode changes during this state.
            STATUS_TYPE_STOPPED-> {
                offlineLayout.setVisibility(View.GONE)
                loadingLayout.setVisibility(View.GONE)
                encryptView.setVisibility(View.GONE)
                playBtn.setVisibility(View.VISIBLE)
                limitLayout.setVisibility(View.GONE)
                failureLayout.setVisibility(View.GONE)
                powerSaveLayout.setVisibility(View.GONE)
                standbyLayout.setVisibility(View.GONE)
                privacyStatus.setVisibility(View.GONE)
                sleepStatus.setVisibility(View.GONE)
                playConnectLimitLayout.setVisibility(View.GONE)

                if (windowMode == WINDOW_MODE_BIG) {
                    playBtn.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.live_leave_message_play_selector))
                } else {
                    playBtn.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.live_play_play_selector))
                }
                ll_load_fail.setVisibility( View.GONE)
                ll_listening.setVisibility( View.GONE)
                ll_click_continue.setVisibility( View.GONE)
            }
            // Shows the power-save layout, then lets updatePowerSaveButtons pick the buttons. In a
            // small window with a countdown above 0, that call hides the layout again.
            STATUS_TYPE_BATTERY_LIMIT-> {
                offlineLayout.setVisibility(View.GONE)
                loadingLayout.setVisibility(View.GONE)
                encryptView.setVisibility(View.GONE)
                playBtn.setVisibility(View.GONE)
                limitLayout.setVisibility(View.GONE)
                failureLayout.setVisibility(View.GONE)
                powerSaveLayout.setVisibility(View.VISIBLE)
                standbyLayout.setVisibility(View.GONE)
                privacyStatus.setVisibility(View.GONE)
                sleepStatus.setVisibility(View.GONE)
                playConnectLimitLayout.setVisibility(View.GONE)
                // The button set follows the countdown, as in setBatteryOperationCountDown and
                // setWindowMode.
                updatePowerSaveButtons()
                ll_load_fail.setVisibility( View.GONE)
                ll_listening.setVisibility( View.GONE)
                ll_click_continue.setVisibility( View.GONE)
            }

            // The hint text comes from setPrivacyInfo, which should be called beforehand.
            STATUS_TYPE_DEVICE_PRIVACY-> {
                offlineLayout.setVisibility(View.GONE)
                loadingLayout.setVisibility(View.GONE)
                encryptView.setVisibility(View.GONE)
                playBtn.setVisibility(View.GONE)
                limitLayout.setVisibility(View.GONE)
                failureLayout.setVisibility(View.GONE)
                powerSaveLayout.setVisibility(View.GONE)
                standbyLayout.setVisibility(View.GONE)
                privacyStatus.setVisibility(View.VISIBLE)
                sleepStatus.setVisibility(View.GONE)
                playConnectLimitLayout.setVisibility(View.GONE)
                ll_load_fail.setVisibility( View.GONE)
                ll_listening.setVisibility( View.GONE)
                ll_click_continue.setVisibility( View.GONE)
            }
            // The battery text and icon come from setStandbyStatus.
            STATUS_TYPE_DEVICE_STANDBY-> {
                offlineLayout.setVisibility(View.GONE)
                loadingLayout.setVisibility(View.GONE)
                encryptView.setVisibility(View.GONE)
                playBtn.setVisibility(View.GONE)
                limitLayout.setVisibility(View.GONE)
                failureLayout.setVisibility(View.GONE)
                powerSaveLayout.setVisibility(View.GONE)
                standbyLayout.setVisibility(View.VISIBLE)
                privacyStatus.setVisibility(View.GONE)
                sleepStatus.setVisibility(View.GONE)
                playConnectLimitLayout.setVisibility(View.GONE)
                ll_load_fail.setVisibility( View.GONE)
                ll_listening.setVisibility( View.GONE)
                ll_click_continue.setVisibility( View.GONE)
            }
            STATUS_TYPE_DEVICE_SLEEP-> {
                offlineLayout.setVisibility(View.GONE)
                loadingLayout.setVisibility(View.GONE)
                encryptView.setVisibility(View.GONE)
                playBtn.setVisibility(View.GONE)
                limitLayout.setVisibility(View.GONE)
                failureLayout.setVisibility(View.GONE)
                powerSaveLayout.setVisibility(View.GONE)
                standbyLayout.setVisibility(View.GONE)
                privacyStatus.setVisibility(View.GONE)
                sleepStatus.setVisibility(View.GONE)

                sleepStatus.setVisibility(View.VISIBLE)
                playConnectLimitLayout.setVisibility(View.GONE)
                // sleepSimple, set through setSleepStyle, decides whether the wake-up button
                // shows.
                if (sleepSimple) {
                    deviceWakeUp.setVisibility(View.GONE)
                } else {
                    deviceWakeUp.setVisibility(View.VISIBLE)
                }
                ll_load_fail.setVisibility( View.GONE)
                ll_listening.setVisibility( View.GONE)
                ll_click_continue.setVisibility( View.GONE)
            }
            // Overwrites helpType, so failure help details from setPlayFailInfo are replaced once
            // the offline panel is drawn.
            STATUS_TYPE_OFFLINE-> {
                // 设备离线的帮助类型
                helpType = 8
                offlineLayout.setVisibility(View.VISIBLE)
                loadingLayout.setVisibility(View.GONE)
                encryptView.setVisibility(View.GONE)
                playBtn.setVisibility(View.GONE)
                limitLayout.setVisibility(View.GONE)
                failureLayout.setVisibility(View.GONE)
                powerSaveLayout.setVisibility(View.GONE)
                standbyLayout.setVisibility(View.GONE)
                privacyStatus.setVisibility(View.GONE)
                sleepStatus.setVisibility(View.GONE)
                playConnectLimitLayout.setVisibility(View.GONE)

                // In simple mode the notice, time and help views are all hidden. Otherwise a big
                // window shows the time and shows the notice only if openOfflineNotice is true,
                // while a small window hides both. In that non-simple case offlineHelp keeps its
                // earlier visibility.
                if (offlineSimple) {
                    offlineNotice.setVisibility(View.GONE)
                    offlineTime.setVisibility(View.GONE)
                    offlineHelp.setVisibility(View.GONE)
                } else {
                    if (windowMode == WINDOW_MODE_BIG) {
                        offlineTime.setVisibility(View.VISIBLE)
                        if (openOfflineNotice) {
                            offlineNotice.setVisibility(View.VISIBLE)
                        } else {
                            offlineNotice.setVisibility(View.GONE)
                        }
                    } else {
                        offlineNotice.setVisibility(View.GONE)
                        offlineTime.setVisibility(View.GONE)
                    }
                }
                ll_load_fail.setVisibility( View.GONE)
                ll_listening.setVisibility( View.GONE)
                ll_click_continue.setVisibility( View.GONE)
            }


            // Hides the retry icon. setPlayFailInfo shows it again, so when it runs after
            // switching to this state, the icon appears if needRetry is true.
            STATUS_TYPE_FAIL-> {
                offlineLayout.setVisibility(View.GONE)
                loadingLayout.setVisibility(View.GONE)
                failureRetry.setVisibility(View.GONE)
                encryptView.setVisibility(View.GONE)
                playBtn.setVisibility(View.GONE)
                limitLayout.setVisibility(View.GONE)
                failureLayout.setVisibility(View.VISIBLE)
                powerSaveLayout.setVisibility(View.GONE)
                standbyLayout.setVisibility(View.GONE)
                privacyStatus.setVisibility(View.GONE)
                sleepStatus.setVisibility(View.GONE)
                playConnectLimitLayout.setVisibility(View.GONE)
                // Font sizes are in sp: 15 in a big window and 12 in a small one.
                if (windowMode == WINDOW_MODE_BIG) {
                    failure.setTextSize(15F)
                } else {
                    failure.setTextSize(12F)
                }
                ll_load_fail.setVisibility( View.GONE)
                ll_listening.setVisibility( View.GONE)
                ll_click_continue.setVisibility( View.GONE)
            }
            // The button is hidden first and is shown again only in a big window when a retry or
            // buy action was set by setPlayLimitInfo.
            STATUS_TYPE_PLAY_COUNT_LIMIT->{
                ll_load_fail.setVisibility( View.GONE)
                offlineLayout.setVisibility(View.GONE)
                loadingLayout.setVisibility(View.GONE)
                encryptView.setVisibility(View.GONE)
                playBtn.setVisibility(View.GONE)
                limitLayout.setVisibility(View.GONE)
                failureLayout.setVisibility(View.GONE)
                powerSaveLayout.setVisibility(View.GONE)
                standbyLayout.setVisibility(View.GONE)
                privacyStatus.setVisibility(View.GONE)
                sleepStatus.setVisibility(View.GONE)
                playConnectLimitLayout.setVisibility(View.VISIBLE)
                playConnectLimitBtn.setVisibility(View.GONE)

                if (windowMode == WINDOW_MODE_BIG) {
                    if (needRetry || playLimitBuy) {
                        playConnectLimitBtn.setVisibility(View.VISIBLE)
                    }
                    playConnectLimit.setTextSize(15F)
                } else {
                    playConnectLimit.setTextSize(12F)
                }
                ll_listening.setVisibility( View.GONE)
                ll_click_continue.setVisibility( View.GONE)
            }
            // Shows the flow-limit panel whose title comes from setLimitCountDown. Its button
            // switches to NONE before calling onLimitContinueClick.
            STATUS_TYPE_FLOW_LIMIT->{
                offlineLayout.setVisibility(View.GONE)
                loadingLayout.setVisibility(View.GONE)
                encryptView.setVisibility(View.GONE)
                playBtn.setVisibility(View.GONE)
                limitLayout.setVisibility(View.VISIBLE)
                failureLayout.setVisibility(View.GONE)
                powerSaveLayout.setVisibility(View.GONE)
                standbyLayout.setVisibility(View.GONE)
                privacyStatus.setVisibility(View.GONE)
                sleepStatus.setVisibility(View.GONE)
                playConnectLimitLayout.setVisibility(View.GONE)
                ll_load_fail.setVisibility( View.GONE)
                ll_listening.setVisibility( View.GONE)
                ll_click_continue.setVisibility( View.GONE)
            }
            // Shows only the load-failure panel.
            STATUS_TYPE_LOAD_FAIL-> {
                offlineLayout.setVisibility(View.GONE)
                loadingLayout.setVisibility(View.GONE)
                encryptView.setVisibility(View.GONE)
                playBtn.setVisibility(View.GONE)
                limitLayout.setVisibility(View.GONE)
                failureLayout.setVisibility(View.GONE)
                powerSaveLayout.setVisibility(View.GONE)
                standbyLayout.setVisibility(View.GONE)
                privacyStatus.setVisibility(View.GONE)
                sleepStatus.setVisibility(View.GONE)
                playConnectLimitLayout.setVisibility(View.GONE)
                ll_load_fail.setVisibility(View.VISIBLE)
                ll_listening.setVisibility( View.GONE)
                ll_click_continue.setVisibility( View.GONE)
            }
            // Shows the listening panel. setListeningText restarts the animator that the cancel at
            // the top of this method stopped.
            STATUS_TYPE_LOAD_HEAD-> {
                offlineLayout.setVisibility(View.GONE)
                loadingLayout.setVisibility(View.GONE)
                encryptView.setVisibility(View.GONE)
                playBtn.setVisibility(View.GONE)
                limitLayout.setVisibility(View.GONE)
                failureLayout.setVisibility(View.GONE)
                powerSaveLayout.setVisibility(View.GONE)
                standbyLayout.setVisibility(View.GONE)
                privacyStatus.setVisibility(View.GONE)
                sleepStatus.setVisibility(View.GONE)
                playConnectLimitLayout.setVisibility(View.GONE)
                ll_load_fail.setVisibility( View.GONE)
                ll_listening.setVisibility( View.VISIBLE)
                ll_click_continue.setVisibility( View.GONE)
                setListeningText()
            }
            // Shows the play button together with the continue panel. The play icon keeps whatever
            // drawable it last had.
            STATUS_TYPE_CLICK_CONTINUE-> {
                offlineLayout.setVisibility(View.GONE)
                loadingLayout.setVisibility(View.GONE)
                encryptView.setVisibility(View.GONE)
                playBtn.setVisibility(View.VISIBLE)
                limitLayout.setVisibility(View.GONE)
                failureLayout.setVisibility(View.GONE)
                powerSaveLayout.setVisibility(View.GONE)
                standbyLayout.setVisibility(View.GONE)
                privacyStatus.setVisibility(View.GONE)
                sleepStatus.setVisibility(View.GONE)
                playConnectLimitLayout.setVisibility(View.GONE)
                ll_load_fail.setVisibility( View.GONE)
                ll_listening.setVisibility( View.GONE)
                ll_click_continue.setVisibility( View.VISIBLE)
            }
            else -> {}
        }
        // Asks for a layout pass, because the visible panels changed size.
        this.requestLayout()
    }

    /**
     * Returns early when the mode is unchanged. Otherwise it stores the mode and restyles only the
     * current state. Other states pick up the mode the next time updateViewStatus draws them, and
     * the loading text is rebuilt only here and in setLoadingPercent.
     */
    fun setWindowMode(windowMode: Int) {
        if (this.windowMode == windowMode) {
            return
        }
        this.windowMode = windowMode
        when (statusType) {
            // With loadingPercent 40, a big window shows loadingHint followed by "40%", and a
            // small window shows only "40%".
            STATUS_TYPE_LOADING -> if (windowMode == WINDOW_MODE_BIG) {
                loadingText.text = loadingHint + loadingPercent + "%"
            } else {
                loadingText.text = loadingPercent.toString() + "%"
            }

            STATUS_TYPE_STOPPED -> if (windowMode == WINDOW_MODE_BIG) {
                playBtn.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.live_leave_message_play_selector))
            } else {
                playBtn.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.live_play_play_selector))
            }

            // In a small window with a retry pending, the message is hidden so that only the retry
            // icon remains. A big window always shows the message.
            STATUS_TYPE_FAIL -> if (windowMode == WINDOW_MODE_BIG) {
                failure.text = failureHint
                failure.setTextSize(15F)
                failure.setVisibility(View.VISIBLE)
            } else {
                failure.text = failureHint
                failure.setTextSize(12F)
                if (needRetry) {
                    failure.setVisibility(View.GONE)
                } else {
                    failure.setVisibility(View.VISIBLE)
                }
            }

            // A small window drops the action button and switches to the fixed short string. A big
            // window restores playLimitHint.
            STATUS_TYPE_PLAY_COUNT_LIMIT -> if (windowMode == WINDOW_MODE_BIG) {
                playConnectLimit.setTextSize(15F)
                if (needRetry || playLimitBuy) {
                    playConnectLimitBtn.setVisibility(View.VISIBLE)
                }
                playConnectLimit.text = playLimitHint
            } else {
                playConnectLimit.setTextSize(12F)
                playConnectLimitBtn.setVisibility(View.GONE)
                playConnectLimit.setText(R.string.live_play_count_limit_simple)
            }


            // Applies the same button table as updatePowerSaveButtons.
            STATUS_TYPE_BATTERY_LIMIT -> if (windowMode == WINDOW_MODE_BIG) {
                powerSaveLayout.setVisibility(View.VISIBLE)
                if (batteryOperationCountDown > 0) {
                    powerSaveStop.setVisibility(View.VISIBLE)
                    powerSaveContinue.setVisibility(View.VISIBLE)
                    powerSaveRestart.setVisibility(View.GONE)
                } else {
                    powerSaveStop.setVisibility(View.GONE)
                    powerSaveContinue.setVisibility(View.GONE)
                    powerSaveRestart.setVisibility(View.VISIBLE)
                }
            } else {
                if (batteryOperationCountDown == 0) {
                    powerSaveLayout.setVisibility(View.VISIBLE)
                    powerSaveStop.setVisibility(View.GONE)
                    powerSaveContinue.setVisibility(View.GONE)
                    powerSaveRestart.setVisibility(View.VISIBLE)
                } else {
                    powerSaveLayout.setVisibility(View.GONE)
                }
            }

            // The help button is shown only for a big, non-simple window. A small, non-simple
            // window leaves it as it was.
            STATUS_TYPE_OFFLINE -> {
                // 设备离线的帮助类型
                helpType = 8
                if (windowMode == WINDOW_MODE_BIG && !offlineSimple) {
                    if (openOfflineNotice) {
                        offlineNotice.setVisibility(View.VISIBLE)
                    } else {
                        offlineNotice.setVisibility(View.GONE)
                    }
                    offlineTime.setVisibility(View.VISIBLE)
                    offlineHelp.setVisibility(View.VISIBLE)
                } else {
                    offlineNotice.setVisibility(View.GONE)
                    offlineTime.setVisibility(View.GONE)
                    if (offlineSimple) {
                        offlineHelp.setVisibility(View.GONE)
                    }
                }
            }
            else -> {}
        }

       // Asks for a layout pass after the restyle.
       requestLayout()
    }

    /**
     * In experience mode the countDown is ignored. Otherwise, countDown 5 gives the prompt
     * followed by "（5）" in full-width parentheses. This changes only the title text, not the
     * state.
     */
    fun setLimitCountDown(countDown: Int, experience: Boolean) {
        var limitHint: String? = null
        limitHint = if (experience) {
            mContext.getString(R.string.live_experience_play_limit_prompt)
        } else {
            mContext.getString(R.string.live_play_limit_prompt) + "（" + countDown + "）"
        }
        limitTitle.text = limitHint
    }

    /**
     * Stores the countdown and operation type, updates the texts for a running (above 0) or
     * finished countdown, then updates the buttons. An operationType other than null or TALK
     * leaves the texts unchanged but still updates the buttons.
     */
    fun setBatteryOperationCountDown(operationType: OperationType?, countDown: Int) {
        batteryOperationCountDown = countDown

        this.operationType = operationType

        if (operationType == null) {
            if (countDown > 0) {
                powerSaveHint.setText(String.format(mContext.getResources().getString(R.string.live_power_save_play_hint), countDown))
                powerSaveContinue.setText(R.string.live_play_continue)
            } else {
                powerSaveHint.setText(R.string.live_device_on_sleep)
                powerSaveRestart.setText(R.string.live_restart_play)
            }
        } else if (operationType === OperationType.TALK) {
            if (countDown > 0) {
                powerSaveHint.setText(String.format(mContext.getResources().getString(R.string.live_power_save_talk_hint), countDown))
                powerSaveContinue.setText(R.string.live_talk_continue)
            } else {
                powerSaveHint.setText(R.string.live_device_on_sleep)
                powerSaveRestart.setText(R.string.live_restart_talk)
            }
        }

        updatePowerSaveButtons()
    }

    /**
     * Decides the buttons from windowMode and batteryOperationCountDown and does not check
     * statusType. In a big window, 10 shows stop and continue, and 0 or a negative value shows
     * restart. In a small window, 0 shows restart only, and any other value, negative included,
     * hides the whole layout.
     */
    private fun updatePowerSaveButtons() {
        if (windowMode == WINDOW_MODE_BIG) {
            powerSaveLayout.setVisibility(View.VISIBLE)
            if (batteryOperationCountDown > 0) {
                powerSaveStop.setVisibility(View.VISIBLE)
                powerSaveContinue.setVisibility(View.VISIBLE)
                powerSaveRestart.setVisibility(View.GONE)
            } else {
                powerSaveStop.setVisibility(View.GONE)
                powerSaveContinue.setVisibility(View.GONE)
                powerSaveRestart.setVisibility(View.VISIBLE)
            }
        } else {
            if (batteryOperationCountDown == 0) {
                powerSaveLayout.setVisibility(View.VISIBLE)
                powerSaveStop.setVisibility(View.GONE)
                powerSaveContinue.setVisibility(View.GONE)
                powerSaveRestart.setVisibility(View.VISIBLE)
            } else {
                powerSaveLayout.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Only stores the hint. It shows up at the next setLoadingPercent call or window-mode change
     * while loading.
     */
    fun setLoadingText(hint: String) {
        loadingHint = hint
    }

    /**
     * 设置离线提醒,用于离线提醒时，设置离线时间
     *
     * @param time          离线时间
     * @param needNotice      是否开启消息提醒功能
     */
    fun setOfflineTime(simple: Boolean, needNotice: Boolean, time: String) {
        // Stores both flags for the offline redraws. needNotice true does not show offlineNotice
        // here; that happens when the offline state is drawn or the window mode changes. The time
        // text is written only in non-simple mode.
        openOfflineNotice = needNotice
        offlineSimple = simple
        if (offlineSimple) {
            offlineNotice.setVisibility(View.GONE)
            offlineTime.setVisibility(View.GONE)
            offlineHelp.setVisibility(View.GONE)
        } else {
            offlineHelp.setVisibility(View.VISIBLE)
            offlineTime.setText(time)
            if (!needNotice) {
                offlineNotice.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Stores the percent without clamping it and rewrites the text at once, whatever the current
     * state.
     */
    fun setLoadingPercent(percent: Int) {
        this.loadingPercent = percent
        if (windowMode == WINDOW_MODE_BIG) {
            loadingText.text = loadingHint + percent + "%"
        } else {
            loadingText.text = percent.toString() + "%"
        }
    }

    /**
     * 只显示加载提示文字
     */
    fun setLoadingPercent() {
        // Shows the hint alone. loadingPercent is left unchanged, so a later window change while
        // loading brings the percent back.
        loadingText.text = loadingHint.toString()
    }

    /**
     * 设置播放失败信息提示
     *
     * @param message
     * @param helpType
     * @param needRetry
     */
    fun setPlayFailInfo(message: String, helpType: Int, needRetry: Boolean) {
        // Updates the failure views at once, whatever the current state. helpType -1 hides the
        // help button, and needRetry shows the retry icon, also hiding the message in a small
        // window.
        failureHint = message
        failure.text = message
        this.helpType = helpType
        this.needRetry = needRetry
        failure.setVisibility(View.VISIBLE)
        if (helpType == -1) {
            failureHelp.setVisibility(View.GONE)
        } else {
            failureHelp.setVisibility(View.VISIBLE)
        }
        if (needRetry) {
            if (windowMode == WINDOW_MODE_SMALL) {
                failure.setVisibility(View.GONE)
            }
            failureRetry.setVisibility(View.VISIBLE)
        } else {
            failureRetry.setVisibility(View.GONE)
        }
    }

    /**
     * 播放保护，设置按钮显示文字
     *
     * @param hint
     * @param needRetry true:按钮显示重试
     * @param needBuy  true:按钮显示购买
     */
    fun setPlayLimitInfo(hint: String, needRetry: Boolean, needBuy: Boolean) {
        // A retry label takes precedence over a buy label. If neither is set, the button text
        // stays as before but the button is hidden. needRetry here replaces the value set by
        // setPlayFailInfo.
        playLimitHint = hint
        this.needRetry = needRetry
        playLimitBuy = needBuy
        if (needRetry) {
            playConnectLimitBtn.setText(R.string.live_retry)
        } else if (needBuy) {
            playConnectLimitBtn.setText(R.string.live_play_buy)
        }
        playConnectLimitBtn.setVisibility(View.GONE)
        if (windowMode == WINDOW_MODE_BIG) {
            if (needRetry || needBuy) {
                playConnectLimitBtn.setVisibility(View.VISIBLE)
            }
            playConnectLimit.text = playLimitHint
        } else {
            playConnectLimit.setText(R.string.live_play_count_limit_simple)
        }
    }

    /**
     * 休眠信息
     * @param simple true：隐藏唤醒按钮，false：显示唤醒按钮
     */
    fun setSleepStyle(simple: Boolean) {
        // Only stored. It takes effect the next time the sleep state is drawn.
        sleepSimple = simple
    }

    /**
     * 设置待机信息
     * @param status 低电量、电池模式
     */
    fun setStandbyStatus(status: Int) {
        // Any status other than 3 gets the battery-in-use text and the battery-mode icon.
        val statusText: String
        // 3: 低电量
        if (status == 3) {
            statusText = mContext.getString(R.string.live_battery_power_is_low_please_timely_replacement)
        } else {
            statusText = mContext.getString(R.string.live_battery_is_being_used)
        }
        batteryStatus.text = statusText
        if (status == 3) {
            batteryImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.live_icon_low_battery))
        } else {
            batteryImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.live_battery_mode))
        }
    }

    /**
     * 设置隐私遮蔽信息
     * @param operate 是否可操作解除遮蔽，false：其他地方正在用，true：自己可解除
     */
    fun setPrivacyInfo(operate: Boolean) {
        // Besides choosing the hint text, the flag gates onPrivacyClick in onStatusClick.
        privacyOperate = operate
        if (!operate) {
            privacyHint.setText(R.string.live_camera_lens_closed_hint_share)
        } else {
            privacyHint.setText(R.string.live_camera_lens_closed_hint)
        }
    }

    /**
     * ButterKnife routes clicks on every listed id here. Without a listener the method returns, so
     * the limit and battery buttons then don't reset the state either.
     */
    @OnClick(R.id.encrypt_iv, R.id.play_iv, R.id.limit_btn, R.id.offline_help, R.id.offline_notice,
            R.id.continue_btn, R.id.stop_btn, R.id.restart_btn, R.id.failure_help, R.id.privacy_status,
            R.id.fail_retry, R.id.device_wake_up, R.id.play_connect_limit_btn, R.id.bt_retry)
    @JvmName("onStatusClick\$oblatix_liveplay_release")
    internal fun onStatusClick(view: View) {
        if (onStatusClickListener == null) {
            return
        }
        when (view.getId()) {
            R.id.encrypt_iv -> if (onStatusClickListener != null) {
                onStatusClickListener!!.onDecryptClick()
            }
            R.id.play_iv -> if (onStatusClickListener != null) {
                onStatusClickListener!!.onPlayClick()
            }
            R.id.limit_btn -> {
                // The limit button and the three battery buttons switch to NONE before notifying,
                // so the listener sees a cleared overlay and can set a new state.
                setStatusType(STATUS_TYPE_NONE)
                if (onStatusClickListener != null) {
                    onStatusClickListener!!.onLimitContinueClick()
                }
            }
            R.id.offline_notice -> if (onStatusClickListener != null) {
                onStatusClickListener!!.onOfflineNoticeClick()
            }
            R.id.stop_btn -> {
                setStatusType(STATUS_TYPE_NONE)
                if (onStatusClickListener != null) {
                    onStatusClickListener!!.onBatteryStopClick(operationType)
                }
            }
            R.id.continue_btn -> {
                setStatusType(STATUS_TYPE_NONE)
                if (onStatusClickListener != null) {
                    onStatusClickListener!!.onBatteryContinueClick(operationType)
                }
            }
            R.id.restart_btn -> {
                setStatusType(STATUS_TYPE_NONE)
                if (onStatusClickListener != null) {
                    onStatusClickListener!!.onBatteryRestartClick(operationType)
                }
            }
            // Both help buttons report the shared helpType, which is 8 after the offline panel was
            // drawn.
            R.id.offline_help,
            R.id.failure_help -> if (onStatusClickListener != null) {
                onStatusClickListener!!.onFailureHelpClick(helpType)
            }
            // The tap is dropped when setPrivacyInfo(false) was the last call.
            R.id.privacy_status -> if (privacyOperate && onStatusClickListener != null) {
                onStatusClickListener!!.onPrivacyClick()
            }
            R.id.fail_retry -> if (onStatusClickListener != null) {
                onStatusClickListener!!.onRetryClick()
            }
            R.id.device_wake_up -> if (onStatusClickListener != null) {
                onStatusClickListener!!.onWakeUpClick()
            }
            R.id.play_connect_limit_btn -> if (onStatusClickListener != null) {
                // needRetry lets the listener tell a retry tap from a buy tap on the same button.
                onStatusClickListener!!.onPlayCountLimitClick(needRetry)
            }
            R.id.bt_retry -> if (onStatusClickListener != null) {
                onStatusClickListener!!.onRetryClick_Talk()
            }
            else -> {}
        }
    }

    /**
     * Called from onStatusClick, one method for each tappable control. The battery methods receive
     * the operationType that setBatteryOperationCountDown stored.
     */
    interface OnStatusClickListener {

        /**
         * 解密
         */
        fun onDecryptClick()

        /**
         * 播放或语音
         */
        fun onPlayClick()

        /**
         * 解除限制
         */
        fun onLimitContinueClick()

        /**
         * 点击离线提醒
         */
        fun onOfflineNoticeClick()

        /**
         * 停止
         */
        fun onBatteryStopClick(operationType: OperationType?)

        /**
         * 继续
         */
        fun onBatteryContinueClick(operationType: OperationType?)

        /**
         * 重启
         */
        fun onBatteryRestartClick(operationType: OperationType?)


        /**
         * 失败帮助
         */
        @Throws(JSONException::class)
        fun onFailureHelpClick(helpType: Int)

        /**
         * 隐私遮蔽
         */
        fun onPrivacyClick()

        /**
         * 播放失败重试
         */
        fun onRetryClick()

        /**
         * 对讲重试
         */
        fun onRetryClick_Talk()

        /**
         * 按次播放点击
         */
        fun onPlayCountLimitClick(retry: Boolean)

        /**
         * 唤醒设备
         */
        fun onWakeUpClick()


    }

    /**
     * Status codes run from 1 to 15 and window modes are 100 and 101, so no status code equals a
     * window mode.
     */
    companion object {

        /**
         * 播放和对讲状态
         */
        /**
         * 加载中
         */
        const val STATUS_TYPE_LOADING: Int = 1

        /**
         * 无状态,即播放状态或对讲状态
         */
        const val STATUS_TYPE_NONE: Int = 2

        /**
         * 停止
         */
        const val STATUS_TYPE_STOPPED: Int = 3

        /**
         * 加密
         */
        const val STATUS_TYPE_ENCRYPT: Int = 4

        /**
         * 失败
         */
        const val STATUS_TYPE_FAIL: Int = 5

        /**
         * 流量限制
         */
        const val STATUS_TYPE_FLOW_LIMIT: Int = 6

        /**
         * 离线
         */
        const val STATUS_TYPE_OFFLINE: Int = 7

        /**
         * 低电量或电池供电等待
         */
        const val STATUS_TYPE_BATTERY_LIMIT: Int = 8

        /**
         * 设备待机
         */
        const val STATUS_TYPE_DEVICE_STANDBY: Int = 9

        /**
         * 隐私遮蔽
         */
        const val STATUS_TYPE_DEVICE_PRIVACY: Int = 10

        /**
         * 设备休眠
         */
        const val STATUS_TYPE_DEVICE_SLEEP: Int = 11

        /**
         * 按次播放
         */
        const val STATUS_TYPE_PLAY_COUNT_LIMIT: Int = 12

        /**
         * Shows only the load-failure panel.
         */
        const val STATUS_TYPE_LOAD_FAIL: Int = 13

        /**
         * Shows the listening panel with the animated label, and is the only state in which
         * attaching restarts the animator.
         */
        const val STATUS_TYPE_LOAD_HEAD: Int = 14

        /**
         * Shows the play button together with the continue panel.
         */
        const val STATUS_TYPE_CLICK_CONTINUE: Int = 15

        /**
         * 窗口模式
         */
        /**
         * 小窗口播放
         */
        const val WINDOW_MODE_SMALL: Int = 100

        /**
         * 大窗口播放
         */
        const val WINDOW_MODE_BIG: Int = 101
    }
}
