/*
 * Draws a loading indicator: an image that spins endlessly while loading, and a text line showing
 * a stored hint followed by a percentage. setLoadingHint only stores the prefix, which appears on
 * the next updateProgress call. The rotation animation is built on the first start and reused
 * across later start and stop cycles.
 */
package com.videogo.playbackcomponent.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.videogo.back.R

class PlayLoadingView(context: Context, attrs: AttributeSet, defStyle: Int) : FrameLayout(context, attrs, defStyle){
    val mLoadingImg: ImageView
    val mLoadingTv: TextView
    var mTips = ""
    var loadingAnimation: RotateAnimation? = null

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    init {
        // Inflated with attachToRoot false and then added by hand, so the layout root becomes a
        // child of this FrameLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.playview_loading_layout, this, false)
        addView(view)
        mLoadingImg = view.findViewById(R.id.loading_img)
        mLoadingTv = view.findViewById(R.id.loading_tv)
    }

    fun setLoadingHint(hint: String) {
        mTips = hint
    }

    fun showText(show: Boolean) {
        mLoadingTv.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun startLoading() {
        if (loadingAnimation == null) {
            // Pivot is the image's centre, at half its own width and height. It makes one full
            // turn every 2000 ms at constant speed and restarts without a pause.
            loadingAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            loadingAnimation!!.duration = 2000
            loadingAnimation!!.repeatCount = Animation.INFINITE
            loadingAnimation!!.repeatMode = Animation.RESTART
            loadingAnimation?.interpolator = LinearInterpolator()
        }
        mLoadingImg.startAnimation(loadingAnimation)
    }

    fun stopLoading() {
        // The cached animation is kept, so the next startLoading restarts it from 0 degrees
        // without building it again.
        mLoadingImg.clearAnimation()
    }

    fun updateProgress(progress: Int) {
        // Example: hint "Loading " and progress 42 give "Loading 42%"; with no hint set, the text
        // is just "42%".
        mLoadingTv.text = mTips + progress + "%"
    }
}
