/*
 * Draws a progress overlay and centred multi-line text on top of an image, and turns the first
 * touch into a one-time start callback. The layout attributes give the colours, text, text size,
 * max and initial progress, all read once in the constructor. Setting progress, setting text or a
 * size change triggers a redraw. In onDraw the image is drawn first, then a filled rectangle from
 * the left edge in proportion to progress/max, then each text line. Once progress reaches max,
 * only the image is drawn.
 */
package com.videogo.live.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.videogo.live.R
import com.videogo.util.CommonUtils
import com.videogo.util.LogUtil

/**
 * @Description: 全景图视图，按进度绘制前景矩形，并在视图中居中绘制多行文字。
 */
class PtzPanoramaImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {
    /**
     * Callback fired by onTouchEvent the first time the view is touched while isGenerate is false.
     */
    public interface OnStartListener {
        fun onStartListener()
    }

    private val mPaint: Paint
    /**
     * 绘制矩形前景色
     */
    private val mFrontColor: Int

    /**
     * 背景色
     */
    private val mBackgroundColor: Int

    /**
     * 显示的文字，按换行分为多行
     */
    private var text: String? = null

    /**
     * 进度条的最大值
     */
    val max: Int

    /**
     * 当前进度
     */
    var progress: Int = 0
        set(value) {
            // Every assignment redraws, including the one made from the layout attribute during
            // construction.
            field = value
            invalidate()
        }

    /**
     * 当前view的宽度
     */
    private var viewWidth = 0

    /**
     * 当前view的高度
     */
    private var viewHeight = 0

    /**
     * 文字颜色
     */
    private val mVdhTextColor: Int
    /**
     * 文字大小
     */
    private val mTextSize: Float

    /**
     * Guards the start callback so it fires only once; onTouchEvent sets it, and only outside code
     * can clear it to allow another start.
     */
    var isGenerate: Boolean = false
    private var onStartListener: OnStartListener? = null

    fun setOnStartListener(onStartListener: OnStartListener) {
        this.onStartListener = onStartListener
    }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LivePtzPanoramaImageView)
        mFrontColor = typedArray.getColor(R.styleable.LivePtzPanoramaImageView_live_front_color, Color.TRANSPARENT)
        mBackgroundColor = typedArray.getColor(R.styleable.LivePtzPanoramaImageView_live_background_color, Color.TRANSPARENT)
        text = typedArray.getString(R.styleable.LivePtzPanoramaImageView_live_vdh_text)
        max = typedArray.getInt(R.styleable.LivePtzPanoramaImageView_live_vdh_max, 100)
        progress = typedArray.getInt(R.styleable.LivePtzPanoramaImageView_live_bdh_progress, 0)
        mVdhTextColor = typedArray.getColor(R.styleable.LivePtzPanoramaImageView_live_vdh_text_color, Color.TRANSPARENT)
        mTextSize = typedArray.getDimension(R.styleable.LivePtzPanoramaImageView_live_vdh_text_size, 1f)
        typedArray.recycle()
        setBackgroundColor(mBackgroundColor)
        mPaint = Paint()
        mPaint.textSize = mTextSize
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Past this point only the image from super.onDraw remains, so the overlay and text vanish
        // once progress is full; with max 0, any non-negative progress also returns here before
        // the division below.
        if (progress >= max) {
            return
        }

        // Multiplies before dividing so integer division keeps precision, e.g. progress 30, width
        // 300, max 100 gives 9000/100 = 90px.
        val progressLength = progress * viewWidth / max

        // 绘制进度矩形
        mPaint.color = mFrontColor;
        canvas.drawRect(0f, 0f, progressLength.toFloat(), bottom.toFloat(), mPaint);
        mPaint.color = mVdhTextColor;
        val textBound = Rect()

        // 按换行拆分文字，去掉末尾的空行
        val s = text?.split("\\n".toRegex())?.dropLastWhile { it.isEmpty() }
            ?.toTypedArray()
        if (s != null && s.isNotEmpty()) {
            for (i in s.indices) {
                mPaint.getTextBounds(s[i], 0, s[i].length, textBound)
                val y: Float = ((viewHeight - s.size * textBound.height()) / 2 + textBound.height() + (textBound.height() + CommonUtils.dip2px(context, 5f)) * i).toFloat()
                LogUtil.debugLog("HikImageView", "onDraw HikImageView:" + s[i])
                canvas.drawText(s[i], ((viewWidth - textBound.width()) / 2f).toInt().toFloat(), y, mPaint)
            }
        }
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Cached here because onDraw uses these sizes for the rectangle width and text centring.
        viewWidth = w
        viewHeight = h
        LogUtil.debugLog("HikImageView", "onSizeChanged viewWidth:" + viewWidth + ", viewHeight:" + viewHeight)
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // While no listener is set, touches fall through to the normal image view handling.
        return if (!isGenerate && onStartListener != null) {
            isGenerate = true
            onStartListener?.onStartListener()
            true
        } else {
            super.onTouchEvent(event)
        }
    }


    /**
     * 重置背景色
     */
    fun resetBackgroundColor() {
        // Re-applies the colour read from the layout attributes, undoing any background set from
        // outside.
        setBackgroundColor(mBackgroundColor)
        invalidate()
    }

    fun setText(text: CharSequence) {
        this.text = text.toString()
        invalidate()
    }

    companion object {
        const val TAG = "HikImageView"
    }
}
