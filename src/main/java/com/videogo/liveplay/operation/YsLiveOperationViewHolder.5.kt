package com.videogo.liveplay.operation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Handler
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.videogo.liveplay.R
import com.videogo.liveplay.widget.PtzControlCircle
import com.videogo.util.CommonUtils
import kotlin.Lazy

class YsLiveOperationViewHolder : YsOperationViewHolder {
    var listener: YsLiveOperationListener? = null
    private var isActive = false
    var controlsVisible = false
    private var currentOrientation = 0
    private lateinit var handlerLazy: Lazy<Handler>
    private var isLocked = false
    lateinit var controlView: ControlView
    lateinit var landscapeView: LandscapeView
    lateinit var businessView: BusinessView
    lateinit var otherView: OtherView
    lateinit var operationRunnable: Runnable

    inner class LandscapeView(val itemView: View) {
        @BindView(2131428513)
        lateinit var normalOperationView: RelativeLayout

        @BindView(2131428516)
        lateinit var titleRl: RelativeLayout

        @BindView(2131428504)
        lateinit var rightRootLayout: RelativeLayout

        @BindView(2131428507)
        lateinit var rightVideoShareContent: View

        @BindView(2131428502)
        lateinit var rightOperation: RecyclerView

        @BindView(2131428514)
        lateinit var operationViewRl: RelativeLayout

        @BindView(2131428003)
        lateinit var playName: TextView

        @BindView(2131428006)
        lateinit var landLandPlayback: LinearLayout

        @BindView(2131428012)
        lateinit var operationBtn1: ImageView

        @BindView(2131428013)
        lateinit var operationBtn2: ImageView

        @BindView(2131428014)
        lateinit var operationBtn3: ImageView

        @BindView(2131427993)
        lateinit var ivPlayBack: ImageView

        @BindView(2131428872)
        lateinit var tvPlayBack: TextView

        @BindView(2131428007)
        lateinit var landLiveplayBack: ImageView

        @BindView(2131428008)
        lateinit var playBtn: ImageView

        @BindView(2131428009)
        lateinit var playSound: ImageView

        @BindView(2131428011)
        lateinit var multiWindow: ImageView

        @BindView(2131428503)
        lateinit var operationContent: View

        @BindView(2131428020)
        lateinit var videoLevel: ImageView

        @BindView(2131428910)
        lateinit var videoShareFriend: View

        @BindView(2131428506)
        lateinit var videoLevelContent: View

        @BindView(2131428016)
        lateinit var record: ImageView

        @BindView(2131428002)
        lateinit var capture: ImageView

        @BindView(2131428010)
        lateinit var landMore: ImageView

        @BindView(2131428906)
        lateinit var videoLevelNormal: TextView

        @BindView(2131428905)
        lateinit var videoLevelLow: TextView

        @BindView(2131428904)
        lateinit var videoLevelHigh: TextView

        @BindView(2131428907)
        lateinit var videoLevelSuper: TextView

        @BindView(2131428903)
        lateinit var videoLevelExtremeClear: TextView

        @BindView(2131428015)
        lateinit var ptzVs: ViewStub

        @BindView(2131428019)
        lateinit var talkVs: ViewStub

        @BindView(2131428004)
        lateinit var dupleTalkVs: ViewStub

        @BindView(2131428005)
        lateinit var fecVs: ViewStub

        /**
         * Views from here down are nullable and are always reached through safe calls, so methods
         * quietly skip views that have not been assigned.
         */
        private var fadeOutAnimator: Animator? = null
        private var fadeInAnimator: Animator? = null
        var bottomView: View? = null
        var ptzControlCircle: PtzControlCircle? = null
        var ivSnapshot: ImageView? = null
        var hintText: TextView? = null
        var statusText: TextView? = null
        var ivRecordSide: ImageView? = null
        var extraIcon: ImageView? = null
        var dupleTalkView: View? = null
        var dupleTalkVolumeProgressTv: TextView? = null
        var dupleTalkVolumeSeekBar: SeekBar? = null
        var hintText2: TextView? = null
        private var rootView: View? = null
        var collectionIcon: ImageView? = null
        var shareIcon: ImageView? = null
        private var leftPanelVisible = false
        var leftPanelHiding = false
        var bottomPanel: View? = null
        var hidePending = false
        var animating = false
        var collectPending = false

        /**
         * Does nothing while ptzControlCircle is null.
         */
        fun setControlCircleLimit(direction: Int) {
            ptzControlCircle?.setEndDirection(direction)
        }

        fun showSidePanel() {
            // The slide is skipped when currentOrientation is already 4, but applyMode(4) still
            // runs every time.
            if (currentOrientation != 4) {
                // Starts 200dp to the right and slides to 0 over 400 ms, e.g. 600px at density
                // 3.0.
                val animator = ObjectAnimator.ofFloat(
                    bottomView,
                    View.TRANSLATION_X,
                    CommonUtils.dip2px(activity, 200f).toFloat(),
                    0f
                )
                animator?.duration = 400
                animator?.start()
            }
            applyMode(4)
        }

        fun hideSidePanel() {
            // With no bottomView there is no slide and the mode is left unchanged.
            val view = bottomView ?: return
            val animator = ObjectAnimator.ofFloat(
                view,
                View.TRANSLATION_X,
                0f,
                CommonUtils.dip2px(activity, 200f).toFloat()
            )
            animator?.duration = 400
            animator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {}

                // The mode goes back to 0 only once the panel has fully slid out.
                override fun onAnimationEnd(animation: Animator?) {
                    applyMode(0)
                }

                override fun onAnimationCancel(animation: Animator?) {}

                override fun onAnimationRepeat(animation: Animator?) {}
            })
            animator?.start()
        }

        /**
         * Repeat calls while the panel is visible do nothing.
         */
        fun showLeftPanel() {
            if (leftPanelVisible) return
            this.leftPanelVisible = true
            // Clearing the hiding flag lets the next hideLeftPanel run its slide.
            this.leftPanelHiding = false
            val animator = ObjectAnimator.ofFloat(
                rootView,
                View.TRANSLATION_X,
                CommonUtils.dip2px(activity, 200f).toFloat(),
                0f
            )
            animator?.duration = 400
            // The mode is applied before the slide starts, so it is already in effect while the
            // panel moves in.
            applyMode(2)
            animator?.start()
        }

        /**
         * leftPanelVisible is cleared before the early return, so a later showLeftPanel is never
         * blocked even when no slide runs here.
         */
        fun hideLeftPanel() {
            leftPanelVisible = false
            if (leftPanelHiding || rootView?.visibility == View.GONE) {
                return
            }
            // Only showLeftPanel clears this flag, so repeated hides are no-ops until the panel is
            // shown again.
            leftPanelHiding = true
            rootView?.let {
                val animator = ObjectAnimator.ofFloat(
                    it,
                    View.TRANSLATION_X,
                    0f,
                    CommonUtils.dip2px(activity, 200f).toFloat()
                )
                animator?.duration = 400
                animator?.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator?) {}

                    // The mode resets only after the 400 ms slide finishes, not when hiding
                    // starts.
                    override fun onAnimationEnd(animation: Animator?) {
                        applyMode(0)
                    }

                    override fun onAnimationCancel(animation: Animator?) {}

                    override fun onAnimationRepeat(animation: Animator?) {}
                })
                animator?.start()
            }
        }

        fun changeCollectStatus(success: Boolean) {
            // Stops any animation still running on the icon before it shows the result.
            collectionIcon?.clearAnimation()
            if (success) {
                collectionIcon?.setImageResource(R.drawable.playview_icon_collection_sucess)
            } else {
                collectionIcon?.setImageResource(R.drawable.playview_icon_collection_fault)
            }
            // The success or failure icon stays for 1500 ms. Then the default icon returns and
            // collectPending is cleared, allowing another collect action.
            collectionIcon?.postDelayed(object : Runnable {
                override fun run() {
                    collectPending = false
                    collectionIcon?.setImageResource(R.drawable.playview_icon_collection)
                }
            }, 1500)
        }

        fun showRightPanel() {
            // hidePending blocks repeat calls. Nothing in this class clears it, so later calls
            // stay no-ops until other code resets it.
            if (hidePending) return
            this.hidePending = true
            this.animating = false
            val animator = ObjectAnimator.ofFloat(
                dupleTalkView,
                View.TRANSLATION_X,
                CommonUtils.dip2px(activity, 200f).toFloat(),
                0f
            )
            animator?.duration = 400
            applyMode(5)
            animator?.start()
        }

        /**
         * There is no guard here, so every call restarts the slide and applies mode 3 again.
         */
        fun showBottomPanel() {
            val animator = ObjectAnimator.ofFloat(
                bottomPanel,
                View.TRANSLATION_X,
                CommonUtils.dip2px(activity, 200f).toFloat(),
                0f
            )
            animator?.duration = 400
            applyMode(3)
            animator?.start()
        }

        // Slides the right layout out of view, then resets the mode
        fun showLandRightLayout() {
            // Built once and reused on later calls, so the end listener is attached only once.
            // Cancelling fadeInAnimator first keeps the two slides from driving landRightLayout at
            // the same time; on Android a cancelled animator still reaches onAnimationEnd, so
            // applyMode(0) also runs then.
            if (fadeOutAnimator == null) {
                fadeOutAnimator = ObjectAnimator.ofFloat(
                    landRightLayout,
                    View.TRANSLATION_X,
                    0f, CommonUtils.dip2px(activity, 200f).toFloat()
                )
                fadeOutAnimator?.duration = 400
                fadeOutAnimator?.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator?) {}

                    override fun onAnimationEnd(animation: Animator?) {
                        applyMode(0)
                    }

                    override fun onAnimationCancel(animation: Animator?) {}

                    override fun onAnimationRepeat(animation: Animator?) {}
                })
            }
            fadeInAnimator?.cancel()
            fadeOutAnimator?.start()
        }

        @BindView(2131428017)
        lateinit var landRightContainer: View

        @BindView(2131428018)
        lateinit var landRightLayout: View
    }
}
