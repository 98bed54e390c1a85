package com.videogo.live.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The head's angle over the play window while it turns: a track from the start to the end angle
 * with a mark at the current one. In infinity mode (a head that turns all the way round) the track
 * has no ends and only the mark is drawn. Drawn across when its width exceeds its height, upright
 * otherwise.
 */
class PtzControlAngleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(0x80, 0xFF, 0xFF, 0xFF) }
    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x21, 0x96, 0xF3) }

    var startAngle = 0
        private set
    var endAngle = 0
        private set
    var currentAngle = 0
        private set
    var infinityMode = false
        private set

    fun setAngleMode(infinityMode: Boolean) {
        this.infinityMode = infinityMode
        invalidate()
    }

    fun setAngle(start: Int, end: Int, current: Int) {
        startAngle = start
        endAngle = end
        currentAngle = current
        invalidate()
    }

    /** Where the current angle falls between start and end, 0 to 1 (the middle in infinity mode). */
    fun progress(): Float {
        if (infinityMode || endAngle == startAngle) {
            return 0.5f
        }
        return ((currentAngle - startAngle).toFloat() / (endAngle - startAngle)).coerceIn(0f, 1f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val across = width >= height
        val length = (if (across) width else height).toFloat()
        val thickness = (if (across) height else width).toFloat()
        if (!infinityMode) {
            if (across) canvas.drawRect(0f, 0f, length, thickness, trackPaint)
            else canvas.drawRect(0f, 0f, thickness, length, trackPaint)
        }
        val at = progress() * length
        val half = thickness
        if (across) canvas.drawRect(at - half, 0f, at + half, thickness, markPaint)
        else canvas.drawRect(0f, at - half, thickness, at + half, markPaint)
    }
}
