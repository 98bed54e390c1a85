/*
 * Draws a vertical timeline bar beside each record card of a recording list, and reserves the
 * space for it. getItemOffsets gives each card a left inset and a bottom gap taken from the card's
 * merginBottom. It skips the header and footer rows. onDraw paints a gray base strip, then turns
 * every cloud file of each visible card into a colored segment, scaled from time to the card's
 * pixel height, and writes HH:mm labels at card edges. When the adapter has a header, adapter
 * positions are one ahead of record card indexes, so both methods subtract one.
 */
package com.videogo.playbackcomponent.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.videogo.back.R
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.playback.data.DeviceFilterInfo
import com.videogo.playbackcomponent.ui.recordData.adapter.VideosAdapter
import com.videogo.util.CommonUtils
import com.videogo.util.LogUtil
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * 录像列表分割线
 */
class YsZoomItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Theme attribute read once in init to load the list divider drawable.
     */
    private val attrs =  intArrayOf(android.R.attr.listDivider)
    private val tag = "YsZoomItemDecoration"
    private val leftOutRectDp = 67
    private val textMarginDp = 10
    private val barStartDp = 46
    private val barWidthDp = 3
    /**
     * Formats label times in the default locale and time zone, and is shared by every draw pass.
     */
    private val timeFormat = SimpleDateFormat("HH:mm")
    val mPaintGray = Paint().apply {
        color = ContextCompat.getColor(context, R.color.no_video_color)
    }
    val mPaintRecord = Paint().apply {
        color = ContextCompat.getColor(context, R.color.has_video_color)
    }
    val mPaintContinues = Paint().apply {
        color = ContextCompat.getColor(context, R.color.has_video_continues)
    }
    val mPaintFilter = Paint().apply {
        color = ContextCompat.getColor(context, R.color.filter_video_color)
    }
    val mPaintText = Paint().apply {
        color = ContextCompat.getColor(context, R.color.c99)
        textSize = CommonUtils.sp2px(context, 12f).toFloat()
    }
    val mPaintDate = Paint().apply {
        color = ContextCompat.getColor(context, R.color.c33)
        textSize = CommonUtils.sp2px(context, 16f).toFloat()
    }

    var zoom = 1f

    var mContext: Context? = null
    var mTextHeight = 0f
    var mDateHeight = 0f
    /**
     * The span a card's time range is drawn over is 68dp for cards with activity, or 13dp for
     * cardType 0 or 1, plus the card's merginBottom in both cases.
     */
    var itemViewHeight = 0
    var itemViewNoActivityHeight = 0
    /**
     * Bottom gap placed under the header row.
     */
    var minDistance = 0
    var leftOutRect = 0

    var mDivider: Drawable? = null

    /**
     * Uses the filter color when the filter matches one AI person: each non-null gender, cloth or
     * pants list must contain that person's value, and a null list accepts any value. A null info
     * skips all filtering. Otherwise videoType 1 gives the continuous-recording paint and any
     * other value gives the event paint.
     */
    private fun getPaintForFile(file: CloudFile, info: DeviceFilterInfo?): Paint {
        info?.let {
            file.oldAIInfos?.run {
                AIInfo.person?.let { data ->
                    it.filterPersionInfo?.let { _ ->
                        for (bean in data) {
                            if (it.filterPersionInfo!!.genders != null && !it.filterPersionInfo!!.genders.contains(
                                    bean.gender
                                )
                            ) {
                                continue
                            }
                            if (it.filterPersionInfo!!.cloths != null && !it.filterPersionInfo!!.cloths.contains(
                                    bean.cloth
                                )
                            ) {
                                continue
                            }
                            if (it.filterPersionInfo!!.pants != null && !it.filterPersionInfo!!.pants.contains(
                                    bean.pants
                                )
                            ) {
                                continue
                            }
                            return mPaintFilter
                        }
                    }
                } ?: kotlin.run {
                    // This elvis branch runs only when person is null or filterPersionInfo is
                    // null; a person loop that finds no match skips the car check.
                    if (AIInfo.car?.size ?: 0 > 0 && it.filterCarInfo == 1) return mPaintFilter
                }
            }
        }

        return if (file.videoType == 1) {
            mPaintContinues // 连续录像
        } else {
            mPaintRecord // 事件录像
        }
    }

    init {
        mContext = context
        val a = context.obtainStyledAttributes(attrs)
        mDivider = a.getDrawable(0)
        a.recycle()
        val fontMetrics = mPaintText.fontMetrics
        mTextHeight = fontMetrics.descent - fontMetrics.ascent

        val fontMetrics2 = mPaintDate.fontMetrics
        mDateHeight = fontMetrics2.descent - fontMetrics2.ascent
        itemViewHeight = CommonUtils.dip2px(context, 68f)
        itemViewNoActivityHeight = CommonUtils.dip2px(context, 13f)
        minDistance = CommonUtils.dip2px(context,  10f)
        leftOutRect = CommonUtils.dip2px(context,  leftOutRectDp.toFloat())
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        if (mContext == null) return
        val pos = parent.getChildAdapterPosition(view)
        // The adapter must be a VideosAdapter, or this cast throws.
        val adapter = parent.adapter as VideosAdapter
        var mBottom = 0
        var mLeft = leftOutRect

        if (adapter.supportHeader() && pos == 0) {
            mBottom = minDistance
            mLeft = 0
        } else if (adapter.supportFooter() && pos == adapter.itemCount - 1) {
            mLeft = 0
        } else {
            val p = if (adapter.supportHeader()) pos - 1 else pos
            adapter.getRecordCard(p)?.let {
                mBottom = it.merginBottom
            }
        }
        // Stores the bottom gap on the row's tag, replacing any tag it held.
        view.tag = mBottom
        // The 67dp left inset leaves room for the labels at 10dp and the bar at 46–49dp.
        outRect.set(mLeft, 0, 0, mBottom)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val context = mContext ?: return
        val barMarginLeft = CommonUtils.dip2px(context, barStartDp.toFloat())
            .toFloat()
        val barMarginRight =
            barMarginLeft + CommonUtils.dip2px(context,
                barWidthDp.toFloat()
            ).toFloat()
        val adapter = parent.adapter as VideosAdapter

        val childCount = parent.childCount
        // The gray strip covers the whole parent height; colored segments drawn later in this pass
        // cover it where recordings exist.
        if (childCount > 0) {
            // 先铺底色
            c.drawRect(
                barMarginLeft, 0f,
                barMarginRight, parent.bottom.toFloat(), mPaintGray
            )
        }
        // Holds the last end label drawn, so consecutive cards don't repeat the same time.
        var lastDateStr: String? = null
        // 给每个卡片设置布局
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            LogUtil.debugLog(tag, "child height. position $i, height ${child.height}")
            val position = parent.getChildAdapterPosition(child)
            if ((adapter.supportHeader() && position == 0)
                || (adapter.supportFooter() && position == adapter.itemCount - 1)
            ) {
                continue
            }
            val card: RecordCard? = adapter.getRecordCard(
                if (adapter.supportHeader()) position - 1 else position
            )

            // Card index of the previous card: one less than the index used for card just above.
            val dataIndex = if (adapter.supportHeader()) position - 2 else position - 1
            val previewCard =
                adapter.getRecordCard(dataIndex)
            card?.let { task ->
                val calendar = Calendar.getInstance()
                // The duration is inclusive, so a card whose start equals its stop still gives 1
                // and never divides by zero; for example, start 0 and stop 59999 give 60000.
                val duration = task.stopTime - task.startTime + 1
                val endHeight = if (task.cardType == 1 || task.cardType == 0) {
                    (itemViewNoActivityHeight + task.merginBottom).toLong()
                } else {
                    (itemViewHeight + task.merginBottom).toLong()
                }

                if (task.cardType != -1) {
                    // 最后一张卡片写开始时间；整点、无前一张卡片或类型为2时写结束时间
                    val startTextX = CommonUtils.dip2px(context,
                        textMarginDp.toFloat()
                    ).toFloat()
                    var str: String? = null
                    // The start label is drawn only on the last card, and only when there is more
                    // than one card. It sits at the card's bottom edge, which stands for
                    // startTime.
                    if (adapter.getRecordCardCount() - 1 > 0 && task == adapter.getRecordCard(
                            adapter.getRecordCardCount() - 1
                        )
                    ) {
                        val startTextY = child.top.toFloat() + endHeight
                        calendar.timeInMillis = task.startTime
                        str = timeFormat.format(calendar.timeInMillis)
                        c.drawText(str, startTextX, startTextY, mPaintText)
                    }
                    // The card's top edge stands for stopTime. Its label is written for type 2
                    // cards, when stopTime is on the hour, or when no previous card exists.
                    if (task.cardType == 2 || task.stopTime % VideosAdapter.HOUR_MINS == 0L || previewCard == null) {
                        // The baseline is offset by half the text height so the label sits on the
                        // card's top edge.
                        val endTextY = child.top + mTextHeight / 2
                        calendar.timeInMillis = task.stopTime
                        val endStr = timeFormat.format(calendar.timeInMillis)
                        // Skips the end label when it matches the start label just drawn on this
                        // card.
                        if (str == null || str != endStr) {
                            if (lastDateStr == null || lastDateStr != endStr) {
                                c.drawText(endStr, startTextX, endTextY, mPaintText)
                                lastDateStr = endStr
                            }
                        }
                    }
                }

                val filter = adapter.localFilter
                for (file in task.cloudFiles) {
                    // A file's length is capped at the card's duration, so a segment never exceeds
                    // endHeight. With a duration of 600000, endHeight 200 and a 300000 ms file,
                    // the segment is 100 px tall, using truncating long division.
                    val height = ((file.stopTime - file.startTime + 1).let {
                        if (it > duration) duration else it
                    } * endHeight) / duration
                    // The offset from the card top grows as the file ends further before the
                    // card's stopTime. A file ending 150000 ms early in the example above starts
                    // 200×150000/600000 = 50 px down.
                    val top = (child.top + endHeight * (task.stopTime - file.stopTime) / duration).toFloat()
                    c.drawRect(barMarginLeft, top, barMarginRight, top + height, getPaintForFile(file, filter))
                }
                for (file in task.noActivityFile) {
                    // Uses float division and a minimum height of 1 px, so very short no-activity
                    // files stay visible.
                    val height = (((file.stopTime - file.startTime + 1).let {
                        if (it > duration) duration else it
                    } * endHeight).toFloat() / duration).let { if (it <= 0f) 1f else it }
                    val top = child.top + (endHeight * (task.stopTime - file.stopTime)).toFloat() / duration
                    c.drawRect(barMarginLeft, top, barMarginRight, top + height, getPaintForFile(file, filter))
                }
            }
        }
    }

    fun setZoomScale(scaleFactor: Float) {
        zoom = scaleFactor
    }

    companion object {
        var SELECT_DATE_HEIGHT: Int = 16
            private set
    }
}
