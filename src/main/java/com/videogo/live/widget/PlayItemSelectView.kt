/*
 * Draws a 1 dp rectangular outline along the view's four edges, in color c1 when selected and in
 * live_surface_color otherwise.
 */
package com.videogo.live.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.videogo.live.R
import com.videogo.util.CommonUtils

class PlayItemSelectView(val mContext: Context, attrs: AttributeSet?) : View(mContext, attrs) {

    private val paint: Paint = Paint().apply {
        color = ContextCompat.getColor(mContext, R.color.live_surface_color)
        isAntiAlias = true
        strokeWidth = CommonUtils.dip2px(mContext, 1f).toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawLine(0f, 0f, width.toFloat(), 0f, paint)
        canvas.drawLine(0f, height.toFloat(), width.toFloat(), height.toFloat(), paint)
        canvas.drawLine(0f, 0f, 0f, height.toFloat(), paint)
        canvas.drawLine(width.toFloat(), 0f, width.toFloat(), height.toFloat(), paint)
    }

    /**
     * The paint color is set before calling super, because View.setSelected redraws when the
     * selected state changes and onDraw reads this paint.
     */
    override fun setSelected(selected: Boolean) {
        paint.color = if (selected) {
            ContextCompat.getColor(mContext, R.color.c1)
        } else {
            ContextCompat.getColor(mContext, R.color.live_surface_color)
        }
        super.setSelected(selected)
    }
}
