package com.videogo.live.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.min

/**
 * The PTZ panel's round pad: dragging the knob from the centre turns the head that way (1 left,
 * 2 right, 3 up, 4 down) until it is let go. A direction the head can't go further is marked.
 */
class PtzControlCircle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnDirectionListener {
        /** dir: 1 left, 2 right, 3 up, 4 down; distance from the centre and its share of the radius. */
        fun onPtzMove(dir: Int, distance: Float, rate: Float)

        fun onPtzEnd()
    }

    private val padPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0xEE, 0xEE, 0xEE) }
    private val knobPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x21, 0x96, 0xF3) }
    private val limitPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0xE5, 0x39, 0x35) }

    private var listener: OnDirectionListener? = null
    private var knobX = 0f
    private var knobY = 0f
    /** The direction the head now turns (0: none). */
    var direction = 0
        private set
    /** The direction the head reached its end in (0: none). */
    var endDirection = 0
        private set

    fun setDirectionListener(listener: OnDirectionListener) {
        this.listener = listener
    }

    /** Back to the centre with no drag going on. */
    fun setDragNone() {
        direction = 0
        knobX = 0f
        knobY = 0f
        invalidate()
    }

    fun setEndDirection(direction: Int) {
        endDirection = direction
        invalidate()
    }

    private fun radius() = min(width, height) / 2f

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val dx = event.x - width / 2f
                val dy = event.y - height / 2f
                val distance = hypot(dx, dy)
                val radius = radius().coerceAtLeast(1f)
                val scale = if (distance > radius) radius / distance else 1f
                knobX = dx * scale
                knobY = dy * scale
                // A touch near the centre turns nothing.
                if (distance < radius / 4) {
                    invalidate()
                    return true
                }
                val dir = if (abs(dx) >= abs(dy)) (if (dx < 0) 1 else 2) else (if (dy < 0) 3 else 4)
                if (dir != direction) {
                    direction = dir
                    if (endDirection != 0 && endDirection != dir) {
                        endDirection = 0
                    }
                    listener?.onPtzMove(dir, distance, min(1f, distance / radius))
                }
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val moving = direction != 0
                setDragNone()
                if (moving) {
                    listener?.onPtzEnd()
                }
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        val radius = radius()
        canvas.drawCircle(cx, cy, radius, padPaint)
        if (endDirection in 1..4) {
            val mark = radius * 0.8f
            val (x, y) = when (endDirection) {
                1 -> cx - mark to cy
                2 -> cx + mark to cy
                3 -> cx to cy - mark
                else -> cx to cy + mark
            }
            canvas.drawCircle(x, y, radius / 8, limitPaint)
        }
        canvas.drawCircle(cx + knobX, cy + knobY, radius / 3, knobPaint)
    }
}
