/*
 * Draws a line chart of up to seven hourly samples: an axis with tick marks and hour labels, a
 * line of circles for currentSum and a line of squares for vipSum, with each point labeled by its
 * value. updateFlowChart() copies the last seven entries of SmartStatisticInfo.flow into flowList,
 * sets the vertical scale flowMax from the largest currentSum and invalidates. onDraw() then walks
 * flowList once, drawing each point's marks and extending two Paths. Those Paths are stroked after
 * the loop, so the lines are drawn over the points.
 */
package com.videogo.live.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.videogo.live.R
import com.videogo.live.data.bean.SmartStatisticFlow
import com.videogo.live.data.bean.SmartStatisticInfo
import com.videogo.util.CommonUtils

class PlayFlowChartView(context: Context, attrs: AttributeSet?) : View(context, attrs) {


    private val textPaint: Paint = Paint()
    private val numberPaint: Paint = Paint()
    private val totalLinePaint: Paint = Paint()
    private val totalPointPaint: Paint = Paint()
    private val vipLinePaint: Paint = Paint()
    private val vipPointPaint: Paint = Paint()

    private val bottomPadding: Int
    private val topPadding: Int
    private val markHeight: Int

    /**
     * This value maps to the top of the plotting area; it starts at 10 and is reset to the largest
     * currentSum plus 10 by updateFlowChart().
     */
    private var flowMax = 10

    private val totalLinePath = Path()
    private val vipLinePath = Path()

    /**
     * The list is public and mutable, and onDraw reads it as it is, so changes made to it directly
     * show only after an invalidate().
     */
    val flowList = mutableListOf<SmartStatisticFlow>()

