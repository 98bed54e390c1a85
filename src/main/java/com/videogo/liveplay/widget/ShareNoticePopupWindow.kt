/*
 * Shows a full-screen transparent dialog with a notice text and its time inside a scroll area
 * whose height follows the activity's orientation: 200dp in landscape and 280dp otherwise. The
 * window is sized and animated in init, and the views are bound in onCreate. An orientation
 * listener started in onCreate resizes the scroll area as the device turns, until dismiss disables
 * it.
 */
package com.videogo.liveplay.widget

import android.app.Activity
import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.videogo.liveplay.R
import com.videogo.util.CommonUtils

class ShareNoticePopupWindow(
    private val activity: Activity,
    private val content: String,
    private val time: String
) : Dialog(activity, R.style.CommonDialog_Transparent) {

    private var shareScrollView: ScrollView? = null
    private var noticeText: TextView? = null
    private var timeText: TextView? = null
    private var closeButton: ImageView? = null
    /**
     * Created and enabled in onCreate; it stays null if the dialog is dismissed before it is ever
     * shown, which is why dismiss uses a safe call.
     */
    private var orientationListener: OrientationEventListener? = null

    init {
        window!!.run {
            setGravity(Gravity.CENTER)
            decorView.setPadding(0, 0, 0, 0)
            setWindowAnimations(R.style.ShareDialogAnimations)
            val lp = attributes
            lp.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            // Assigning the attributes back to the window is what applies the MATCH_PARENT width
            // and height.
            attributes = lp
        }
    }

    override fun dismiss() {
        super.dismiss()
        orientationListener?.disable()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ys_share_notice_popup)
        setCancelable(true)
        noticeText = findViewById(R.id.share_notice)
        timeText = findViewById(R.id.notice_time)
        closeButton = findViewById(R.id.share_notice_close)
        shareScrollView = findViewById(R.id.share_notice_scroll)
        // 横屏时使用较小的滚动区域高度
        if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            shareScrollView?.layoutParams?.height = CommonUtils.dip2px(activity, 200f)
        } else {
            shareScrollView?.layoutParams?.height = CommonUtils.dip2px(activity, 280f)
        }
        noticeText?.text = content
        timeText?.text = time
        closeButton?.setOnClickListener {
            dismiss()
        }
        val container: View = findViewById(R.id.share_notice_container)
        // Tapping the outer container also closes the dialog, so the close button is not the only
        // way out.
        container.setOnClickListener { dismiss() }

        orientationListener = object :
            OrientationEventListener(activity) {
            // Called on sensor angle changes rather than configuration changes, so it reads the
            // current configuration each time; requestLayout makes the new height take effect.
            override fun onOrientationChanged(orientation: Int) {
                // 旋转时切换高度
                if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    shareScrollView?.layoutParams?.height = CommonUtils.dip2px(activity, 200f)
                } else {
                    shareScrollView?.layoutParams?.height = CommonUtils.dip2px(activity, 280f)
                }
                shareScrollView?.requestLayout()
            }
        }
        orientationListener?.enable()
    }
}
