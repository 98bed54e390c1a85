package com.videogo.liveplay.operation

import android.animation.Animator
import android.view.View
import android.view.ViewStub
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.videogo.liveplay.R
import com.videogo.liveplay.widget.PlayDragLayout
import com.videogo.liveplay.widget.PlayOperationLayout
import com.videogo.liveplay.widget.PtzControlCircle
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.play.component.base.item.OperationType
import com.videogo.playerdata.live.PlayQualityInfo
import com.videogo.stat.HikStat
import com.videogo.widget.common.SelectMenuDialog

class YsLiveOperationViewHolder : YsOperationViewHolder {

    val playView: YsLiveOperationViewHolder.PlayView = PlayView()
    /**
     * A single stored instance, so whatever schedules the auto-hide can cancel that same object.
     * It hides both the video-level panel and the play view UI.
     */
    val autoHide = Runnable { hideVideoLevelContent(); playView.hideUi() }

    var listener: YsLiveOperationListener? = null
    var isPrivacy: Boolean = false

    inner class ControlView(view: View) : YsLiveControlAdapter.OnOperationListener {

        @BindView(2131427652)
        lateinit var mPlayDragLayout: PlayDragLayout

        @BindView(2131428403)
        lateinit var operationLayout: PlayOperationLayout

        val controlAdapter: YsLiveControlAdapter
        var qualityDialog: SelectMenuDialog? = null

        override fun onLinkOperationShow(anchor: View) {
            listener?.onLinkOperationShow(anchor)
        }

        override fun onOperationClick(operationInfo: OperationInfo) {
            when (operationInfo.operationType) {
                OperationType.LINK -> {
                    HikStat.onEvent(18466)
                    listener?.onLinkClick()
                }
                OperationType.CAPTURE -> {
                    HikStat.onEvent(18166)
                    listener?.onCaptureClick()
                }
                OperationType.RECORD -> {
                    HikStat.onEvent(18167)
                    listener?.onRecordClick()
                }
                // Privacy and the types below it, except VIDEO_LEVEL, forward the click without a
                // stat event.
                OperationType.PRIVACY -> listener?.onPrivacyClick()
                OperationType.PTZ -> {
                    HikStat.onEvent(18168)
                    listener?.onPtzClick()
                }
                OperationType.TALK -> {
                    HikStat.onEvent(18169)
                    listener?.onTalkClick()
                }
                OperationType.MICROSCOPE -> listener?.onMicroscopeClick()
                OperationType.FISH_EYE -> listener?.onFishEyeClick()
                OperationType.MULTI_WINDOW -> listener?.onMultiWindowClick()
                OperationType.ALARM -> listener?.onAlarmBtnClick()
                OperationType.LIGHT -> listener?.onLightClick()
                OperationType.VIDEO_LEVEL -> {
                    HikStat.onEvent(18170)
                    // Copies into a new list so the sort below never reorders operationInfo's own
                    // list. A null list gives an empty array and an empty dialog.
                    val videoQualities = ArrayList<PlayQualityInfo>()
                    operationInfo.videoQualityList?.let {
                        videoQualities.addAll(it)
                    }

                    val qualityArray = arrayOfNulls<String>(videoQualities.size)
                    // Stays -1 when the current level is absent from the list, so the dialog opens
                    // with no row marked.
                    var selectedMenu = -1
                    // Highest quality first
                    videoQualities.sortWith(Comparator { source, sink ->
                        if (source.videoLevel > sink.videoLevel) {
                            -1
                        } else if (source.videoLevel.toInt() == sink.videoLevel.toInt()) {
                            0
                        } else {
                            1
                        }
                    })
                    for ((index, quality) in videoQualities.withIndex()) {
                        // If several entries share the current level, the last one (the lowest
                        // row) becomes the selection.
                        if (operationInfo.videoLevel == quality.videoLevel) {
                            selectedMenu = index
                        }
                        // Levels outside 0..4 get an empty label but still take up a row.
                        qualityArray[index] = when (quality.videoLevel) {
                            0 -> activity.getString(R.string.quality_flunet)
                            1 -> activity.getString(R.string.quality_balanced)
                            2 -> activity.getString(R.string.quality_hd)
                            3 -> activity.getString(R.string.quality_super_hd)
                            4 -> activity.getString(R.string.quality_extreme_clear)
                            else -> ""
                        }
                    }
                    // Each click builds a new dialog and overwrites the reference to the previous
                    // one.
                    qualityDialog = SelectMenuDialog(activity, true, null, qualityArray, true,
                        object : SelectMenuDialog.OnSelectListener {

                            override fun onSelect(menu: SelectMenuDialog?, position: Int) {
                                menu?.dismiss()
                                // position indexes the sorted list, which matches the row order of
                                // qualityArray.
                                val qualityItem = videoQualities[position]
                                listener?.onQualitySelect(qualityItem.videoLevel)

                                // Only levels 0–3 send a stat event. Level 4 and any other level
                                // are forwarded without one.
                                when (qualityItem.videoLevel.toInt()) {
                                    0 -> HikStat.onEvent(18220)
                                    1 -> HikStat.onEvent(18221)
                                    2 -> HikStat.onEvent(18219)
                                    3 -> HikStat.onEvent(18218)
                                }
                            }
                        })
                    qualityDialog?.setSelectMenu(selectedMenu, ContextCompat.getColor(activity, R.color.liveplay_select_color))
                    qualityDialog?.setOnDismissListener { }
                    qualityDialog?.show()
                }
                OperationType.PRIVATE_CLOUD -> listener?.onPrivateCloudClick()
                OperationType.FLOW_STATISTIC -> listener?.onFlowStatisticClick()
                OperationType.REMOTE_QUIET -> listener?.onRemoteQuietClick()
            }
        }

        init {
            // Must run first, because operationLayout and mPlayDragLayout are lateinit and are
            // only filled by the binding.
            ButterKnife.bind(this, view)

            controlAdapter = YsLiveControlAdapter(activity)
            controlAdapter.setOnOperationListener(this)
            // Unchecked cast. It relies on YsLiveControlAdapter being usable as an adapter of the
            // base ViewHolder type.
            operationLayout.setAdapter(controlAdapter as PlayOperationLayout.Adapter<PlayOperationLayout.ViewHolder>)
            mPlayDragLayout.setCheckScrollListener(object : PlayDragLayout.CheckScrollListener {

                override fun shouldIntercept(up: Boolean): Boolean {
                    // Whether the drag layout intercepts a vertical scroll depends entirely on
                    // changeWindowSize for that direction.
                    return changeWindowSize(up)
                }
            })
        }
    }

