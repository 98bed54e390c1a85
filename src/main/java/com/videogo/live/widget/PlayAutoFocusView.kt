/*
 * Shows a focus icon centered at a point given as fractions of the view's width and height, inside
 * a box kept at a 16:9 aspect ratio. show() stores the point, resets the icon, starts an endless
 * pulse between full and 85% scale and requests layout so onLayout can move the icon there.
 * dismiss() stops the pulse and either hides the icon at once or shrinks and fades it, hiding it a
 * second later through hideRunnable. A new show() cancels both that pending hide and the fade.
 */
package com.videogo.live.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.videogo.live.R

class PlayAutoFocusView(context: Context, attrs: AttributeSet) : ViewGroup(context, attrs) {

    private val image = ImageView(context).apply {
        setImageResource(R.drawable.live_auto_focus_icon)
    }

    private var currentX = 0f
    private var currentY = 0f
    /**
     * Returned by isShowing(); during an animated dismiss it stays true until hideRunnable runs.
     */
    private var showFlag = false

    private val focusAnim = AnimatorSet()

    // The animated dismiss's fade and its delayed hide; show() cancels both.
    private var dismissAnim: AnimatorSet? = null

    /**
     * Posted by an animated dismiss to end the shown state once the one-second fade is over;
     * show() removes it so a new focus point is not hidden by an older dismiss.
     */
    private val hideRunnable = Runnable {
        showFlag = false
        image.visibility = View.INVISIBLE
    }

    init {
        addView(image)
        image.visibility = View.INVISIBLE
        val anim0 = ObjectAnimator.ofFloat(image, View.SCALE_X, 1f, 0.85f)
        val anim1 = ObjectAnimator.ofFloat(image, View.SCALE_Y, 1f, 0.85f)
        anim0.duration = 300
        anim0.repeatMode = ValueAnimator.REVERSE
        anim0.repeatCount = ValueAnimator.INFINITE
        anim1.duration = 300
        anim1.repeatMode = ValueAnimator.REVERSE
        anim1.repeatCount = ValueAnimator.INFINITE
        focusAnim.playTogether(anim0, anim1)
    }

    fun show(x: Float, y: Float) {
        removeCallbacks(hideRunnable)
        dismissAnim?.cancel()
        image.scaleX = 1f
        image.scaleY = 1f
        image.alpha = 1f
        showFlag = true
        currentX = x
        currentY = y
        image.visibility = View.VISIBLE
        focusAnim.start()
        requestLayout()
    }

    fun dismiss(anim: Boolean) {
        if (image.visibility != View.VISIBLE) {
            return
        }
        focusAnim.cancel()
        if (anim) {
            dismissAnim = AnimatorSet().apply {
                val anim0 = ObjectAnimator.ofFloat(image, View.SCALE_X, image.scaleX, 0.85f)
                val anim1 = ObjectAnimator.ofFloat(image, View.SCALE_Y, image.scaleY, 0.85f)
                val anim2 = ObjectAnimator.ofFloat(image, View.ALPHA, 1f, 0f)
                // The duration scales with how far the pulse had shrunk: from scale 1.0 it is 0.15
                // * 600 / 0.3 = 300 ms, and from 0.85 it is 0.
                anim0.duration = ((image.scaleX - 0.85f) * 600 / 0.3f).toLong()
                anim1.duration = ((image.scaleY - 0.85f) * 600 / 0.3f).toLong()
                anim2.duration = 1000
                playTogether(anim0, anim1, anim2)
                start()
            }
            postDelayed(hideRunnable, 1000)
        } else {
            image.scaleX = 1f
            image.scaleY = 1f
            showFlag = false
            image.visibility = View.INVISIBLE
        }
    }

    fun isShowing(): Boolean {
        return showFlag
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Both specs are 0, meaning UNSPECIFIED, so the icon takes its drawable's own size; the
        // view's height is width * 9 / 16, for example 1080 gives 607.
        image.measure(0, 0)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = width * 9 / 16
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (image.visibility == View.VISIBLE) {
            val x = (currentX * width)
            val y = (currentY * height)

            image.layout(
                (x - image.measuredWidth / 2).toInt(), (y - image.measuredHeight / 2).toInt(),
                (x + image.measuredWidth / 2).toInt(), (y + image.measuredHeight / 2).toInt()
            )
        }
    }
}
