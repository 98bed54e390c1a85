/*
 * Draws a round skip button: a filled circle, a centered skip label, and a progress arc that
 * shrinks from a full circle as the countdown runs. startCountDown records the start time and a
 * duration in milliseconds, then requests a draw. onDraw computes progress from elapsed wall-clock
 * time and re-posts itself every 50 ms until the duration has passed. stopCountDown clears the
 * duration, so later draws render nothing.
 */
package com.videogo.adsdk.biz.loader.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.videogo.adsdk.R
import com.videogo.util.CommonUtils

class SplashCountDownView: View, AdCountDownView {

    private val backgroundPaint = Paint()
    private val progressPaint = Paint()
    private val textPaint = Paint()

    private var startTime = 0L


    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        backgroundPaint.isAntiAlias = true
        backgroundPaint.color = ContextCompat.getColor(getContext(), R.color.ad_sdk_skip_bg)
        backgroundPaint.style = Paint.Style.FILL
        progressPaint.isAntiAlias = true
        progressPaint.color = ContextCompat.getColor(getContext(), R.color.ad_sdk_skip_progress)
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeCap = Paint.Cap.ROUND
        progressPaint.strokeWidth = CommonUtils.dip2px(context, 2f).toFloat()
        textPaint.isAntiAlias = true
        textPaint.style = Paint.Style.FILL
        textPaint.color = ContextCompat.getColor(getContext(), R.color.ad_sdk_white)
        textPaint.textSize = CommonUtils.sp2px(context, 12f).toFloat()
    }

    private var duration = 0
    private var progressRect: RectF? = null
    private var finished = false

    override fun onDraw(canvas: Canvas?) {
        if (canvas == null) {
            return
        }
        // A zero duration means not started or stopped, so nothing is drawn, not even the
        // background.
        if (duration == 0) {
            return
        }
        var diff = System.currentTimeMillis() - startTime
        if (diff > duration) {
            diff = duration.toLong()
            finished = true
        }
        // Remaining fraction. For example, duration 5000 and 1250 ms elapsed give 0.75, which is a
        // 270° sweep.
        val progress = 1 - diff.toFloat() / duration
        canvas.drawCircle((measuredWidth / 2).toFloat(), (measuredHeight / 2).toFloat(), (measuredWidth / 2).toFloat(), backgroundPaint)
        var rectF = progressRect
        if (null == rectF) {
            // Inset by 1dp so the centered 2dp stroke reaches the view edge. The rect is built
            // once and is not recomputed if the size changes.
            rectF = RectF(CommonUtils.dip2px(context, 1f).toFloat(), CommonUtils.dip2px(context, 1f).toFloat(), measuredWidth.toFloat() - CommonUtils.dip2px(context, 1f).toFloat(), measuredHeight.toFloat() - CommonUtils.dip2px(context, 1f).toFloat())
            progressRect = rectF
        }
        val skipStr = resources.getString(R.string.ad_sdk_skip)
        val strWidth = textPaint.measureText(skipStr)
        // Ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // to center the text vertically.
        val fontH = textPaint.descent() + textPaint.ascent()
        canvas.drawText(skipStr, (measuredWidth / 2).toFloat() - strWidth / 2, (measuredHeight / 2 - fontH / 2).toFloat(), textPaint)
        // Once finished, the arc and the redraw loop stop, and the final frame shows only the
        // circle and the text.
        if (!finished) {
            canvas.drawArc(rectF, -90f, progress * 360, false, progressPaint)
            postInvalidateDelayed(50)
        }
    }

    override fun startCountDown(countDown: Int) {
        // Only the first call starts the timer. stopCountDown resets duration but not startTime,
        // so later calls are ignored.
        if (startTime == 0L && this.duration == 0) {
            startTime = System.currentTimeMillis()
            this.duration = countDown
            invalidate()
        }
    }

    override fun stopCountDown() {
        duration = 0
    }


}
