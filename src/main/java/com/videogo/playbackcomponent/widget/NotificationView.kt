package com.videogo.playbackcomponent.widget

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout

/**
 * A banner laid over the top of the activity's content: [show] puts a content view in it,
 * [showWithAnimation] slides it in from the top, [dismiss] (or [release], as the live view's item
 * calls it) takes the banner away.
 */
class NotificationView(private val activity: Activity) : FrameLayout(activity) {

    fun show(content: View) {
        if (content.parent !== this) {
            (content.parent as? ViewGroup)?.removeView(content)
            addView(content)
        }
        if (parent == null) {
            val root = activity.findViewById<ViewGroup>(android.R.id.content)
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP)
            root.addView(this, params)
        }
        visibility = View.VISIBLE
    }

    fun showWithAnimation(content: View) {
        show(content)
        val animation = TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
            TranslateAnimation.RELATIVE_TO_SELF, -1f, TranslateAnimation.RELATIVE_TO_SELF, 0f
        )
        animation.duration = 300
        startAnimation(animation)
    }

    fun dismiss() {
        clearAnimation()
        (parent as? ViewGroup)?.removeView(this)
        removeAllViews()
    }

    fun release() {
        dismiss()
    }
}
