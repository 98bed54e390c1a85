/*
 * Shows a bitmap stretched into a movable window, rect, and dims the rest of the view with four
 * translucent bands. A drag starts only when a press lands inside rect. Each move shifts rect by
 * the finger's delta, clamped to the view bounds, and reports it to the listener. startAnimation
 * runs a worker thread that posts a falling series of sizes to mHandler, which reshapes rect on
 * each message and finally reports the end. Touch handling, the handler and onDraw all read and
 * write the same RectF, and listeners receive that same instance.
 */
package com.videogo.live.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.videogo.common.HikHandler
import com.videogo.live.R

/**
 * Draggable window over the view; the area outside the window is greyed out
 */
class MicroscopeView : View {
    /**
     * Set only by a press inside rect; it gates moves and the up callback, so gestures that start
     * outside the window move nothing.
     */
    var isTouch = false
    var mPaint: Paint
    /**
     * Last pointer position, updated after each move, so each offset is the delta since the
     * previous event and not since the press.
     */
    var startX = 0f
    var startY = 0f
    var image: Bitmap? = null
    var viewWidth = 0
    var viewHeight = 0
    /**
     * Starts empty at 0,0,0,0, so until the animation or a caller sets it no window is drawn and
     * the bottom band dims the whole view.
     */
    var rect = RectF()
    /**
     * Latest animation worker, kept so onDestroy and startAnimation can flag it to stop.
     */
    var mAnimationThread: AnimationThread? = null

