package com.videogo.liveplay.operation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.videogo.liveplay.R
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.play.component.base.item.OperationStatus
import com.videogo.stat.HikStat
import com.videogo.util.CommonUtils

/**
 * The outer controlsVisible flag is separate from LandscapeView.controlsVisible, which shadows it.
 * applyMode qualifies it with this@YsLiveOperationViewHolder so the outer one is updated.
 */
class YsLiveOperationViewHolder : YsOperationViewHolder {

    /**
     * The Handler is created on first access, so getActivity() must return an activity by then. It
     * uses the main looper, so posted tasks such as autoHideTask run on the UI thread.
     */
    val handlerLazy: Lazy<Handler> = lazy { Handler(getActivity().mainLooper) }

    //顶部操作view
    val playView = PlayView()

    /**
     * Starts at 0, so a first applyMode(0) returns early and does not start the auto-hide
     * countdown.
     */
    var currentOrientation = 0

    //控制区view
    val controlView = ControlView()

    //横屏view
    val landscapeView = LandscapeView()

    val businessView = BusinessView()
    val otherView = OtherView()

    //控制区显示状态
    var controlsVisible = true
    var displayHeld = false

    //不随方向切换隐藏or显示
    var displayLocked = false
    /**
     * While displayHeld is true, this task changes nothing and does not reschedule itself. The
     * controls then stay visible until the next mode-0 switch posts it again.
     */
    val autoHideTask = Runnable {
        if(displayHeld.not()){
            landscapeView.normalOperationView.visibility = View.GONE
            landscapeView.titleRl.visibility = View.GONE
            // With displayLocked set, the views are hidden but the controlsVisible flag keeps its
            // value.
            if(displayLocked.not()){
                controlsVisible = false
            }
        }
    }

    var listener: YsLiveOperationListener? = null

    // region ---------------- 横屏视图（内部类） ----------------

