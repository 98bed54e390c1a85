package com.videogo.liveplay.operation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.videogo.liveplay.R
import com.videogo.main.AppManager
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.play.component.base.item.OperationStatus
import com.videogo.play.component.base.item.OperationType
import com.videogo.stat.HikStat
import com.videogo.util.CommonUtils
import kotlin.Lazy

class YsLiveOperationViewHolder(val activity: BasePlayerActivity) : YsOperationViewHolder {
    lateinit var landscapeView: LandscapeView
    lateinit var playView: PlayView
    lateinit var handlerLazy: Lazy<Handler>
    var listener: YsLiveOperationListener? = null
    var currentOrientation = 0
    var assistantScreenChanged = false
    var playbackEnabled = false
    var operationVisible = false

    inner class LandscapeView {
        var rootView: View? = null
        var bottomPanel: View? = null
        var bottomBar: View? = null
        @BindView(R.id.land_operation_1)
        lateinit var operationBtn1: ImageView
        @BindView(R.id.land_operation_2)
        lateinit var operationBtn2: ImageView
        @BindView(R.id.land_operation_3)
        lateinit var operationBtn3: ImageView
        @BindView(R.id.land_capture)
        lateinit var capture: ImageView
        @BindView(R.id.land_record)
        lateinit var record: ImageView
        var alarmContent: View? = null
        var fecAdapter: FecContentAdapter? = null
        val rightAdapter: RightOperationAdapter = RightOperationAdapter()
        var dupleTalkView: View? = null
        @BindView(R.id.land_video_level)
        lateinit var videoLevel: ImageView
        @BindView(R.id.land_multi_window)
        lateinit var multiWindow: ImageView

        var fecTop: TextView? = null
        var fecWall: TextView? = null
        var fecContent: RecyclerView? = null
        var fecClose: ImageView? = null
        var hintText: TextView? = null
        var hintText2: TextView? = null
        var shareIcon: ImageView? = null
        var backIcon: ImageView? = null
        var expandIcon: ImageView? = null
        var ivLinkBtn: ImageView? = null
        @BindView(R.id.fec_vs)
        lateinit var fecVs: ViewStub

        var animating = false
        var hidePending = false

        /**
         * Capture, record, video level and multi-window return early, so they never reach the
         * three operation buttons or rightAdapter. Talk, fish-eye and PTZ update their own view
         * first and then fall through to both.
         */
        fun updateOperationInfo(operationInfo: OperationInfo) {
            if (operationInfo.operationType == OperationType.VIDEO_LEVEL) {
                videoLevel.setImageResource(operationInfo.horizontalResId)
                videoLevel.setEnabled(operationInfo.operationStatus != OperationStatus.DISABLE)
                return
            } else if (operationInfo.operationType == OperationType.MULTI_WINDOW) {
                multiWindow.isEnabled = operationInfo.operationStatus != OperationStatus.DISABLE
                return
            } else if (operationInfo.operationType == OperationType.CAPTURE) {
                capture.isEnabled = operationInfo.operationStatus != OperationStatus.DISABLE
                capture.isSelected = operationInfo.operationStatus == OperationStatus.OPERATING
                return
            } else if (operationInfo.operationType == OperationType.RECORD) {
                record.isEnabled = operationInfo.operationStatus != OperationStatus.DISABLE
                record.isSelected = operationInfo.operationStatus == OperationStatus.OPERATING
                return
            } else if (operationInfo.operationType == OperationType.TALK && operationInfo.isDuplexTalk) {
                updateDupleTalkView(operationInfo)
            } else if (operationInfo.operationType == OperationType.TALK && !operationInfo.isDuplexTalk) {
                updateTalkView(operationInfo)
            } else if (operationInfo.operationType == OperationType.FISH_EYE) {
                updateFecView(operationInfo)
            } else if (operationInfo.operationType == OperationType.PTZ) {
                updatePtzView(operationInfo)
            }
            val operationViews: Array<ImageView> = arrayOf(operationBtn1, operationBtn2, operationBtn3)
            for (imageView in operationViews) {
                // Buttons are matched by equality with the OperationInfo in their tag. Only the
                // first matching button is updated because of the break.
                if (imageView.tag == operationInfo) {
                    imageView.setBackgroundResource(operationInfo.horizontalResId)
                    imageView.isEnabled = operationInfo.operationStatus != OperationStatus.DISABLE
                    // One-way talk also stays selected while REQUESTING or after FAIL. Every other
                    // type is selected only when OPERATING or when switchOn is set.
                    if (operationInfo.operationType == OperationType.TALK && !operationInfo.isDuplexTalk) {
                        imageView.isSelected = (operationInfo.operationStatus == OperationStatus.REQUESTING
                                || operationInfo.operationStatus == OperationStatus.OPERATING
                                || operationInfo.operationStatus == OperationStatus.FAIL)
                    } else {
                        imageView.isSelected = (operationInfo.operationStatus == OperationStatus.OPERATING || operationInfo.switchOn)
                    }
                    if (operationInfo.anim) {
                        // This must run after setBackgroundResource so it starts the new
                        // background. If that background is not an AnimationDrawable, nothing is
                        // animated.
                        val background = imageView.background as? AnimationDrawable
                        background?.start()
                    }
                    break
                }
            }
            rightAdapter.updateOperationInfo(operationInfo)
        }

        private fun updateFecView(info: OperationInfo) {
            if (info.operationStatus == OperationStatus.OPERATING) {
                // A ViewStub can be inflated only once, so the fish-eye panel is built on the
                // first OPERATING update and reused after that.
                if (bottomBar == null) {
                    bottomBar = fecVs.inflate()
                    bottomPanel = bottomBar?.findViewById(R.id.fec_land_rl)
                    alarmContent = bottomBar?.findViewById(R.id.fec_place_layout)
                    fecTop = bottomBar?.findViewById(R.id.fec_top) as TextView?
                    fecWall = bottomBar?.findViewById(R.id.fec_wall)
                    fecContent = bottomBar?.findViewById(R.id.fec_content)
                    fecClose = bottomBar?.findViewById(R.id.fec_close)
                    fecContent?.layoutManager = GridLayoutManager(activity, 2)
                    fecAdapter = FecContentAdapter()
                    fecContent?.adapter = fecAdapter
                }
                // Listeners are set again on every update so that they capture the latest info
                // instead of the info from when the panel was first inflated.
                bottomBar?.setOnClickListener {
                    // The ceiling tag (3) wins if it is set, otherwise the wall tag is used. If
                    // neither tag was ever set, the click does nothing.
                    val fecPlace: Int = (if (fecTop?.tag == 3) fecTop else fecWall)?.tag as? Int
                        ?: return@setOnClickListener
                    fecAdapter?.apply {
                        val correctType = if (fecPlace == 3) info.fecCeilingCorrectType else info.fecWallCorrectType
                        setFecCorrectInfo(correctType, fecPlace, info.fecCorrect)
                    }
                }
                fecClose?.setOnClickListener {
                    listener?.onVirtualModeClick(info.fecCoverType, false)
                    showBottomPanel()
                }
                val placeListener = View.OnClickListener { view ->
                    if (view.tag == 3) {
                        fecTop?.textSize = 22F
                        fecWall?.textSize = 14F
                        fecAdapter?.setFecCorrectInfo(info.fecCeilingCorrectType, 3, info.fecCorrect)
                    } else {
                        fecTop?.textSize = 14F
                        fecWall?.textSize = 22F
                        fecAdapter?.setFecCorrectInfo(info.fecWallCorrectType, 1, info.fecCorrect)
                    }
                }
                fecTop?.setOnClickListener(placeListener)
                fecWall?.setOnClickListener(placeListener)
                // The ceiling/wall choice is offered only when both correct types are non-zero.
                // Otherwise it is hidden and the tags are left as they were.
                if (info.fecCeilingCorrectType == 0 || info.fecWallCorrectType == 0) {
                    alarmContent?.visibility = View.GONE
                } else {
                    // Tags mark the mount place: 3 for ceiling, 1 for wall.
                    fecTop?.tag = 3
                    fecWall?.tag = 1
                    alarmContent?.visibility = View.VISIBLE
                }
                val fecValue: Int
                // Any fecPlace other than 3 takes the wall correct type, but it is still passed on
                // unchanged. For example, a fecPlace of 1 selects fecWallCorrectType and 1.
                if (info.fecPlace == 3) {
                    fecTop?.textSize = 22F
                    fecWall?.textSize = 14F
                    fecValue = info.fecCeilingCorrectType
                } else {
                    fecTop?.textSize = 14F
                    fecWall?.textSize = 22F
                    fecValue = info.fecWallCorrectType
                }
                fecAdapter?.setFecCorrectInfo(fecValue, info.fecPlace, info.fecCorrect)
                // The bottom panel is not shown again while currentOrientation is 3.
                if (currentOrientation != 3) {
                    showBottomPanel()
                }
            } else {
                // Any status other than OPERATING slides the fish-eye panel out, whether or not it
                // was inflated.
                animateSlideOut()
            }
        }


        /**
         * root_view has no branch in viewClick. Binding it still attaches a click listener, so its
         * taps are consumed with no action.
         */
        @OnClick(
            R.id.root_view,
            R.id.land_liveplay_play,
            R.id.land_liveplay_sound,
            R.id.land_right_container,
            R.id.land_more,
            R.id.land_video_level,
            R.id.land_capture,
            R.id.land_record,
            R.id.land_operation_1,
            R.id.land_operation_2,
            R.id.land_operation_3,
            R.id.land_land_playback,
            R.id.land_multi_window,
            R.id.land_liveplay_back,
            R.id.video_level_low,
            R.id.video_level_normal,
            R.id.video_level_high,
            R.id.video_level_super,
            R.id.video_level_extreme_clear,
            R.id.video_share_friend
        )
        fun viewClick(view: View) {
            when (view.id) {
                R.id.land_liveplay_play -> listener?.onPlayBtnClick()
                R.id.land_liveplay_sound -> listener?.onSoundBtnClick()
                R.id.land_more -> showRightOperationView(null)
                R.id.land_right_container -> showLandRightLayout()
                R.id.land_video_level -> {
                    val operationInfo: OperationInfo = view.tag as? OperationInfo ?: return
                    showRightOperationView(operationInfo)
                }
                // Quality indexes run from 0 (low) to 4 (extreme clear). Each choice closes back
                // to the right layout. The stat event sent depends on whether netMode is 13.
                // Extreme clear and friend share send no event.
                R.id.video_level_low -> {
                    listener?.onQualitySelect(0)
                    showLandRightLayout()
                    if (AppManager.getInstance().netMode == 13) {
                        HikStat.onEvent(18225)
                    } else {
                        HikStat.onEvent(18229)
                    }
                }
                R.id.video_level_normal -> {
                    listener?.onQualitySelect(1)
                    showLandRightLayout()
                    if (AppManager.getInstance().netMode == 13) {
                        HikStat.onEvent(18224)
                    } else {
                        HikStat.onEvent(18228)
                    }
                }
                R.id.video_level_high -> {
                    listener?.onQualitySelect(2)
                    showLandRightLayout()
                    if (AppManager.getInstance().netMode == 13) {
                        HikStat.onEvent(18223)
                    } else {
                        HikStat.onEvent(18227)
                    }
                }
                R.id.video_level_super -> {
                    listener?.onQualitySelect(3)
                    showLandRightLayout()
                    if (AppManager.getInstance().netMode == 13) {
                        HikStat.onEvent(18222)
                    } else {
                        HikStat.onEvent(18226)
                    }
                }
                R.id.video_level_extreme_clear -> {
                    listener?.onQualitySelect(4)
                    showLandRightLayout()
                }
                R.id.video_share_friend -> {
                    listener?.onFriendShareSelect()
                    showLandRightLayout()
                }
                R.id.land_liveplay_back -> listener?.onBackBtnClick()
                R.id.land_capture -> listener?.onCaptureClick()
                R.id.land_record -> listener?.onRecordClick()
                R.id.land_operation_1,
                R.id.land_operation_2,
                R.id.land_operation_3 -> {
                    // A button without an OperationInfo tag is ignored. A DISABLE status is
                    // checked here as well, because the view may still receive clicks. Types not
                    // listed below do nothing.
                    val operationInfo = view.tag as? OperationInfo ?: return
                    if (operationInfo.operationStatus == OperationStatus.DISABLE) {
                        return
                    }
                    when (operationInfo.operationType) {
                        OperationType.PRIVACY -> listener?.onPrivacyClick()
                        OperationType.PTZ -> listener?.onPtzClick()
                        OperationType.TALK -> listener?.onTalkClick()
                        OperationType.MICROSCOPE -> listener?.onMicroscopeClick()
                        OperationType.ALARM -> listener?.onAlarmBtnClick()
                        OperationType.LIGHT -> listener?.onLightClick()
                        OperationType.FISH_EYE -> {
                            listener?.onFishEyeClick()
                            HikStat.onEvent(18288)
                        }
                        OperationType.PRIVATE_CLOUD -> listener?.onPrivateCloudClick()
                        OperationType.REMOTE_QUIET -> listener?.onRemoteQuietClick()
                        else -> {}
                    }
                }
                R.id.land_multi_window -> listener?.onMultiWindowClick()
                // This is ignored unless playbackEnabled is set. After the timeline is opened, the
                // operation view is hidden.
                R.id.land_land_playback -> if (playbackEnabled) {
                    listener?.onShowTimeLine()
                    hideOperationView()
                }
            }
        }

        fun slideOutPanel() {
            // Cleared before the guards, so a pending hide is dropped even when no animation
            // starts.
            hidePending = false
            // This guard stops overlapping slides and skips a talk view that is already gone. The
            // animating flag is not cleared in this method.
            if (animating || dupleTalkView?.visibility == View.GONE) return
            animating = true
            val dupleTalkAnimator = dupleTalkView?.let {
                // Slides the duplex talk view 200 dp to the right, for example 600 px at density
                // 3, over 400 ms.
                ObjectAnimator.ofFloat(
                    it, View.TRANSLATION_X,
                    0f, CommonUtils.dip2px(activity, 200f).toFloat()
                )
            }
            dupleTalkAnimator?.setDuration(400)?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {}

                // The mode switches only when the slide finishes. A cancelled slide leaves the
                // mode unchanged.
                override fun onAnimationEnd(animator: Animator) {
                    applyMode(0)
                }

                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationStart(animator: Animator) {}
            })
            dupleTalkAnimator?.start()
        }
    }
}
