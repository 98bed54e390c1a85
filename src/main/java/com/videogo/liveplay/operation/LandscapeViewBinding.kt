/*
 * Binds the landscape operation layout to the fields of YsLiveOperationViewHolder.LandscapeView
 * and routes taps on its buttons to that view's viewClick. The constructor looks up each required
 * view by id and casts it where the target field needs a concrete widget type. For every clickable
 * view it also installs a debouncing listener and keeps the view in a field of this binding.
 * unbind undoes this in two passes: it nulls the target's fields, then detaches each stored
 * listener and drops the reference. Both run on the UI thread, and unbind may be called only once
 * per binding.
 */
package com.videogo.liveplay.operation

import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.UiThread
import androidx.recyclerview.widget.RecyclerView

import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils

import com.videogo.liveplay.R

/**
 * Constructing this binding fills the target's fields at once, so the constructor must run after
 * the layout containing every listed id has been inflated into view. Any id that is absent makes
 * the ButterKnife lookup throw, and so does a view of the wrong type.
 */
class `YsLiveOperationViewHolder$LandscapeView_ViewBinding` @UiThread constructor(target: YsLiveOperationViewHolder.LandscapeView, view: View) : Unbinder {
    /**
     * Holds the bound view until unbind clears it; null here means the bindings were already
     * released.
     */
    var target: YsLiveOperationViewHolder.LandscapeView? = target

    /**
     * Each of these twenty fields keeps a clickable view that was given a listener in init. unbind
     * needs them to call setOnClickListener(null) on the same views. They stay null only until the
     * constructor assigns them.
     */
    var playSoundView: View? = null

    var playBtnView: View? = null

    var operationBtn1View: View? = null

    var operationBtn2View: View? = null

    var operationBtn3View: View? = null

    var landLandPlaybackView: View? = null

    var videoLevelView: View? = null

    var multiWindowView: View? = null

    var captureView: View? = null

    var recordView: View? = null

    var landRightContainerView: View? = null

    var videoShareFriendView: View? = null

    var landRightLayoutView: View? = null

    var videoLevelLowView: View? = null

    var videoLevelNormalView: View? = null

    var videoLevelHighView: View? = null

    var videoLevelSuperView: View? = null

    var videoLevelExtremeClearView: View? = null

    var landLiveplayBackView: View? = null

    var landMoreView: View? = null

