package com.videogo.playbackcomponent.ui.bus

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * Background of the cloud tips popup: a rounded box of one colour, [height] high, with a small
 * triangle on its top edge that points up at the x position [arrowX] (the image's right edge).
 */
internal class PopupBackgroundDrawable(
    color: Int,
    private val arrowX: Int,
    private val height: Int,
    private val radius: Float
) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }

    override fun draw(canvas: Canvas) {
        val width = bounds.width().toFloat()
        val arrow = radius
        val box = RectF(0f, arrow, width, height.toFloat())
        canvas.drawRoundRect(box, radius, radius, paint)
        val x = arrowX.toFloat().coerceIn(arrow, maxOf(arrow, width - arrow))
        val path = Path()
        path.moveTo(x - arrow, arrow)
        path.lineTo(x, 0f)
        path.lineTo(x + arrow, arrow)
        path.close()
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
