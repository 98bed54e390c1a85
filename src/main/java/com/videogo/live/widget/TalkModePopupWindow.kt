/*
 * Popup offering full-duplex and half-duplex talk modes, with the current mode highlighted. The
 * constructor inflates the layout, picks a background by orientation and binds the two option
 * views, which must happen before show() touches them. show() marks the given mode as selected and
 * places the popup next to the anchor view. A tap on either option reports the chosen mode to
 * onTalkModeSwitchListener, and the popup stays open.
 */
package com.videogo.live.widget

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.videogo.live.R
import com.videogo.util.CommonUtils

/**
 * vertical picks both the background image and whether show() places the popup below or above the
 * anchor.
 */
public class TalkModePopupWindow(private val mActivity: Activity, private val vertical: Boolean) : PopupWindow() {
    private val view: View
    @BindView(R.id.duplex_mode)
    lateinit var duplexMode: TextView

    @BindView(R.id.half_mode)
    lateinit var halfMode: TextView

    var onTalkModeSwitchListener: OnTalkModeSwitchListener? = null

    interface OnTalkModeSwitchListener {
        fun onTalkModeSwitch(duplex: Boolean)
    }

    init {
        view = LayoutInflater.from(mActivity).inflate(R.layout.live_widget_talk_mode_popup_layout, null, true)
        if (vertical) {
            view.setBackgroundResource(R.drawable.live_popup_bg_talk_back_vertical)
        } else {
            view.setBackgroundResource(R.drawable.live_popup_bg_talk_back_landscape)

        }
        // Fills the @BindView fields from the inflated view; until then they are uninitialised
        // lateinit properties.
        ButterKnife.bind(this, view)
        setContentView(view)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        // A non-null, empty background drawable, which PopupWindow uses together with
        // isOutsideTouchable to close on touches outside it.
        setBackgroundDrawable(BitmapDrawable(mActivity.resources, null as Bitmap?))
    }

    @OnClick(R.id.duplex_mode, R.id.half_mode)
    fun onClick(v: View?) {
        // Reports true for full duplex and false for half duplex; other views are ignored.
        if (v?.id == R.id.duplex_mode) {
            onTalkModeSwitchListener?.onTalkModeSwitch(true)
        } else if (v?.id == R.id.half_mode) {
            onTalkModeSwitchListener?.onTalkModeSwitch(false)
        }
    }

    fun show(anchor: View, duplex: Boolean) {
        if (duplex) {
            duplexMode.isSelected = true
            halfMode.isSelected = false
        } else {
            duplexMode.isSelected = false
            halfMode.isSelected = true
        }
        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        // Puts the popup's left edge 60dp left of the anchor's centre, e.g. anchor x 200, width
        // 40, 60dp = 180px gives 200-180+20 = 40.
        val leftOffset = location[0] - CommonUtils.dip2px(mActivity, 60f)
        if (vertical) {
            // Vertical: top edge 3dp below the anchor's bottom; landscape: top edge 127dp above
            // the anchor's top.
            showAtLocation(anchor, Gravity.NO_GRAVITY, leftOffset + anchor.width / 2, location[1] + CommonUtils.dip2px(mActivity, 3f) + anchor.height)
        } else {
            showAtLocation(anchor, Gravity.NO_GRAVITY, leftOffset + anchor.width / 2, location[1] - CommonUtils.dip2px(mActivity, 127f))
        }
    }
}