    private var onMicroscopeListener: OnMicroscopeListener? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mPaint = Paint()
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        mPaint = Paint()
        init()
    }

    private fun init() {
        mPaint.strokeWidth = 5f
        mPaint.color = Color.RED
        image = BitmapFactory.decodeResource(
            context.resources,
            R.drawable.live_playview_big_icon
        )
    }

    /**
     * Only flags the worker; it stops at its next loop check and then skips the ANIMATION_COMPLETE
     * message.
     */
    fun onDestroy() {
        if (mAnimationThread != null) {
            mAnimationThread!!.abort = true
        }
    }

    /**
     * The bitmap goes only inside rect and the bands only outside it, so the window shows the
     * bitmap undimmed.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        mPaint.color = Color.RED
        if (image != null) {
            canvas.drawBitmap(image!!, null, rect, null)
        }
        grayCanvas(canvas)
        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
    }

    /**
     * Always returns true, so the view claims every gesture, including ones that start outside the
     * window.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.action and MotionEvent.ACTION_MASK
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                if (rect.contains(event.x, event.y)) {
                    isTouch = true
                    startX = event.x
                    startY = event.y
                    if (onMicroscopeListener != null) {
                        onMicroscopeListener!!.onMicroscopeDown(rect)
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                if (isTouch) {
                    if (onMicroscopeListener != null) {
                        onMicroscopeListener!!.onMicroscopeUp(rect)
                    }
                }
                // Cleared on every up, whether or not a drag was running.
                isTouch = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (isTouch) {
                    var xOffset = event.x - startX
                    var yOffset = event.y - startY
                    // Offsets are clamped so rect can't leave the view; e.g. with left 10 and a
                    // delta of -30, xOffset becomes -10 and left lands on 0. Both edges get the
                    // same offset, so the window keeps its size.
                    if (rect.left + xOffset < 0) xOffset = -rect.left
                    if (rect.right + xOffset > viewWidth) xOffset = viewWidth - rect.right
                    if (rect.top + yOffset < 0) yOffset = -rect.top
                    if (rect.bottom + yOffset > viewHeight) yOffset = viewHeight - rect.bottom
                    rect.left = rect.left + xOffset
                    rect.top = rect.top + yOffset
                    rect.right = rect.right + xOffset
                    rect.bottom = rect.bottom + yOffset
                    startX = event.x
                    startY = event.y
                    invalidate()
                    if (onMicroscopeListener != null) {
                        onMicroscopeListener!!.onMicroscopeMove(rect)
                    }
                }
            }
            else -> {
            }
        }
        return true
    }

    /**
     * Covers everything outside rect with four non-overlapping bands: full-width strips above and
     * below, and side strips spanning only rect's height, so no area is dimmed twice.
     */
    private fun grayCanvas(mCanvas: Canvas) {
        // Translucent black with alpha 0x67 out of 0xFF.
        mPaint.color = 0x67000000.toInt()

        /* 上边框框 ， 贴上边 * */mCanvas.drawRect(
            RectF(
                0f,
                0f,
                viewWidth.toFloat(),
                rect.top
            ), mPaint
        )

        /* 左边框框 ， 贴左边 * */
        mCanvas.drawRect(
            RectF(
                0f,
                rect.top,
                rect.left,
                rect.bottom
            ), mPaint
        )

        /* 底边框框 ， 贴底边部 * */
        mCanvas.drawRect(
            RectF(
                0f,
                rect.bottom,
                viewWidth.toFloat(),
                viewHeight.toFloat()
            ), mPaint
        )

        /* 右边框框，，贴右边 * */
        mCanvas.drawRect(
            RectF(
                rect.right,
                rect.top,
                viewWidth.toFloat(),
                rect.bottom
            ), mPaint
        )
    }

    @SuppressLint("HandlerLeak")
    val mHandler: Handler = object : HikHandler(this@MicroscopeView) {
        // Applies each message the worker posts; the worker never touches rect itself.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MAX_LAYOUT) {
                val size = msg.arg1
                // Integer division runs before the float conversion. On a 300-wide view, size 30
                // gives left 10 and right 290, while size 4 gives left 75 and right 225, so the
                // window shrinks toward the centred middle half as size falls.
                rect.left = (viewWidth / size).toFloat()
                rect.top = (viewHeight / size).toFloat()
                rect.right = (viewWidth * (size - 1) / size).toFloat()
                rect.bottom = (viewHeight * (size - 1) / size).toFloat()
                invalidate()
            } else if (msg.what == ANIMATION_COMPLETE) {
                if (onMicroscopeListener != null) {
                    onMicroscopeListener!!.onAnimation(rect)
                }
            }
        }
    }


    fun setOnMicroscopeListener(onMicroscopeListener: OnMicroscopeListener) {
        this.onMicroscopeListener = onMicroscopeListener
    }


    /**
     * Counts animation from 30 down to maxLayout inclusive and posts each value as a MAX_LAYOUT
     * message, 25 ms apart; with maxLayout 4 that is 27 steps, about 0.7 s.
     */
    class AnimationThread(private val maxLayout: Int, private val mHandler: Handler) : Thread() {
        var abort = false
        private var animation = 30
        override fun run() {
            super.run()
            while (animation >= maxLayout && !abort) {
                val message = mHandler.obtainMessage()
                message.arg1 = animation
                message.what = MAX_LAYOUT
                mHandler.sendMessage(message)
                animation--
                try {
                    // An interrupt during the sleep is only printed, and the loop goes on.
                    sleep(25)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
            if (!abort) {
                val message = mHandler.obtainMessage()
                message.what = ANIMATION_COMPLETE
                mHandler.sendMessage(message)
            }
        }

    }

    /**
     * Flags any running worker before starting a new one, so the older worker stops feeding sizes.
     */
    fun startAnimation() {
        onDestroy()
        // MAX_LAYOUT is used here as the smallest size divisor, besides being a message code.
        mAnimationThread = AnimationThread(MAX_LAYOUT, mHandler)
        mAnimationThread!!.start()
    }


    /**
     * Down fires on a press inside rect, Move after each clamped step, Up only when a drag was
     * started, and onAnimation when the animation completes without abort.
     */
    interface OnMicroscopeListener {
        fun onMicroscopeUp(mRectF: RectF?)
        fun onMicroscopeDown(mRectF: RectF)
        fun onMicroscopeMove(mRectF: RectF)
        fun onAnimation(mRectF: RectF?)
    }

    companion object {
        /**
         * Message codes; MAX_LAYOUT also sets where the animation stops, so changing it alters
         * both.
         */
        @JvmField
        var MAX_LAYOUT = 4
        @JvmField
        var ANIMATION_COMPLETE = 35
    }
}
