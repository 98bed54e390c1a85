/*
 * Shows the talk controls of a live player and passes user actions on to a TalkOperationListener.
 * The host supplies state through setOperationInfo and the listener setter. onCreateView then lays
 * out either the duplex arrangement (hang-up plus animated status) or the half-duplex
 * press-to-talk arrangement, and refreshes the capture, record and mode buttons. The valid flag is
 * true only between onCreateView and onDestroyView, and the public refresh methods do nothing
 * while it is false. Touches on the talk control report press and release, and a lazily built mode
 * popup reports mode switches back to the listener.
 */
package com.videogo.live.general.extention.talk

import android.annotation.SuppressLint
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.videogo.live.R
import com.videogo.live.R2
import com.videogo.live.base.item.OperationInfo
import com.videogo.live.base.item.OperationStatus
import com.videogo.live.widget.TalkModePopupWindow
import com.videogo.main.RootFragment
import com.videogo.stat.HikStat
import com.videogo.util.CommonUtils

class TalkFragment: RootFragment(), View.OnTouchListener,
    TalkModePopupWindow.OnTalkModeSwitchListener {

    @BindView(R2.id.btn_hang_up)
    lateinit var hangUp: View

    @BindView(R2.id.close_btn)
    lateinit var closeBtn: View

    @BindView(R2.id.talk_half_layout)
    lateinit var talkHalfLayout: RelativeLayout

    @BindView(R2.id.talk_half_hint)
    lateinit var talkHalfHint: LinearLayout

    @BindView(R2.id.talk_capture_btn)
    lateinit var captureBtn: View

    @BindView(R2.id.talk_record_btn)
    lateinit var recordBtn: View

    @BindView(R2.id.talk_mode_btn)
    lateinit var modeBtn: View

    @BindView(R2.id.talk_control_btn)
    lateinit var talkControlBtn: View

    @BindView(R2.id.talk_status_half)
    lateinit var talkHalfStatus: ImageView

    @BindView(R2.id.talk_status)
    lateinit var talkStatus: ImageView

    /**
     * Set in onCreateView and cleared in onDestroyView; updateOperationStatus and updateTalkPage
     * return at once while it is false.
     */
    private var valid = false

    private var operationInfo: OperationInfo? = null

    private var talkModePopupMenu: TalkModePopupWindow? = null

    private var talkOperationListener: TalkOperationListener? = null

    /**
     * A null operationInfo counts as half-duplex, because only an isDuplexTalk of exactly true
     * selects the duplex branch. In half-duplex this fragment becomes the touch listener of the
     * talk control.
     */
    private fun updateView() {
        if (operationInfo?.isDuplexTalk == true) {
            talkHalfLayout.visibility = View.GONE
            talkControlBtn.visibility = View.GONE
            closeBtn.visibility = View.GONE
            hangUp.visibility = View.VISIBLE
            talkStatus.visibility = View.VISIBLE
            (talkStatus.drawable as AnimationDrawable).start()
        } else {
            talkHalfLayout.visibility = View.VISIBLE
            closeBtn.visibility = View.VISIBLE
            talkControlBtn.visibility = View.VISIBLE
            hangUp.visibility = View.GONE
            talkStatus.visibility = View.GONE
            talkControlBtn.setOnTouchListener(this)
            // Only an explicit false applies this padding of 5dp top and 25dp bottom; null leaves
            // the padding untouched.
            if (operationInfo?.talkModeSwitch == false) {
                talkHalfLayout.setPadding(
                    0, CommonUtils.dip2px(
                        activity, 5F
                    ), 0, CommonUtils.dip2px(
                        activity, 25F
                    )
                )
            }
        }
        // Both layouts end here, so they share the same capture, record and mode button state.
        updateOperationStatus()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Set before updateView so the valid check in updateOperationStatus passes during the
        // first layout.
        valid = true
        val view = inflater.inflate(R.layout.live_general_player_talk_page, null)
        ButterKnife.bind(this, view)
        updateView()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes any open mode popup so it is not left showing over a view that no longer exists.
        talkModePopupMenu?.dismiss()
        valid = false
    }

    /**
     * With no listener set, the switch is dropped and Unit is returned.
     */
    override fun onTalkModeSwitch(duplex: Boolean) = talkOperationListener?.onTalkModeChange(duplex) ?: Unit

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val action = event.action
        // The cast requires the half-duplex status image to hold an AnimationDrawable.
        val drawable = talkHalfStatus.drawable as AnimationDrawable
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // The hint appears only when the half-duplex area is taller than 200dp converted
                // by dip2px; on shorter layouts it stays hidden.
                if (talkHalfLayout.height > CommonUtils.dip2px(activity, 200F)) {
                    talkHalfHint.visibility = View.VISIBLE
                }
                drawable.start()
                // Sends true on press and false on release or cancel, so the listener gets a start
                // and stop pair.
                talkOperationListener?.onTalkTransportModeCheck(true)
            }
            // CANCEL is handled like UP, so a gesture taken over by a parent view still stops the
            // animation and the talk.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                talkHalfHint.visibility = View.GONE
                drawable.stop()
                talkOperationListener?.onTalkTransportModeCheck(false)
            }
            else -> {}
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false
    }

    @OnClick(R2.id.btn_hang_up, R2.id.close_btn, R2.id.talk_capture_btn, R2.id.talk_record_btn, R2.id.talk_mode_btn)
    fun operationClick(view: View) {
        // Hang-up and close both end the talk through onTalkClose. Capture and record log a stat
        // event before notifying the listener.
        when (view.id) {
            R.id.talk_capture_btn -> {
                HikStat.onEvent(18102)
                talkOperationListener?.onCaptureClick()
            }
            R.id.talk_record_btn -> {
                HikStat.onEvent(18103)
                talkOperationListener?.onRecordClick()
            }
            R.id.btn_hang_up, R.id.close_btn -> talkOperationListener?.onTalkClose()
            R.id.talk_mode_btn -> {
                // The popup is built on the first tap and reused afterwards; dismissing it never
                // clears the field.
                if (talkModePopupMenu == null) {
                    talkModePopupMenu = TalkModePopupWindow(activity!!, true)
                    talkModePopupMenu?.onTalkModeSwitchListener = this
                }
                // The current mode is passed in, and a null info counts as half-duplex.
                talkModePopupMenu?.show(view, operationInfo?.isDuplexTalk == true)
            }
            else -> {}
        }
    }

    /**
     * Only stores the state. Set it before onCreateView, or call updateTalkPage or
     * updateOperationStatus afterwards to show it.
     */
    fun setOperationInfo(operationInfo: OperationInfo) {
        this.operationInfo = operationInfo
    }

    fun setPtzOperationListener(talkOperationListener: TalkOperationListener) {
        this.talkOperationListener = talkOperationListener
    }

    /**
     * Each optional button is shown only when its extended info exists: extendOperationInfo1
     * controls capture and extendOperationInfo2 controls record.
     */
    fun updateOperationStatus() {
        if (!valid) {
            return
        }
        val capturePtzOperationInfo = operationInfo?.extendOperationInfo1
        val videoPtzOperationInfo = operationInfo?.extendOperationInfo2
        if (capturePtzOperationInfo != null) {
            captureBtn.visibility = View.VISIBLE
            // Parsed as (status === DISABLE) != true, so capture stays enabled for every status
            // except DISABLE.
            captureBtn.isEnabled = capturePtzOperationInfo.operationStatus ===
                    OperationStatus.DISABLE != true
        } else {
            captureBtn.visibility = View.GONE
        }
        if (videoPtzOperationInfo != null) {
            recordBtn.visibility = View.VISIBLE
            // Three cases: DISABLE gives disabled and unselected, OPERATING gives enabled and
            // selected, and any other status gives enabled and unselected.
            if (videoPtzOperationInfo.operationStatus ===
                OperationStatus.DISABLE
            ) {
                recordBtn.isEnabled = false
                recordBtn.isSelected = false
            } else if (videoPtzOperationInfo.operationStatus ===
                OperationStatus.OPERATING
            ) {
                recordBtn.isEnabled = true
                recordBtn.isSelected = true
            } else {
                recordBtn.isEnabled = true
                recordBtn.isSelected = false
            }
        } else {
            recordBtn.visibility = View.GONE
        }
        // The mode button appears only when talkModeSwitch is true, and its background follows the
        // current mode.
        if (operationInfo?.talkModeSwitch == true) {
            modeBtn.visibility = View.VISIBLE
            if (operationInfo?.isDuplexTalk == true) {
                modeBtn.setBackgroundResource(R.drawable.live_talk_call_selector)
            } else {
                modeBtn.setBackgroundResource(R.drawable.live_talk_intercom_selector)
            }
        } else {
            modeBtn.visibility = View.GONE
        }
    }

    /**
     * Rebuilds the whole page from operationInfo. It closes the popup first, then reruns the
     * layout choice and the button refresh.
     */
    fun updateTalkPage() {
        if (!valid) {
            return
        }
        talkModePopupMenu?.dismiss()
        updateView()
    }
}
