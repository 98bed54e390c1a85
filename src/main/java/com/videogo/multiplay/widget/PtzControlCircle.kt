package com.videogo.multiplay.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The PTZ pad: a circle the finger drags from its centre. While dragged it reports the direction
 * (1 left, 2 right, 3 up, 4 down, by the larger of the two offsets), the distance from the centre
 * and that distance as a share of the radius; lifting the finger ends the move.
 */
class PtzControlCircle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    interface OnDirectionListener {
        fun onPtzMove(dir: Int, distance: Float, rate: Float)

        fun onPtzEnd()
    }

    private var directionListener: OnDirectionListener? = null
    private var lastDirection = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(0x66, 0xFF, 0xFF, 0xFF) }

    fun setDirectionListener(listener: OnDirectionListener) {
        directionListener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val dx = event.x - width / 2f
                val dy = event.y - height / 2f
                val distance = Math.hypot(dx.toDouble(), dy.toDouble()).toFloat()
                val radius = Math.max(1f, Math.min(width, height) / 2f)
                val dir = if (Math.abs(dx) >= Math.abs(dy)) {
                    if (dx < 0) 1 else 2
                } else {
                    if (dy < 0) 3 else 4
                }
                if (distance > 0f) {
                    lastDirection = dir
                    directionListener?.onPtzMove(dir, distance, Math.min(1f, distance / radius))
                }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (lastDirection != 0) {
                    lastDirection = 0
                    directionListener?.onPtzEnd()
                }
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