    init {
        textPaint.color = ContextCompat.getColor(context, R.color.live_statistic_common_color)
        textPaint.strokeWidth = CommonUtils.dip2px(context, 1f).toFloat()
        textPaint.textSize = resources.getDimension(R.dimen.f3)
        textPaint.isAntiAlias = true

        numberPaint.color = ContextCompat.getColor(context, R.color.common_text)
        numberPaint.strokeWidth = CommonUtils.dip2px(context, 1f).toFloat()
        numberPaint.textSize = resources.getDimension(R.dimen.f9)
        numberPaint.isAntiAlias = true

        totalLinePaint.isAntiAlias = true
        totalLinePaint.style = Paint.Style.STROKE
        totalLinePaint.strokeWidth = CommonUtils.dip2px(context, 2f).toFloat()
        totalLinePaint.color = ContextCompat.getColor(context, R.color.c1)

        totalPointPaint.isAntiAlias = true
        totalPointPaint.style = Paint.Style.FILL
        totalPointPaint.color = ContextCompat.getColor(context, R.color.c1)

        vipLinePaint.isAntiAlias = true
        vipLinePaint.style = Paint.Style.STROKE
        vipLinePaint.strokeWidth = CommonUtils.dip2px(context, 2f).toFloat()
        vipLinePaint.color = ContextCompat.getColor(context, R.color.live_statistic_vip_color)

        vipPointPaint.isAntiAlias = true
        vipPointPaint.style = Paint.Style.FILL
        vipPointPaint.color = ContextCompat.getColor(context, R.color.live_statistic_vip_color)

        bottomPadding = CommonUtils.dip2px(context, 25f)
        topPadding = CommonUtils.dip2px(context, 20f)
        markHeight = CommonUtils.dip2px(context, 5f)

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val magin = CommonUtils.dip2px(context, 15f)
        canvas.drawLine(
            magin.toFloat(),
            (height - bottomPadding).toFloat(),
            (width - magin).toFloat(),
            (height - bottomPadding).toFloat(),
            textPaint
        )
        // Horizontal position of the current sample relative to the left margin, starting at half
        // a 1 dp stroke; the hour label is drawn at this offset without the margin.
        var offset = CommonUtils.dip2px(context, 1f) / 2
        totalLinePath.reset()
        vipLinePath.reset()
        for (i in 0 until flowList.size) {
            val currentX = offset + magin
            canvas.drawLine(
                currentX.toFloat(),
                (height - bottomPadding).toFloat(),
                currentX.toFloat(),
                (height - bottomPadding + markHeight).toFloat(),
                textPaint
            )
            val flow = flowList[i]
            // Hours below 10 get a leading space, so 7 becomes " 7:00" and takes up about the same
            // width as a two-digit hour.
            val time = if (flow.hour < 10) {
                " ${flow.hour}"
            } else {
                flow.hour.toString()
            } + ":00"
            canvas.drawText(
                time,
                offset.toFloat(),
                (height - CommonUtils.dip2px(context, 2f)).toFloat(),
                textPaint
            )
            // Values map to y in integer math over a span of height minus twice bottomPadding
            // minus topPadding. With flowMax 30, currentSum 15 and a 150 px span, (30 - 15) * 150
            // / 30 = 75 px below topPadding; larger values sit higher.
            val currentY = (flowMax - flow.currentSum) * (height - bottomPadding * 2 - topPadding) / flowMax + topPadding
            val vipY = (flowMax - flow.vipSum) * (height - bottomPadding * 2 - topPadding) / flowMax + topPadding
            // The first sample starts each path and later samples extend it, so both lines join
            // the points in list order.
            if (i == 0) {
                totalLinePath.moveTo(currentX.toFloat(), currentY.toFloat())
                vipLinePath.moveTo(currentX.toFloat(), vipY.toFloat())
            } else {
                totalLinePath.lineTo(currentX.toFloat(), currentY.toFloat())
                vipLinePath.lineTo(currentX.toFloat(), vipY.toFloat())
            }
            canvas.drawRect(
                (currentX - CommonUtils.dip2px(context, 5f)).toFloat(),
                (vipY - CommonUtils.dip2px(context, 5f)).toFloat(),
                (currentX + CommonUtils.dip2px(context, 5f)).toFloat(),
                (vipY + CommonUtils.dip2px(context, 5f)).toFloat(),
                vipPointPaint
            )
            // Values below 10 get two leading spaces so that a single digit sits roughly centered
            // under its marker.
            canvas.drawText(
                if (flow.vipSum < 10) {
                    "  ${flow.vipSum}"
                } else {
                    flow.vipSum.toString() + ""
                },
                (currentX - CommonUtils.dip2px(context, 8f)).toFloat(),
                (vipY + CommonUtils.dip2px(context, 15f)).toFloat(),
                numberPaint
            )
            canvas.drawCircle(
                currentX.toFloat(),
                currentY.toFloat(),
                CommonUtils.dip2px(context, 5f).toFloat(),
                totalPointPaint
            )
            canvas.drawText(
                if (flow.currentSum < 10) {
                    "  ${flow.currentSum}"
                } else {
                    flow.currentSum.toString() + ""
                },
                (currentX - CommonUtils.dip2px(context, 8f)).toFloat(),
                (currentY - CommonUtils.dip2px(context, 8f)).toFloat(),
                numberPaint
            )
            // The step is the width minus both margins, divided into six equal parts, so seven
            // samples span the axis from left to right.
            offset += (width - magin * 2 - CommonUtils.dip2px(context, 1f) / 2) / 6
        }
        canvas.drawPath(totalLinePath, totalLinePaint)
        canvas.drawPath(vipLinePath, vipLinePaint)
    }

    fun updateFlowChart(smartStatisticInfo: SmartStatisticInfo) {
        flowList.clear()
        if (smartStatisticInfo.flow != null) {
            // Only the last seven samples are kept; for example, a list of 10 keeps indices 3 to
            // 9, and a null flow leaves the chart empty.
            if (smartStatisticInfo.flow!!.size > 7) {
                for (i in smartStatisticInfo.flow!!.size - 7 until smartStatisticInfo.flow!!.size) {
                    flowList.add(smartStatisticInfo.flow!![i])
                }
            } else {
                flowList.addAll(smartStatisticInfo.flow!!)
            }
        }

        var max = 0
        flowList.forEach {
            if (it.currentSum > max) {
                max = it.currentSum
            }
        }
        // Adds 10 as headroom above the highest point; an empty list gives flowMax 10, so the
        // division in onDraw never divides by zero.
        flowMax = max + 10

        invalidate()
    }
}