    inner class LandscapeView(val itemView: View) {

        @BindView(2131428513)
        lateinit var normalOperationView: RelativeLayout

        @BindView(2131428516)
        lateinit var titleRl: RelativeLayout

        @BindView(2131428503)
        lateinit var operationContent: View

        @BindView(2131428014)
        lateinit var operationBtn3: ImageView

        @BindView(2131428013)
        lateinit var operationBtn2: ImageView

        @BindView(2131428012)
        lateinit var operationBtn1: ImageView

        @BindView(2131428015)
        lateinit var ptzVs: ViewStub

        @BindView(2131428011)
        lateinit var multiWindow: ImageView

        @BindView(2131428010)
        lateinit var landMore: ImageView

        @BindView(2131428020)
        lateinit var videoLevel: ImageView

        @BindView(2131428507)
        lateinit var rightVideoShareContent: View

        @BindView(2131428019)
        lateinit var talkVs: ViewStub

        @BindView(2131428016)
        lateinit var record: ImageView

        @BindView(2131428002)
        lateinit var capture: ImageView

        @BindView(2131428009)
        lateinit var playSound: ImageView

        @BindView(2131428008)
        lateinit var playBtn: ImageView

        @BindView(2131428504)
        lateinit var rightRootLayout: RelativeLayout

        @BindView(2131428506)
        lateinit var videoLevelContent: View

        @BindView(2131428007)
        lateinit var landLiveplayBack: ImageView

        @BindView(2131428003)
        lateinit var playName: TextView

        @BindView(2131428005)
        lateinit var fecVs: ViewStub

        @BindView(2131428006)
        lateinit var landLandPlayback: LinearLayout

        @BindView(2131428514)
        lateinit var operationViewRl: RelativeLayout

        @BindView(2131428502)
        lateinit var rightOperation: RecyclerView

        @BindView(2131428004)
        lateinit var dupleTalkVs: ViewStub

        @BindView(2131428017)
        lateinit var landRightContainer: View

        @BindView(2131428018)
        lateinit var landRightLayout: View

        @BindView(2131427993)
        lateinit var ivPlayBack: ImageView

        @BindView(2131428872)
        lateinit var tvPlayBack: TextView

        @BindView(2131428903)
        lateinit var videoLevelExtremeClear: TextView

        @BindView(2131428907)
        lateinit var videoLevelSuper: TextView

        @BindView(2131428904)
        lateinit var videoLevelHigh: TextView

        @BindView(2131428906)
        lateinit var videoLevelNormal: TextView

        @BindView(2131428905)
        lateinit var videoLevelLow: TextView

        @BindView(2131428910)
        lateinit var videoShareFriend: View

        val rightAdapter: YsLiveOperationViewHolder.RightOperationAdapter
        var loadingAnimation: RotateAnimation? = null
        var isJustCapture: Boolean = false
        var isAnimating: Boolean = false
        var isNeedHideWindow: Boolean = false

        internal var fecAdapter: YsLiveOperationViewHolder.FecContentAdapter? = null
        var fadeInAnimator: Animator? = null
        var fadeOutAnimator: Animator? = null

        internal var fecTop: TextView? = null
        internal var fecWall: TextView? = null
        internal var fecContent: RecyclerView? = null

        var dupleTalkVolumeProgressTv: TextView? = null
        var dupleTalkVolumeSeekBar: SeekBar? = null

        var talkLayout: View? = null
        var talkCloseBtn: ImageView? = null
        var talkMicBtn: ImageView? = null
        var talkTipTv: TextView? = null
        var talkStatusTv: TextView? = null
        var leftIcon: ImageView? = null
        var centerIcon: ImageView? = null
        var rightIcon: ImageView? = null
        var isTalkShown: Boolean = false

        var bottomLayout: View? = null
        var bottomIcon: ImageView? = null
        var bottomTitleTv: TextView? = null
        var bottomHintTv: TextView? = null
        var bottomLeftBtn: ImageView? = null
        var bottomCenterBtn: ImageView? = null
        var bottomRightBtn: ImageView? = null
        var bottomBtnLayout: LinearLayout? = null
        var isBottomShown: Boolean = false

        var topLayout: View? = null
        var middleLayout: View? = null
        var fecLayout: View? = null

        var ptzIcon: ImageView? = null
        var ptzLayout: View? = null
        var ptzCloseBtn: ImageView? = null
        var ptzZoomInBtn: ImageView? = null
        var ptzZoomOutBtn: ImageView? = null
        var ptzControlCircle: PtzControlCircle? = null
        var ptzUpArrow: ImageView? = null
        var ptzDownArrow: ImageView? = null
        var ptzLeftArrow: ImageView? = null
        var ptzRightArrow: ImageView? = null

        init {
            // Both flags start out true before any view is bound.
            isJustCapture = true
            isAnimating = true
            // Must precede every use of the @BindView fields below, because they are lateinit.
            ButterKnife.bind(this, itemView)

            // The right-side operations are laid out two per row.
            rightOperation.layoutManager = GridLayoutManager(activity, 2)
            rightAdapter = RightOperationAdapter()
            rightOperation.adapter = rightAdapter

            // One full turn about the view's own centre (pivot 0.5, 0.5 relative to self).
            loadingAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f)
            // One turn every 1000 ms, restarting from 0° forever until it is cancelled or cleared.
            loadingAnimation?.duration = 1000
            loadingAnimation?.repeatCount = Animation.INFINITE
            loadingAnimation?.repeatMode = Animation.RESTART
        }
    }
}
