/*
 * Drives the button overlay for an incoming video doorbell call: it binds its views from the
 * activity's layout when created, fills in the alarm name, device name and an optional description
 * of a recognized person, and forwards button taps to one registered listener. Once a talk starts,
 * talkSuccess changes the status text, shows the mute button and optionally the unlock button,
 * then after a short delay swaps the answer and hang-up controls with an 800 ms animation. Taps
 * made before a listener is set only record stats and flip the local mute flag.
 */
package com.videogo.live.doorvideo.operation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.videogo.alarm.AnalysisData
import com.videogo.alarm.DoorBellPushAlarm
import com.videogo.live.R
import com.videogo.live.R2
import com.videogo.live.base.item.OperationInfo
import com.videogo.live.base.item.PlayStatus
import com.videogo.stat.HikStat
import com.videogo.widget.pickerview.lib.DensityUtil

/**
 * 可视门铃操作控制层
 */
class DoorVideoOperationViewHolder(private val mActivity: Activity) : DoorOperationViewHolder,
    View.OnClickListener {

    @BindView(R2.id.status)
    lateinit var status: TextView

    @BindView(R2.id.device_name)
    lateinit var deviceName: TextView

    @BindView(R2.id.desc)
    lateinit var desc: TextView

    @BindView(R2.id.play)
    lateinit var play: ImageView

    @BindView(R2.id.answer)
    lateinit var answer: ImageView

    @BindView(R2.id.answer_desc)
    lateinit var answerDesc: TextView

    @BindView(R2.id.answer_mask)
    lateinit var answerMask: ImageView

    @BindView(R2.id.hang_up)
    lateinit var hangUp: ImageView

    @BindView(R2.id.hang_up_desc)
    lateinit var hangUpDesc: TextView

    @BindView(R2.id.silent)
    lateinit var silent: ImageView

    @BindView(R2.id.unlock)
    lateinit var unlock: ImageView

    @BindView(R2.id.unlock_desc)
    lateinit var unlockDesc: TextView

    @BindView(R2.id.answer_layout)
    lateinit var answerLayout: FrameLayout

    /**
     * Stays null until setOperationListener is called, so every forward in onClick checks it first
     * and otherwise does nothing.
     */
    private var operationListener: DoorVideoOperationListener? = null

    /**
     * Local mute state, mirrored by the silent button's selected flag; it starts false.
     */
    private var isSilent: Boolean = false

    init {
        // Fills every BindView field from the activity's current layout, so that layout must
        // already be set and contain these ids when this holder is created.
        ButterKnife.bind(this, mActivity)
    }

    override fun initDoorVideoInfo(deviceName: String, doorVideoInfo: DoorBellPushAlarm) {
        status.text = doorVideoInfo.getAlarmName()

        val data: AnalysisData? = doorVideoInfo.getAnalysisData()
        // The description line is hidden when there is no analysis data or the name is empty;
        // otherwise the name is inserted into the localized template.
        if (data == null || TextUtils.isEmpty(data.blName)) {
            desc.visibility = View.GONE
        } else {
            desc.visibility = View.VISIBLE
            desc.text = String.format(
                mActivity.getString(R.string.live_probably_someone),
                data.blName
            )
        }
        this.deviceName.text = deviceName
    }

    @OnClick(R2.id.answer, R2.id.hang_up, R2.id.silent, R2.id.unlock, R2.id.play)
    override fun onClick(v: View) {
        val vId = v.id
        if (vId == R.id.answer) {
            HikStat.onEvent(19052)
            if (operationListener != null) operationListener!!.onAnswerClick()
        } else if (vId == R.id.hang_up) {
            if (operationListener != null) operationListener!!.onHangUpClick()
        } else if (vId == R.id.silent) {
            HikStat.onEvent(19054)
            // The listener receives the state from before the toggle: the first tap passes false,
            // then isSilent becomes true and the button shows as selected.
            if (operationListener != null) operationListener!!.onSilentClick(isSilent)
            isSilent = !isSilent
            silent.isSelected = isSilent
        } else if (vId == R.id.unlock) {
            if (operationListener != null) operationListener!!.onUnlockClick()
        } else if (vId == R.id.play) {
            if (operationListener != null) operationListener!!.onPlayClick()
        }
    }

    override fun setOperationListener(operationListener: DoorVideoOperationListener) {
        this.operationListener = operationListener
    }

    override fun updateOperationStatus(list: List<OperationInfo>) {

    }

    override fun updateOperationStatus(operationInfo: OperationInfo) {
    }

    override fun playStatusChanged(playStatus: PlayStatus) {
    }

    override fun changeLayoutFecMode(correctMode: Int) {
    }


    override fun clearPopupWindow() {
    }

    override fun updateFlowInfo(speed: Long, flowCount: Long) {
    }

    override fun updateSoundStatus(open: Boolean) {
    }

    override fun changeLayoutRatio(width: Int, height: Int) {
    }

    /**
     * Switches the overlay into the talking state; the visibility and margin changes apply at
     * once, while the button swap runs later in a posted block.
     */
    override fun talkSuccess(showUnlock: Boolean) {

        status.setText(R.string.live_door_bell_talking)
        silent.visibility = View.VISIBLE
        if (showUnlock) {
            unlock.visibility = View.VISIBLE
            unlockDesc.visibility = View.VISIBLE
            // With unlock shown, the silent button gets 5 dp margins on every side; without it,
            // margins go back to zero. Reassigning layoutParams makes the new margins take effect.
            val margin: Int = DensityUtil.dip2px(mActivity, 5f)
            val layoutParams: ViewGroup.MarginLayoutParams =
                silent.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(margin, margin, margin, margin)
            silent.layoutParams = layoutParams
        } else {
            unlock.visibility = View.GONE
            unlockDesc.visibility = View.GONE
            val layoutParams: ViewGroup.MarginLayoutParams =
                silent.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(0, 0, 0, 0)
            silent.layoutParams = layoutParams
        }
        // The 150 ms delay lets the layout changes above apply before the getX positions are read
        // for the animation.
        hangUp.postDelayed({

            // Moves the answer group from its current translation to the hang-up button's x. For
            // example, with answerLayout at x=100 and hangUp at x=300, it ends at translationX
            // 200.
            val translationAnimator: ObjectAnimator =
                ObjectAnimator.ofFloat(
                    answerLayout, "translationX", *floatArrayOf(
                        answerLayout.getTranslationX(),
                        hangUp.getX() - answerLayout.getX()
                    )
                )
            translationAnimator.setDuration(800L)

            val rotationXAnimator: ObjectAnimator =
                ObjectAnimator.ofFloat(answerLayout, "rotation", *floatArrayOf(0f, 360f))
            rotationXAnimator.setDuration(800L)

            // The answer icon fades out while the silent button fades in from fully transparent.
            val alphaAnimator: ObjectAnimator =
                ObjectAnimator.ofFloat(answer, "alpha", *floatArrayOf(1f, 0f))

            val rightAlphaAnimator: ObjectAnimator =
                ObjectAnimator.ofFloat(silent, "alpha", *floatArrayOf(0f, 1f))

            alphaAnimator.setDuration(800L)
            rightAlphaAnimator.setDuration(800L)

            // Moves the hang-up button the opposite way. Its start value is answerLayout's
            // translation, and it ends at answerLayout.x minus hangUp.x, which is -200 in the
            // example above.
            val rightTranslationAnimator: ObjectAnimator =
                ObjectAnimator.ofFloat(
                    hangUp, "translationX", *floatArrayOf(
                        answerLayout.getTranslationX(),
                        answerLayout.getX() - hangUp.getX()
                    )
                )
            rightTranslationAnimator.setDuration(800L)

            val set = AnimatorSet()
            // All five animators start together and share the same 800 ms duration, so they finish
            // together.
            set.play(translationAnimator).with(rightTranslationAnimator)
                .with(rotationXAnimator).with(alphaAnimator)
                .with(rightAlphaAnimator)
            set.addListener(object : AnimatorListenerAdapter() {
                // When the animation ends, the answer icon is hidden, hang-up's alpha is reset to
                // opaque, and the two labels are swapped to match the buttons' new places: the
                // hang-up slot now reads mute and the answer slot reads hang up.
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    answer.visibility = View.GONE
                    hangUp.alpha = 1f
                    hangUpDesc.setText(R.string.live_door_bell_mute)
                    answerDesc.setText(R.string.live_hang_up)
                }
            })
            set.start()

        }, 150L)

    }

    override fun releaseView() {
    }

    override fun showCaptureView(isCapture: Boolean, content: Bitmap) {

    }

}
