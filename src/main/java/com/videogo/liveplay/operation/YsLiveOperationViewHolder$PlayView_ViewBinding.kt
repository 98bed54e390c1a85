/*
 * Finds the views of the live-play control layout inside a source view, stores them in the fields
 * of a PlayView holder, and sends taps on nine of them to that holder's viewClick. The constructor
 * does every lookup at once, so each id must exist in the inflated layout with the expected type,
 * or construction fails. unbind reverses the work: it nulls the holder's fourteen view fields and
 * removes the nine click listeners, using the view references this class keeps for that purpose. A
 * binding can be used only once, because after unbind the target is null and a second unbind
 * throws.
 */
package com.videogo.liveplay.operation

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.UiThread

import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils

import com.videogo.liveplay.R
import com.videogo.liveplay.widget.PlayViewLayout
import com.videogo.live.widget.PlayAutoFocusView

/**
 * ButterKnife binding for [YsLiveOperationViewHolder.PlayView]; the class name is resolved by ButterKnife at runtime.
 */
class `YsLiveOperationViewHolder$PlayView_ViewBinding` @UiThread constructor(target: YsLiveOperationViewHolder.PlayView, source: View) : Unbinder {
    /**
     * Holder that receives the views; unbind sets it to null, and that null state is how a
     * repeated unbind is detected.
     */
    @JvmField
    var target: YsLiveOperationViewHolder.PlayView? = target

    /**
     * This field and the eight below keep the views that got click listeners, so unbind can detach
     * those listeners even after the holder's own fields are cleared.
     */
    @JvmField
    var playBackView: View? = null

    @JvmField
    var playShareView: View? = null

    @JvmField
    var playNoticeView: View? = null

    @JvmField
    var playSettingView: View? = null

    @JvmField
    var playBtnView: View? = null

    @JvmField
    var playSoundView: View? = null

    @JvmField
    var playFullView: View? = null

    @JvmField
    var upAndDownView: View? = null

    @JvmField
    var captureLayoutView: View? = null

    init {
        // findRequiredViewAsType throws IllegalStateException, with the quoted field description
        // in its message, if the id is missing or the view has the wrong type, so a layout change
        // can break construction here.
        target.playContainer = Utils.findRequiredViewAsType(source, R.id.play_content, "field 'playContainer'", PlayViewLayout::class.java)
        // The same looked-up view is used twice: it is cast into the holder field and it also gets
        // the click listener below.
        var view = Utils.findRequiredView(source, R.id.liveplay_back, "field 'playBack' and method 'viewClick'")
        target.playBack = Utils.castView(view, R.id.liveplay_back, "field 'playBack'", ImageView::class.java)
        playBackView = view
        // The debouncing listener drops extra taps that arrive before the previous tap has been
        // handled, then forwards the tapped view to viewClick; all nine clickable views share that
        // one handler.
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.viewClick(v)
            }
        })
        view = Utils.findRequiredView(source, R.id.liveplay_share, "field 'playShare' and method 'viewClick'")
        target.playShare = Utils.castView(view, R.id.liveplay_share, "field 'playShare'", ImageView::class.java)
        playShareView = view
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.viewClick(v)
            }
        })
        view = Utils.findRequiredView(source, R.id.liveplay_notice, "field 'playNotice' and method 'viewClick'")
        target.playNotice = Utils.castView(view, R.id.liveplay_notice, "field 'playNotice'", RelativeLayout::class.java)
        playNoticeView = view
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.viewClick(v)
            }
        })
        // shareNoticeHint, and later playName, floatWindow and playAutoFocus, are bound without
        // click listeners, so they have no stored view field here.
        target.shareNoticeHint = Utils.findRequiredView(source, R.id.share_notice_hint, "field 'shareNoticeHint'")
        view = Utils.findRequiredView(source, R.id.liveplay_setting, "field 'playSetting' and method 'viewClick'")
        target.playSetting = Utils.castView(view, R.id.liveplay_setting, "field 'playSetting'", ImageView::class.java)
        playSettingView = view
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.viewClick(v)
            }
        })
        view = Utils.findRequiredView(source, R.id.liveplay_play, "field 'playBtn' and method 'viewClick'")
        target.playBtn = Utils.castView(view, R.id.liveplay_play, "field 'playBtn'", ImageView::class.java)
        playBtnView = view
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.viewClick(v)
            }
        })
        view = Utils.findRequiredView(source, R.id.liveplay_sound, "field 'playSound' and method 'viewClick'")
        target.playSound = Utils.castView(view, R.id.liveplay_sound, "field 'playSound'", ImageView::class.java)
        playSoundView = view
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.viewClick(v)
            }
        })
        view = Utils.findRequiredView(source, R.id.liveplay_full, "field 'playFull' and method 'viewClick'")
        target.playFull = Utils.castView(view, R.id.liveplay_full, "field 'playFull'", ImageView::class.java)
        playFullView = view
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.viewClick(v)
            }
        })
        view = Utils.findRequiredView(source, R.id.liveplay_up_and_down, "field 'upAndDown' and method 'viewClick'")
        target.upAndDown = Utils.castView(view, R.id.liveplay_up_and_down, "field 'upAndDown'", ImageView::class.java)
        upAndDownView = view
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.viewClick(v)
            }
        })
        // These three lookups come between the clickable views, but the order does not matter
        // because each lookup stands alone.
        target.playName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'playName'", TextView::class.java)
        target.floatWindow = Utils.findRequiredView(source, R.id.vertical_float_window, "field 'floatWindow'")
        target.playAutoFocus = Utils.findRequiredViewAsType(source, R.id.auto_focus, "field 'playAutoFocus'", PlayAutoFocusView::class.java)
        // captureLayout is stored as a plain View with no cast, so any view type under this id is
        // accepted.
        view = Utils.findRequiredView(source, R.id.capture_layout, "field 'captureLayout' and method 'viewClick'")
        target.captureLayout = view
        captureLayoutView = view
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.viewClick(v)
            }
        })
    }

    override fun unbind() {
        // A second call finds target already null and throws instead of clearing the fields twice.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.playContainer = null
        target.playBack = null
        target.playShare = null
        target.playNotice = null
        target.shareNoticeHint = null
        target.playSetting = null
        target.playBtn = null
        target.playSound = null
        target.playFull = null
        target.upAndDown = null
        target.playName = null
        target.floatWindow = null
        target.playAutoFocus = null
        target.captureLayout = null
        // The !! calls rely on the constructor having set all nine view fields; once this block
        // nulls them, they are never set again.
        playBackView!!.setOnClickListener(null)
        playBackView = null
        playShareView!!.setOnClickListener(null)
        playShareView = null
        playNoticeView!!.setOnClickListener(null)
        playNoticeView = null
        playSettingView!!.setOnClickListener(null)
        playSettingView = null
        playBtnView!!.setOnClickListener(null)
        playBtnView = null
        playSoundView!!.setOnClickListener(null)
        playSoundView = null
        playFullView!!.setOnClickListener(null)
        playFullView = null
        upAndDownView!!.setOnClickListener(null)
        upAndDownView = null
        captureLayoutView!!.setOnClickListener(null)
        captureLayoutView = null
    }
}