    inner class LandscapeView {
        var rootView: View? = null
        var hintText: TextView? = null
        var hintText2: TextView? = null
        var ivSnapshot: ImageView? = null
        var ivRecordSide: ImageView? = null
        var shareIcon: ImageView? = null
        var extraIcon: ImageView? = null
        var controlsVisible: Boolean = false
        var expandIcon: ImageView? = null
        var dupleTalkView: View? = null
        @BindView(R.id.title_rl)
        lateinit var titleRl: RelativeLayout

        @BindView(R.id.normal_operation_view)
        lateinit var normalOperationView: RelativeLayout

        @BindView(R.id.right_root_layout)
        lateinit var rightRootLayout: RelativeLayout

        @BindView(R.id.land_right_container)
        lateinit var landRightContainer: View
        var bottomBar: View? = null
        var bottomView: View? = null
        var bottomPanel: View? = null

        fun applyMode(mode: Int) {
            // Re-applying the current mode is a no-op. Calling applyMode(0) while already in mode
            // 0 does not restart the 5-second timer. A mode outside 0..5 also changes nothing.
            if (mode == currentOrientation) {
                return
            }
            when (mode) {
                0 -> {
                    currentOrientation = 0
                    // restart the auto-hide countdown
                    getHandler().removeCallbacks(autoHideTask)
                    // Only mode 0 schedules auto-hide. Any earlier pending run is removed first,
                    // so the controls hide 5000 ms after the latest switch to mode 0.
                    getHandler().postDelayed(autoHideTask, 5000L)
                    landscapeView.normalOperationView.visibility = View.VISIBLE
                    landscapeView.titleRl.visibility = View.VISIBLE
                    if(displayLocked.not()){
                        this@YsLiveOperationViewHolder.controlsVisible = true
                    }
                    rightRootLayout.visibility = View.VISIBLE
                    landRightContainer.visibility = View.GONE
                    rootView?.visibility = View.GONE
                    dupleTalkView?.visibility = View.GONE
                    bottomBar?.visibility = View.GONE
                    bottomView?.visibility = View.GONE
                }

                // Modes 1 to 5 each hide the normal controls and show exactly one panel. Mode 1
                // shows landRightContainer, 2 rootView, 3 bottomBar, 4 bottomView and 5
                // dupleTalkView.
                1 -> {
                    currentOrientation = 1
                    landscapeView.normalOperationView.visibility = View.GONE
                    landscapeView.titleRl.visibility = View.GONE
                    if(displayLocked.not()){
                        this@YsLiveOperationViewHolder.controlsVisible = false
                    }
                    rightRootLayout.visibility = View.GONE
                    landRightContainer.visibility = View.VISIBLE
                    rootView?.visibility = View.GONE
                    dupleTalkView?.visibility = View.GONE
                    bottomBar?.visibility = View.GONE
                    bottomView?.visibility = View.GONE
                }

                2 -> {
                    currentOrientation = 2
                    landscapeView.normalOperationView.visibility = View.GONE
                    landscapeView.titleRl.visibility = View.GONE
                    if(displayLocked.not()){
                        this@YsLiveOperationViewHolder.controlsVisible = false
                    }
                    rightRootLayout.visibility = View.GONE
                    landRightContainer.visibility = View.GONE
                    rootView?.visibility = View.VISIBLE
                    dupleTalkView?.visibility = View.GONE
                    bottomBar?.visibility = View.GONE
                    bottomView?.visibility = View.GONE
                }

                3 -> {
                    currentOrientation = 3
                    landscapeView.normalOperationView.visibility = View.GONE
                    landscapeView.titleRl.visibility = View.GONE
                    if(displayLocked.not()){
                        this@YsLiveOperationViewHolder.controlsVisible = false
                    }
                    rightRootLayout.visibility = View.GONE
                    landRightContainer.visibility = View.GONE
                    rootView?.visibility = View.GONE
                    dupleTalkView?.visibility = View.GONE
                    bottomBar?.visibility = View.VISIBLE
                    bottomView?.visibility = View.GONE
                }

                4 -> {
                    currentOrientation = 4
                    landscapeView.normalOperationView.visibility = View.GONE
                    landscapeView.titleRl.visibility = View.GONE
                    if(displayLocked.not()){
                        this@YsLiveOperationViewHolder.controlsVisible = false
                    }
                    rightRootLayout.visibility = View.GONE
                    landRightContainer.visibility = View.GONE
                    rootView?.visibility = View.GONE
                    dupleTalkView?.visibility = View.GONE
                    bottomBar?.visibility = View.GONE
                    bottomView?.visibility = View.VISIBLE
                }

                5 -> {
                    currentOrientation = 5
                    landscapeView.normalOperationView.visibility = View.GONE
                    landscapeView.titleRl.visibility = View.GONE
                    if(displayLocked.not()){
                        this@YsLiveOperationViewHolder.controlsVisible = false
                    }
                    rightRootLayout.visibility = View.GONE
                    landRightContainer.visibility = View.GONE
                    rootView?.visibility = View.GONE
                    dupleTalkView?.visibility = View.VISIBLE
                    bottomBar?.visibility = View.GONE
                    bottomView?.visibility = View.GONE
                }
            }


        }

        fun animateSlideOut() {
            // If no bottom panel has been set, nothing animates and the mode is left unchanged.
            val panel = bottomPanel ?: return

            // 列表滑出动画
            val slideOut = ObjectAnimator.ofFloat(
                panel,
                View.TRANSLATION_X,
                0f,
                CommonUtils.dip2px(getActivity(), 200f).toFloat()
            )
            slideOut?.duration = 400L
            slideOut?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                // Mode 0 is restored only when the slide-out finishes. A cancelled animation
                // leaves the current mode in place.
                override fun onAnimationEnd(animation: Animator) {
                    applyMode(0)
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            slideOut?.start()

        }

        @SuppressLint("ClickableViewAccessibility")
        private fun updateTalkView(info: OperationInfo) {
            // Any status other than REQUESTING, OPERATING or FAIL hides the talk panel, and the
            // views are not touched further.
            if (info.operationStatus != OperationStatus.REQUESTING
                && info.operationStatus != OperationStatus.OPERATING
                && info.operationStatus != OperationStatus.FAIL
            ) {
                hideLeftPanel()
            } else {
                // The stub is inflated only once. Later calls reuse the views found here, and
                // ViewStub.inflate cannot be repeated.
                if (rootView == null) {
                    rootView = talkVs.inflate()
                    rootView?.let {
                        expandIcon = it.findViewById<ImageView>(R.id.talk_status_btn)
                        ivSnapshot = it.findViewById<ImageView>(R.id.talk_sound_wave)
                        hintText = it.findViewById<TextView>(R.id.talk_status_hint)
                        hintText2 = it.findViewById<TextView>(R.id.talk_status_retry)
                        ivRecordSide = it.findViewById<ImageView>(R.id.talk_capture)
                        shareIcon = it.findViewById<ImageView>(R.id.talk_record)
                        extraIcon = it.findViewById<ImageView>(R.id.talk_close)
                    }
                }
                // Button wiring
                extraIcon?.setOnClickListener(TalkCloseListener(this@LandscapeView))
                // Listeners are reassigned on every update. Each call replaces the previous ones
                // rather than adding to them.
                ivRecordSide?.setOnClickListener(TalkCaptureListener(this@LandscapeView))
                shareIcon?.setOnClickListener(TalkRecordListener(this@LandscapeView))
                hintText2?.setOnClickListener(TalkRetryListener(this@LandscapeView))

                // press-to-talk behavior (only when OPERATING)
                expandIcon?.setOnTouchListener(object : View.OnTouchListener {
                    override fun onTouch(view: View, event: MotionEvent?): Boolean {
                        // The listener captures the info passed in this call and is replaced on
                        // each update, so the check reflects the latest status. Returning false
                        // leaves the touch unconsumed.
                        if (info.operationStatus != OperationStatus.OPERATING) return false
                        val action=event?.action
                        when (action) {
                            MotionEvent.ACTION_DOWN -> {
                                // Visual state for listening
                                hintText?.setText(R.string.liveplay_up_listen)
                                expandIcon?.setBackgroundResource(R.drawable.anim_talk_switch_btn)
                                (expandIcon?.background as? AnimationDrawable)?.start()
                                ivSnapshot?.setBackgroundResource(R.drawable.anim_talking)
                                (ivSnapshot?.background as? AnimationDrawable)?.start()
                                // Start transport
                                listener?.onTalkTransportModeCheck(true)
                                HikStat.onEvent(18261)
                            }

                            // CANCEL is handled like UP, so talk transport is also stopped when
                            // the gesture is taken away mid-press.
                            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                                // Reset visual state after release
                                hintText?.setText(R.string.liveplay_press_to_talk)
                                expandIcon?.setBackgroundResource(R.drawable.playview_talk_btn_01)
                                ivSnapshot?.setBackgroundResource(R.drawable.playview_talk_soundwave_light)
                                // Stop transport
                                listener?.onTalkTransportModeCheck(false)
                            }
                        }
                        // All events are consumed while OPERATING. Consuming ACTION_DOWN is what
                        // lets this listener receive the matching UP or CANCEL.
                        return true
                    }
                })
                showLeftPanel()
                // Apply status visuals and enable side buttons based on extended info
                val oidInfo1: OperationInfo?
                val oidInfo2: OperationInfo?


                    oidInfo1 = info.extendOperationInfo1
                    oidInfo2 = info.extendOperationInfo2


                if (info.operationStatus == OperationStatus.REQUESTING) {
                    hintText2?.visibility = View.GONE
                    hintText?.setText(R.string.liveplay_talking_wait)
                    // The hint text is set but kept INVISIBLE, so it still occupies its layout
                    // space while the request is pending.
                    hintText?.visibility = View.INVISIBLE
                    expandIcon?.setBackgroundResource(R.drawable.playview_talk_btn_grey)
                    ivSnapshot?.setBackgroundResource(R.drawable.playview_talk_wait_1)
                } else if (info.operationStatus == OperationStatus.FAIL) {
                    hintText?.visibility = View.VISIBLE
                    when (info.resultCode) {
                        // For these result codes the "talking now" hint is shown without the retry
                        // option. Every other failure code shows the retry text.
                        460010, 560301, 361010, 380077 -> {
                            hintText?.setText(R.string.liveplay_talking_now_hint)
                            hintText2?.visibility = View.GONE
                        }

                        else -> {
                            hintText?.setText(R.string.liveplay_talking_fail)
                            hintText2?.visibility = View.VISIBLE

                        }
                    }
                    expandIcon?.setBackgroundResource(R.drawable.playview_talk_btn_grey)
                    ivSnapshot?.setBackgroundResource(R.drawable.playview_talk_soundwave)
                } else {
                    hintText?.visibility = View.VISIBLE
                    hintText?.setText(R.string.liveplay_press_to_talk)
                    expandIcon?.setBackgroundResource(R.drawable.playview_talk_btn_01)
                    ivSnapshot?.setBackgroundResource(R.drawable.playview_talk_soundwave_light)
                    hintText2?.visibility = View.GONE


                }
                // extendOperationInfo1 drives the talk_capture button. A null value hides the
                // button. Otherwise it is enabled unless DISABLE, and selected only while
                // OPERATING.
                if (oidInfo1 != null) {
                    ivRecordSide?.isEnabled = oidInfo1.operationStatus != OperationStatus.DISABLE
                    ivRecordSide?.isSelected = oidInfo1.operationStatus == OperationStatus.OPERATING
                    ivRecordSide?.visibility = View.VISIBLE
                } else {
                    ivRecordSide?.visibility = View.GONE
                }
                // extendOperationInfo2 drives the talk_record button by the same rules.
                if (oidInfo2 != null) {
                    shareIcon?.isEnabled = oidInfo2.operationStatus != OperationStatus.DISABLE
                    shareIcon?.isSelected = oidInfo2.operationStatus == OperationStatus.OPERATING
                    shareIcon?.visibility = View.VISIBLE
                } else {
                    shareIcon?.visibility = View.GONE
                }
            }
        }

        var isPanelShown = false
        var tvFecToggle: TextView? = null
        var fecContent : RecyclerView ?= null
        @BindView(R.id.talk_vs)
        lateinit var talkVs: ViewStub
    }
}