    init {
        this.target = target;
        // The quoted description feeds ButterKnife's error message, so a missing id reports which
        // field failed to bind.
        target.operationViewRl = Utils.findRequiredViewAsType(view, R.id.rl_operation_view, "field 'operationViewRl'", RelativeLayout::class.java)
        target.normalOperationView = Utils.findRequiredViewAsType(view, R.id.rl_normal_operation_view, "field 'normalOperationView'", RelativeLayout::class.java)
        target.titleRl = Utils.findRequiredViewAsType(view, R.id.rl_title, "field 'titleRl'", RelativeLayout::class.java)
        // clickable is reused for every view that has both a field and a click handler.
        // findRequiredView gets the plain View first, and castView then narrows it for the field,
        // so the listener and the stored reference use the uncast view.
        var clickable = Utils.findRequiredView(view, R.id.land_liveplay_play, "field 'playBtn' and method 'viewClick'")
        target.playBtn = Utils.castView(clickable, R.id.land_liveplay_play, "field 'playBtn'", ImageView::class.java)
        // Kept so unbind can later detach the listener from this exact view.
        playBtnView = clickable
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // reaches viewClick once. The handler captures the constructor parameter target rather
        // than this.target, so it keeps forwarding until unbind removes it.
        clickable.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(view: View) {
                // All these handlers call the same viewClick, which has to tell the buttons apart
                // by the view it receives. For example, a tap on land_operation_2 passes the view
                // with that id.
                target.viewClick(view)
            }
        })
        clickable = Utils.findRequiredView(view, R.id.land_liveplay_sound, "field 'playSound' and method 'viewClick'")
        target.playSound = Utils.castView(clickable, R.id.land_liveplay_sound, "field 'playSound'", ImageView::class.java)
        playSoundView = clickable
        clickable.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(view: View) {
                target.viewClick(view)
            }
        })
        // playName only displays text, so it is bound without a listener and without a field in
        // this binding.
        target.playName = Utils.findRequiredViewAsType(view, R.id.land_device_name, "field 'playName'", TextView::class.java)
        clickable = Utils.findRequiredView(view, R.id.land_operation_1, "field 'operationBtn1' and method 'viewClick'")
        target.operationBtn1 = Utils.castView(clickable, R.id.land_operation_1, "field 'operationBtn1'", ImageView::class.java)
        operationBtn1View = clickable
        clickable.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(view: View) {
                target.viewClick(view)
            }
        })
        clickable = Utils.findRequiredView(view, R.id.land_operation_2, "field 'operationBtn2' and method 'viewClick'")
        target.operationBtn2 = Utils.castView(clickable, R.id.land_operation_2, "field 'operationBtn2'", ImageView::class.java)
        operationBtn2View = clickable
        clickable.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(view: View) {
                target.viewClick(view)
            }
        })
        clickable = Utils.findRequiredView(view, R.id.land_operation_3, "field 'operationBtn3' and method 'viewClick'")
        target.operationBtn3 = Utils.castView(clickable, R.id.land_operation_3, "field 'operationBtn3'", ImageView::class.java)
        operationBtn3View = clickable
        clickable.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(view: View) {
                target.viewClick(view)
            }
        })
        clickable = Utils.findRequiredView(view, R.id.land_land_playback, "field 'landLandPlayback' and method 'viewClick'")
        // Unlike the other buttons, this clickable area is a LinearLayout. If its type in the
        // layout changes, castView throws here.
        target.landLandPlayback = Utils.castView(clickable, R.id.land_land_playback, "field 'landLandPlayback'", LinearLayout::class.java)
        landLandPlaybackView = clickable
        clickable.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(view: View) {
                target.viewClick(view)
            }
        })
        target.ivPlayBack = Utils.findRequiredViewAsType(view, R.id.iv_play_back, "field 'ivPlayBack'", ImageView::class.java)
        target.tvPlayBack = Utils.findRequiredViewAsType(view, R.id.tv_play_back, "field 'tvPlayBack'", TextView::class.java)
        target.rightRootLayout = Utils.findRequiredViewAsType(view, R.id.right_root_layout, "field 'rightRootLayout'", RelativeLayout::class.java)
        clickable = Utils.findRequiredView(view, R.id.land_video_level, "field 'videoLevel' and method 'viewClick'")
        target.videoLevel = Utils.castView(clickable, R.id.land_video_level, "field 'videoLevel'", ImageView::class.java)
        videoLevelView = clickable
        clickable.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(view: View) {
                target.viewClick(view)
            }
        })
        clickable = Utils.findRequiredView(view, R.id.land_multi_window, "field 'multiWindow' and method 'viewClick'")
        target.multiWindow = Utils.castView(clickable, R.id.land_multi_window, "field 'multiWindow'", ImageView::class.java)
        multiWindowView = clickable
        clickable.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(view: View) {
                target.viewClick(view)
            }
        })
        clickable = Utils.findRequiredView(view, R.id.land_capture, "field 'capture' and method 'viewClick'")
        target.capture = Utils.castView(clickable, R.id.land_capture, "field 'capture'", ImageView::class.java)
        captureView = clickable
        clickable.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(view: View) {
                target.viewClick(view)
            }
        })
        clickable = Utils.findRequiredView(view, R.id.land_record, "field 'record' and method 'viewClick'")
        target.record = Utils.castView(clickable, R.id.land_record, "field 'record'", ImageView::class.java)
        recordView = clickable
        clickable.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(view: View) {
                target.viewClick(view)
            }
        })
        clickable = Utils.findRequiredView(view, R.id.land_right_container, "field 'landRightContainer' and method 'viewClick'")
        // landRightContainer is stored as a plain View with no cast, so any widget type with this
        // id binds.
        target.landRightContainer = clickable
        landRightContainerView = clickable
        clickable.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(view: View) {
                target.viewClick(view)
            }
        })
        // This content view and the others bound by findRequiredView without a cast accept any
        // View subtype. They get no listener and need no cleanup beyond nulling.
        target.rightVideoShareContent = Utils.findRequiredView(view, R.id.right_video_share_content, "field 'rightVideoShareContent'")
        clickable = Utils.findRequiredView(view, R.id.video_share_friend, "field 'videoShareFriend' and method 'viewClick'")
        target.videoShareFriend = clickable
        videoShareFriendView = clickable
        clickable.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(view: View) {
                target.viewClick(view)
            }
        })
        target.operationContent = Utils.findRequiredView(view, R.id.right_operation_content, "field 'operationContent'")
        // landRightLayout is clickable as a whole. A tap that lands on it outside its clickable
        // children also goes to viewClick.
        clickable = Utils.findRequiredView(view, R.id.land_right_layout, "field 'landRightLayout' and method 'viewClick'")
        target.landRightLayout = clickable
        landRightLayoutView = clickable
        clickable.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(view: View) {
                target.viewClick(view)
            }
        })
        target.rightOperation = Utils.findRequiredViewAsType(view, R.id.right_operation, "field 'rightOperation'", RecyclerView::class.java)
        target.videoLevelContent = Utils.findRequiredView(view, R.id.right_video_level_content, "field 'videoLevelContent'")
        // The five quality entries from low to extreme clear are TextViews. Each one shares
        // viewClick with the other buttons, so the chosen level is decided there by view id.
        clickable = Utils.findRequiredView(view, R.id.video_level_low, "field 'videoLevelLow' and method 'viewClick'")
        target.videoLevelLow = Utils.castView(clickable, R.id.video_level_low, "field 'videoLevelLow'", TextView::class.java)
        videoLevelLowView = clickable
        clickable.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(view: View) {
                target.viewClick(view)
            }
        })
        clickable = Utils.findRequiredView(view, R.id.video_level_normal, "field 'videoLevelNormal' and method 'viewClick'")
        target.videoLevelNormal = Utils.castView(clickable, R.id.video_level_normal, "field 'videoLevelNormal'", TextView::class.java)
        videoLevelNormalView = clickable
        clickable.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(view: View) {
                target.viewClick(view)
            }
        })
        clickable = Utils.findRequiredView(view, R.id.video_level_high, "field 'videoLevelHigh' and method 'viewClick'")
        target.videoLevelHigh = Utils.castView(clickable, R.id.video_level_high, "field 'videoLevelHigh'", TextView::class.java)
        videoLevelHighView = clickable
        clickable.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(view: View) {
                target.viewClick(view)
            }
        })
        clickable = Utils.findRequiredView(view, R.id.video_level_super, "field 'videoLevelSuper' and method 'viewClick'")
        target.videoLevelSuper = Utils.castView(clickable, R.id.video_level_super, "field 'videoLevelSuper'", TextView::class.java)
        videoLevelSuperView = clickable
        clickable.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(view: View) {
                target.viewClick(view)
            }
        })
        clickable = Utils.findRequiredView(view, R.id.video_level_extreme_clear, "field 'videoLevelExtremeClear' and method 'viewClick'")
        target.videoLevelExtremeClear = Utils.castView(clickable, R.id.video_level_extreme_clear, "field 'videoLevelExtremeClear'", TextView::class.java)
        videoLevelExtremeClearView = clickable
        clickable.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(view: View) {
                target.viewClick(view)
            }
        })
        // The four ViewStubs are looked up as stubs, so binding expects them to be uninflated. A
        // ViewStub removes itself from its parent when it is inflated, and after that its id is no
        // longer found.
        target.talkVs = Utils.findRequiredViewAsType(view, R.id.land_talk_vs, "field 'talkVs'", ViewStub::class.java)
        target.dupleTalkVs = Utils.findRequiredViewAsType(view, R.id.land_duple_talk_vs, "field 'dupleTalkVs'", ViewStub::class.java)
        target.fecVs = Utils.findRequiredViewAsType(view, R.id.land_fec_vs, "field 'fecVs'", ViewStub::class.java)
        target.ptzVs = Utils.findRequiredViewAsType(view, R.id.land_ptz_vs, "field 'ptzVs'", ViewStub::class.java)
        clickable = Utils.findRequiredView(view, R.id.land_liveplay_back, "field 'landLiveplayBack' and method 'viewClick'")
        target.landLiveplayBack = Utils.castView(clickable, R.id.land_liveplay_back, "field 'landLiveplayBack'", ImageView::class.java)
        landLiveplayBackView = clickable
        clickable.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(view: View) {
                target.viewClick(view)
            }
        })
        clickable = Utils.findRequiredView(view, R.id.land_more, "field 'landMore' and method 'viewClick'")
        target.landMore = Utils.castView(clickable, R.id.land_more, "field 'landMore'", ImageView::class.java)
        landMoreView = clickable
        clickable.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(view: View) {
                target.viewClick(view)
            }
        })
    }

    /**
     * Releases every reference this binding put into the target, then removes the listeners from
     * the clickable views.
     */
    override fun unbind() {
        // A second call finds target null and throws, which keeps the bindings from being cleared
        // twice.
        val target = this.target
            ?: throw IllegalStateException("Bindings already cleared.")
        // target is cleared before any other work, so a repeated unbind fails at the check above
        // and never reaches the !! dereferences below.
        this.target = null

        // After this block the target's view fields are null, so LandscapeView code running after
        // unbind must not touch them.
        target.operationViewRl = null
        target.normalOperationView = null
        target.titleRl = null
        target.playBtn = null
        target.playSound = null
        target.playName = null
        target.operationBtn1 = null
        target.operationBtn2 = null
        target.operationBtn3 = null
        target.landLandPlayback = null
        target.ivPlayBack = null
        target.tvPlayBack = null
        target.rightRootLayout = null
        target.videoLevel = null
        target.multiWindow = null
        target.capture = null
        target.record = null
        target.landRightContainer = null
        target.rightVideoShareContent = null
        target.videoShareFriend = null
        target.operationContent = null
        target.landRightLayout = null
        target.rightOperation = null
        target.videoLevelContent = null
        target.videoLevelLow = null
        target.videoLevelNormal = null
        target.videoLevelHigh = null
        target.videoLevelSuper = null
        target.videoLevelExtremeClear = null
        target.talkVs = null
        target.dupleTalkVs = null
        target.fecVs = null
        target.ptzVs = null
        target.landLiveplayBack = null
        target.landMore = null

        // The !! holds on the first call because init assigned every one of these fields. Removing
        // each listener also drops the anonymous handler that captured target.
        playBtnView!!.setOnClickListener(null)
        playBtnView = null
        playSoundView!!.setOnClickListener(null)
        playSoundView = null
        operationBtn1View!!.setOnClickListener(null)
        operationBtn1View = null
        operationBtn2View!!.setOnClickListener(null)
        operationBtn2View = null
        operationBtn3View!!.setOnClickListener(null)
        operationBtn3View = null
        landLandPlaybackView!!.setOnClickListener(null)
        landLandPlaybackView = null
        videoLevelView!!.setOnClickListener(null)
        videoLevelView = null
        multiWindowView!!.setOnClickListener(null)
        multiWindowView = null
        captureView!!.setOnClickListener(null)
        captureView = null
        recordView!!.setOnClickListener(null)
        recordView = null
        landRightContainerView!!.setOnClickListener(null)
        landRightContainerView = null
        videoShareFriendView!!.setOnClickListener(null)
        videoShareFriendView = null
        landRightLayoutView!!.setOnClickListener(null)
        landRightLayoutView = null
        videoLevelLowView!!.setOnClickListener(null)
        videoLevelLowView = null
        videoLevelNormalView!!.setOnClickListener(null)
        videoLevelNormalView = null
        videoLevelHighView!!.setOnClickListener(null)
        videoLevelHighView = null
        videoLevelSuperView!!.setOnClickListener(null)
        videoLevelSuperView = null
        videoLevelExtremeClearView!!.setOnClickListener(null)
        videoLevelExtremeClearView = null
        landLiveplayBackView!!.setOnClickListener(null)
        landLiveplayBackView = null
        landMoreView!!.setOnClickListener(null)
        landMoreView = null
    }
}
