/*
 * Overlays a full-screen tips view on an activity's content area. Both show methods detach
 * rootView from any earlier parent, add it with addContentView at MATCH_PARENT size (-1, -1), and
 * set showing. dismiss removes it later through a posted runnable. release, which also runs when
 * the view is tapped, sets released so later show calls return early, and dismisses the view if it
 * is showing.
 */
package com.videogo.permission

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView
import com.videogo.common.R

class PermissionTipsView(private val activity: Activity) {

    /**
     * Cleared by release before it calls dismiss, and cleared again inside the posted removal.
     */
    private var showing = false
    private var released = false
    private var animation: TranslateAnimation? = null
    val rootView: View
    val contentTv: TextView


    init {
        rootView = LayoutInflater.from(activity).inflate(R.layout.permission_tips_layout, null)
        contentTv = rootView.findViewById<View>(R.id.permission_tips_content_tv) as TextView

        rootView.setOnClickListener {
            release()
        }
    }

    // Slides the view in from one full height above its position.
    fun startSlideAnimation() {
        animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, -1.0f,
            Animation.RELATIVE_TO_SELF, 0.0f
        )
        animation?.duration = 1000
        // Keeps the view at its final offset of 0 once the 1000 ms slide ends.
        animation?.fillAfter = true
        rootView.startAnimation(animation)
    }

    fun dismiss() {
        if (!activity.isFinishing) {
            // addContentView places rootView under android.R.id.content, so it is removed from
            // there.
            val contentView = activity.findViewById<ViewGroup>(android.R.id.content)!!
            // Removal waits on the view's message queue, so a direct dismiss call leaves showing
            // true until the runnable runs.
            contentView.post {
                contentView.removeView(rootView)
                showing = false
            }
        }
    }

    fun iShowing(): Boolean {
        return showing
    }

    fun release() {
        released = true
        if (!activity.isFinishing && showing) {
            showing = false
            dismiss()
        }
    }

    fun show(content: String) {
        if (released) {
            return
        }
        contentTv.text = content
        (rootView.parent as? ViewGroup)?.removeView(rootView)
        activity.addContentView(rootView, ViewGroup.LayoutParams(-1, -1))
        showing = true
    }

    fun showWithAnimation(view: View?) {
        if (released) {
            return
        }
        // Unlike show, this leaves contentTv's text unchanged.
        showing = true
        (rootView.parent as? ViewGroup)?.removeView(rootView)
        activity.addContentView(rootView, ViewGroup.LayoutParams(-1, -1))
        startSlideAnimation()
    }
}
