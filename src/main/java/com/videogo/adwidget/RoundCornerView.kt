/*
 * Paints a small white wedge over each of the view's four corners after the normal drawing, so the
 * content appears to have rounded corners with a fixed 20-pixel radius. Each corner method builds
 * a fresh path from the current width and height, and draw calls all four after super.draw.
 */
package com.videogo.adwidget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class RoundCornerView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Radius in pixels; each corner arc is a quarter of a circle whose bounding square is twice
     * this, 40 by 40.
     */
    private val cornerRadius = 20f
    private val paint = Paint()

    init {
        paint.color = Color.WHITE
        paint.isAntiAlias = true
    }

    fun drawTopLeftCorner(canvas: Canvas?) {
        val path = Path()
        path.moveTo(0f, cornerRadius)
        path.lineTo(0f, 0f)
        path.lineTo(cornerRadius, 0f)
        // The path runs from (0,20) up to the corner and across to (20,0). arcTo then sweeps from
        // the top of the 0..40 oval at -90 degrees back by -90 to its left point (0,20), so only
        // the sliver between the corner and the curve is filled.
        path.arcTo(RectF(0f, 0f, cornerRadius * 2, cornerRadius * 2), -90f, -90f)
        path.close()

        // With a null canvas the safe call skips drawing without error.
        canvas?.drawPath(path, paint)
    }

    fun drawBottomLeftCorner(canvas: Canvas?) {
        val path = Path()
        path.moveTo(0f, height - cornerRadius)
        path.lineTo(0f, height.toFloat())
        path.lineTo(cornerRadius, height.toFloat())
        // Same shape mirrored to the bottom. With height 100 the oval spans y 60..100, and the arc
        // goes from its bottom point (20,100) through 90 degrees to its left point (0,80), where
        // the path began.
        path.arcTo(
            RectF(
                0f,
                height - cornerRadius * 2,
                cornerRadius * 2,
                height.toFloat()
            ), 90f, 90f
        )
        path.close()

        canvas?.drawPath(path, paint)
    }

    fun drawTopRightCorner(canvas: Canvas?) {
        val path = Path()
        path.moveTo(width - cornerRadius, 0f)
        path.lineTo(width.toFloat(), 0f)
        path.lineTo(width.toFloat(), cornerRadius)
        // The arc goes from the oval's right point at 0 degrees back by -90 to its top point
        // (w-20, 0). With width 200 the oval covers x 160..200.
        path.arcTo(
            RectF(
                width - cornerRadius * 2,
                0f,
                width.toFloat(),
                cornerRadius * 2
            ), 0f, -90f
        )
        path.close()

        canvas?.drawPath(path, paint)
    }

    fun drawBottomRightCorner(canvas: Canvas?) {
        val path = Path()
        path.moveTo(width.toFloat(), height - cornerRadius)
        path.lineTo(width.toFloat(), height.toFloat())
        path.lineTo(width - cornerRadius, height.toFloat())
        // Starts at the oval's bottom point (w-20, h), where the last line ended, and sweeps -90
        // to its right point (w, h-20).
        path.arcTo(
            RectF(
                width - cornerRadius * 2,
                height - cornerRadius * 2,
                width.toFloat(),
                height.toFloat()
            ), 90f, -90f
        )
        path.close()

        canvas?.drawPath(path, paint)
    }

    override fun draw(canvas: Canvas) {
        // Content and children are drawn first so the corner wedges land on top of them; drawing
        // the wedges before this call would let the content cover them.
        super.draw(canvas)

        // 绘制四个角的圆角遮罩
        drawTopLeftCorner(canvas)
        drawBottomLeftCorner(canvas)
        drawTopRightCorner(canvas)
        drawBottomRightCorner(canvas)
    }
}
