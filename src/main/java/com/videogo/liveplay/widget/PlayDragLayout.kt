package com.videogo.liveplay.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * A container under the play window that hands a vertical drag to the page (to resize the play
 * window) when its listener says so; any other touch goes to its children.
 */
class PlayDragLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    interface CheckScrollListener {
        /** Whether a drag up (true) or down (false) should be taken from the children. */
        fun shouldIntercept(up: Boolean): Boolean
    }

    private var checkScrollListener: CheckScrollListener? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    fun setCheckScrollListener(listener: CheckScrollListener) {
        checkScrollListener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.y - downY
                if (abs(dy) > touchSlop && abs(dy) > abs(ev.x - downX)) {
                    return checkScrollListener?.shouldIntercept(dy < 0) ?: false
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
