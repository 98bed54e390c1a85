/*
 * Plays a 150 ms entry animation on the activity's animImage, then brings the message list up and
 * discards the image. The image doubles in size, fades from 0.3 to full opacity and slides toward
 * a fixed spot 45 dp down. After it ends and a further 50 ms pass, the views are initialized, data
 * is refreshed, and the image is hidden and removed from the content view. The activity, startX
 * and startY must be set before run.
 */
package com.videogo.message.list

import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import com.videogo.util.CommonUtils
import com.videogo.util.LogUtil

class ShowLoadingAnimImageRunnable : Runnable {

    /**
     * This must be assigned before run, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var activity: MsgListActivity

    /**
     * Only a quarter of startX and startY feeds the start offset. With startX 400, startY 200 and
     * dip2px giving 135, the slide runs from (100, 185) to (0, 135).
     */
    var startX: Int = 0

    var startY: Int = 0

    override fun run() {
        val animationSet = AnimationSet(true)
        // Without pivot arguments, the scale grows from the view's top-left corner.
        val scaleAnimation = ScaleAnimation(1f, 2f, 1f, 2f)
        val alphaAnimation = AlphaAnimation(0.3f, 1f)
        val translateAnimation = TranslateAnimation(startX / 4f, 0f,
                CommonUtils.dip2px(activity, 45f) + startY / 4f, CommonUtils.dip2px(activity, 45f).toFloat())
        animationSet.duration = 150
        animationSet.interpolator = AccelerateInterpolator()
        // The last frame is kept, so the image stays enlarged and opaque until it is removed.
        animationSet.fillAfter = true
        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                LogUtil.d(activity.tag, "showLoadingAnimImage onAnimationStart")
            }

            override fun onAnimationEnd(animation: Animation) {
                LogUtil.d(activity.tag, "showLoadingAnimImage onAnimationEnd")
                // The teardown is posted 50 ms after the end, on the image itself.
                activity.animImage!!.postDelayed(object : Runnable {
                    override fun run() {
                        activity.initViews()
                        activity.refreshOnResume()
                        activity.animImage!!.visibility = View.GONE
                        (activity.findViewById<View>(android.R.id.content) as ViewGroup).removeView(activity.animImage!!)
                    }
                }, 50)
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        animationSet.addAnimation(scaleAnimation)
        animationSet.addAnimation(alphaAnimation)
        animationSet.addAnimation(translateAnimation)
        // The image is shown just before the animation starts.
        activity.animImage!!.visibility = View.VISIBLE
        activity.animImage!!.startAnimation(animationSet)
    }
}
