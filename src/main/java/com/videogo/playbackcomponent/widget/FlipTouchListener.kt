package com.videogo.playbackcomponent.widget

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

/**
 * Tells a vertical flick on the view it is set on: [FLIP_UP] (3) or [FLIP_DOWN] (4), once per
 * touch, when the finger has moved further up or down than the touch slop and more than sideways.
 * A clickable view keeps its own clicks; a plain layout takes the touch so that its moves arrive.
 */
class FlipTouchListener : View.OnTouchListener {

    interface FlipTouchListenerInterface {
        fun onMove(direction: Int)
    }

    companion object {
        const val FLIP_UP = 3
        const val FLIP_DOWN = 4
    }

    private var listener: FlipTouchListenerInterface? = null
    private var downX = 0f
    private var downY = 0f
    private var reported = false

    fun setListener(listener: FlipTouchListenerInterface?) {
        this.listener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                reported = false
                return !v.isClickable
            }
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                val dx = event.rawX - downX
                val dy = event.rawY - downY
                val slop = ViewConfiguration.get(v.context).scaledTouchSlop
                if (!reported && Math.abs(dy) > slop && Math.abs(dy) > Math.abs(dx)) {
                    reported = true
                    listener?.onMove(if (dy < 0) FLIP_UP else FLIP_DOWN)
                }
            }
        }
        return false
    }
}
