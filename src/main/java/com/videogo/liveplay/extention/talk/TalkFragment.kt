/*
 * Shows a push-to-talk panel whose look follows the stored OperationInfo status: requesting,
 * operating or failed. A caller sets the OperationInfo and TalkOperationListener, then calls
 * updateOperationInfo to redraw. Before the view exists that call does nothing, and onCreateView
 * redraws once itself. While the status is OPERATING, pressing the talk button starts the button
 * and wave animations and reports true to onTalkTransportModeCheck; releasing or cancelling
 * reports false and restores the idle images. Close and retry taps are passed on to the listener.
 */
package com.videogo.liveplay.extention.talk

import android.annotation.SuppressLint
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.videogo.liveplay.R
import com.videogo.main.RootFragment
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.play.component.base.item.OperationStatus
import com.videogo.stat.HikStat

class TalkFragment : RootFragment(), TalkContract.View {

  @BindView(R.id.talk_close)
  lateinit var talkClose: ImageView

  @BindView(R.id.talk_status_retry)
  lateinit var talkRetry: TextView

  @BindView(R.id.talk_btn)
  lateinit var talkBtn: ImageView

  @BindView(R.id.talk_wave)
  lateinit var talkWave: ImageView

  @BindView(R.id.talk_hint)
  lateinit var talkHint: TextView

  private var talkListener: TalkOperationListener? = null
  private var operationInfo: OperationInfo? = null
  private var unbinder: Unbinder? = null
  /**
   * Guards updateOperationInfo, because the bound views are lateinit and are only set once
   * onCreateView has run.
   */
  private var viewCreated = false

  @SuppressLint("ClickableViewAccessibility")
  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    viewCreated = true
    val view = inflater.inflate(R.layout.ys_fragment_talk_layout, null)
    unbinder = ButterKnife.bind(this, view)

    talkBtn.setOnTouchListener(object : View.OnTouchListener {
      override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Outside OPERATING the touch is not consumed, so presses during requesting or failed
        // states send no mode check.
        if (operationInfo?.operationStatus != OperationStatus.OPERATING) {
          return false
        }
        val action = event?.action
        if (action == MotionEvent.ACTION_DOWN) {
          talkHint.setText(R.string.liveplay_up_listen)
          talkListener?.onTalkTransportModeCheck(true)
          talkBtn.setBackgroundResource(R.drawable.anim_talk_switch_btn)
          // Started only when the new background is an AnimationDrawable; any other drawable stays
          // static.
          val animation = talkBtn.background
          if (animation is AnimationDrawable) {
            animation.start()
          }

          talkWave.setBackgroundResource(R.drawable.anim_talking)
          val waveAnimation = talkWave.background
          if (waveAnimation is AnimationDrawable) {
            waveAnimation.start()
          }

          // Records a statistics event for the press.
          HikStat.onEvent(18260)
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
          talkHint.setText(R.string.liveplay_press_to_talk)
          talkListener?.onTalkTransportModeCheck(false)
          talkBtn.setBackgroundResource(R.drawable.playview_talk_btn_01)
          talkWave.setBackgroundResource(R.drawable.playview_talk_soundwave_light)
        }

        // Consuming ACTION_DOWN is what lets the later UP and CANCEL events reach this listener.
        return true
      }
    })

    // Applies any OperationInfo that was set before the view existed, now that viewCreated is
    // true.
    updateOperationInfo()
    return view
  }

  @OnClick(R.id.talk_close, R.id.talk_status_retry)
  fun operationClick(view: View) {
    val id = view.id

    if (id == R.id.talk_close) {
      talkListener?.onTalkClose()
    } else if (id == R.id.talk_status_retry) {
      talkListener?.onTalkFailRetry()
    }
  }

  /**
   * Only stores the info; updateOperationInfo must be called afterwards to redraw.
   */
  override fun setOperationInfo(operationInfo: OperationInfo) {
    this.operationInfo = operationInfo
  }

  override fun setTalkOperationListener(talkOperationListener: TalkOperationListener) {
    talkListener = talkOperationListener
  }

  override fun updateOperationInfo() {
    if (!viewCreated) {
      return
    }

    // A null OperationInfo or any other status matches no branch and leaves the views as they are.
    if (operationInfo?.operationStatus == OperationStatus.REQUESTING) {
      talkRetry.visibility = View.GONE
      talkHint.setText(R.string.liveplay_talking_wait)
      // The wait text is set but kept hidden while requesting.
      talkHint.visibility = View.INVISIBLE

      talkBtn.setBackgroundResource(R.drawable.playview_talk_btn_grey)
      talkWave.setBackgroundResource(R.drawable.playview_talk_wait_1)
    } else if (operationInfo?.operationStatus == OperationStatus.OPERATING) {
      talkRetry.visibility = View.GONE
      talkHint.setText(R.string.liveplay_press_to_talk)
      talkHint.visibility = View.VISIBLE

      talkBtn.setBackgroundResource(R.drawable.playview_talk_btn_01)
      talkWave.setBackgroundResource(R.drawable.playview_talk_soundwave_light)
    } else if (operationInfo?.operationStatus == OperationStatus.FAIL) {
      talkHint.visibility = View.VISIBLE

      val resultCode = operationInfo?.resultCode
      // These four result codes show the talking-now hint without retry; any other code, or a null
      // code, shows the failure text with retry visible.
      if (resultCode != null && resultCode == 361010
        || resultCode != null && resultCode == 380077
        || resultCode != null && resultCode == 460010
        || resultCode != null && resultCode == 560301
      ) {
        talkHint.setText(R.string.liveplay_talking_now_hint)
        talkRetry.visibility = View.GONE
      } else {
        talkHint.setText(R.string.liveplay_talking_fail)
        talkRetry.visibility = View.VISIBLE
      }

      // Both failure outcomes grey out the button.
      talkBtn.setBackgroundResource(R.drawable.playview_talk_btn_grey)
      talkWave.setBackgroundResource(R.drawable.playview_talk_soundwave)
    }
  }

  override fun onDestroyView() {
    viewCreated = false
    unbinder?.unbind()
    unbinder = null
    super.onDestroyView()
  }
}
