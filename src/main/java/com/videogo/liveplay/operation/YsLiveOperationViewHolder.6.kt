package com.videogo.liveplay.operation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.videogo.liveplay.R
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.play.component.base.item.OperationStatus
import com.videogo.play.component.base.item.OperationType
import com.videogo.stat.HikStat
import com.videogo.util.CommonUtils

class YsLiveOperationViewHolder : YsOperationViewHolder {
    var listener: YsLiveOperationListener? = null

    /**
     * 横屏UI
     */
    inner class LandscapeView {

        @BindView(R.id.play_name)
        lateinit var playName: TextView

        @BindView(R.id.capture)
        lateinit var capture: ImageView

        @BindView(R.id.play_sound)
        lateinit var playSound: ImageView

        @BindView(R.id.play_btn)
        lateinit var playBtn: ImageView

        @BindView(R.id.rl_title)
        lateinit var titleRl: RelativeLayout

        @BindView(R.id.tv_play_back)
        lateinit var tvPlayBack: TextView

        @BindView(R.id.operationViewRl)
        lateinit var operationViewRl: RelativeLayout

        @BindView(R.id.normal_operationView)
        lateinit var normalOperationView: RelativeLayout

        @BindView(R.id.operation_btn1)
        lateinit var operationBtn1: ImageView

        @BindView(R.id.operation_btn2)
        lateinit var operationBtn2: ImageView

        @BindView(R.id.operation_btn3)
        lateinit var operationBtn3: ImageView

        @BindView(R.id.rightRootLayout)
        lateinit var rightRootLayout: RelativeLayout

        @JvmField
        var fecContent : RecyclerView? = null

        @BindView(R.id.landRightLayout)
        lateinit var landRightLayout: View

        @BindView(R.id.landRightContainer)
        lateinit var landRightContainer: View

        @BindView(R.id.right_operation)
        lateinit var rightOperation: RecyclerView

        lateinit var rightAdapter : RightOperationAdapter

        @BindView(R.id.operation_content)
        lateinit var operationContent: View

        @BindView(R.id.right_video_share_content)
        lateinit var rightVideoShareContent: View

        @BindView(R.id.videoShareFriend)
        lateinit var videoShareFriend: View

        @BindView(R.id.videoLevelContent)
        lateinit var videoLevelContent: View

        @BindView(R.id.videoLevelLow)
        lateinit var videoLevelLow: TextView

        @BindView(R.id.videoLevelNormal)
        lateinit var videoLevelNormal: TextView

        @BindView(R.id.videoLevelHigh)
        lateinit var videoLevelHigh: TextView

        @BindView(R.id.videoLevelSuper)
        lateinit var videoLevelSuper: TextView

        @BindView(R.id.videoLevelExtremeClear)
        lateinit var videoLevelExtremeClear: TextView

        @BindView(R.id.multiWindow)
        lateinit var multiWindow: ImageView

        @BindView(R.id.talk_vs)
        lateinit var talkVs: ViewStub

        @BindView(R.id.ptz_vs)
        lateinit var ptzVs: ViewStub

        @BindView(R.id.record)
        lateinit var record: ImageView

        @BindView(R.id.land_more)
        lateinit var landMore: ImageView

        @BindView(R.id.videoLevel)
        lateinit var videoLevel: ImageView

        var fadeInAnimator: Animator? = null // 显示向左动画

        var fadeOutAnimator: Animator? = null

        var rootView : View? = null

        /**
         * Every slot is hidden first, so calling this again with a shorter list leaves no stale
         * buttons showing.
         */
        fun setOperationInfoList(operationList: List<OperationInfo>) {
            operationBtn1.visibility = View.GONE
            operationBtn2.visibility = View.GONE
            operationBtn3.visibility = View.GONE
            videoLevel.visibility = View.GONE
            multiWindow.visibility = View.GONE
            capture.visibility = View.GONE
            record.visibility = View.GONE
            var position = 0
            val operationItemViews = arrayOf(operationBtn1, operationBtn2, operationBtn3)
            val hiddenInfoList = arrayListOf<OperationInfo>()
            for (operationItem in operationList) {
                if (operationItem.operationType === OperationType.VIDEO_LEVEL) {
                    videoLevel.visibility = View.VISIBLE
                    videoLevel.tag = operationItem
                    updateOperationInfo(operationItem)
                } else if (operationItem.operationType === OperationType.MULTI_WINDOW) {
                    multiWindow.visibility = View.VISIBLE
                } else if (operationItem.operationType === OperationType.CAPTURE) {
                    capture.visibility = View.VISIBLE
                } else if (operationItem.operationType === OperationType.RECORD) {
                    record.visibility = View.VISIBLE
                } else if (operationItem.operationType == OperationType.MICROSCOPE || operationItem.operationType == OperationType.PRIVATE_CLOUD) {
                    // 横屏不展示微镜和隐私保护
                } else if (position < operationItemViews.size && (operationItem.operationType != OperationType.SHARE && operationItem.operationType != OperationType.SETTING && operationItem.operationType != OperationType.SHARE_NOTICE)) {// “分享”、“设置”等放入右侧多余栏目集合
                    operationItemViews[position].tag = operationItem
                    operationItemViews[position].visibility = View.VISIBLE
                    operationItemViews[position].setBackgroundResource(operationItem.horizontalResId)
                    operationItemViews[position].isEnabled = (operationItem.operationStatus != OperationStatus.DISABLE)
                    operationItemViews[position].isSelected = (operationItem.operationStatus == OperationStatus.OPERATING || operationItem.switchOn)
                    if (operationItem.anim) {
                        // The animation only starts when the background set above is an
                        // AnimationDrawable; any other drawable is left still.
                        val animationDrawable = operationItemViews[position].background as? AnimationDrawable
                        animationDrawable?.start()
                    }
                    position++
                } else {
                    // Items marked NOT_SUPPORT are dropped, not listed on the right. Share,
                    // setting and share-notice always land here when supported.
                    if (operationItem.operationStatus != OperationStatus.NOT_SUPPORT) {
                        hiddenInfoList.add(operationItem)
                    }
                }
            }
            rightAdapter.setOperationInfoList(hiddenInfoList)
            // Exactly one hidden item gets a single column. Any other count, including zero, gets
            // two columns.
            if (hiddenInfoList.size == 1) {
                rightOperation.layoutManager = GridLayoutManager(activity, 1)
            } else {
                rightOperation.layoutManager = GridLayoutManager(activity, 2)
            }
            rightOperation.adapter = rightAdapter
        }

        fun showRightOperationView(operationInfo: OperationInfo?) {
            // A null argument shows the general operation panel. Types other than SHARE and
            // VIDEO_LEVEL change no panel and keep what was showing.
            if (operationInfo == null) {
                operationContent.visibility = View.VISIBLE
                rightVideoShareContent.visibility = View.GONE
                videoLevelContent.visibility = View.GONE
            } else if (operationInfo.operationType == OperationType.SHARE) {
                HikStat.onEvent(18160)
                operationContent.visibility = View.GONE
                rightVideoShareContent.visibility = View.VISIBLE
                videoLevelContent.visibility = View.GONE
            } else if (operationInfo.operationType == OperationType.VIDEO_LEVEL) {
                operationContent.visibility = View.GONE
                rightVideoShareContent.visibility = View.GONE
                videoLevelContent.visibility = View.VISIBLE
                // All five level buttons are hidden first, so only levels present in
                // videoQualityList become visible.
                videoLevelLow.visibility = View.GONE
                videoLevelNormal.visibility = View.GONE
                videoLevelHigh.visibility = View.GONE
                videoLevelSuper.visibility = View.GONE
                videoLevelExtremeClear.visibility = View.GONE
                operationInfo.videoQualityList?.let { playQualityInfoList ->
                    for (playQualityInfo in playQualityInfoList) {
                        // The entry matching the current videoLevel is drawn as selected.
                        val selected = operationInfo.videoLevel == playQualityInfo.videoLevel
                        var operationBtn: TextView? = null
                        // Levels 0 to 4 map to the five buttons. Any other level leaves
                        // operationBtn null and shows nothing.
                        when(playQualityInfo.videoLevel) {
                            0 -> operationBtn = videoLevelLow
                            1 -> operationBtn = videoLevelNormal
                            2 -> operationBtn = videoLevelHigh
                            3 -> operationBtn = videoLevelSuper
                            4 -> operationBtn = videoLevelExtremeClear
                        }
                        operationBtn?.let {
                            it.visibility = View.VISIBLE
                            it.isSelected = selected
                        }
                    }
                }
            }
            // The animator is built once, bound to landRightLayout, and reused. It slides the
            // panel in from 200dp to the right over 400 ms.
            if (fadeInAnimator == null) {
                fadeInAnimator = ObjectAnimator.ofFloat(landRightLayout, View.TRANSLATION_X, CommonUtils.dip2px(activity, 200f).toFloat(), 0f)
                fadeInAnimator?.duration = 400
            }
            // A running fade-out is cancelled first, so it cannot push the panel back out while
            // the fade-in plays.
            fadeOutAnimator?.cancel()
            applyMode(1)
            fadeInAnimator?.start()
        }
    }
}
