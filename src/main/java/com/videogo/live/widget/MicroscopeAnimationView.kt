/*
 * Draws four coloured circles of the same radius in a row across the view's vertical middle and
 * slides them right on a timer, reporting start, stop and abort to a listener. A background
 * AnimationThread posts a growing rate to mHandler in eight steps, and the handler stores each
 * rate and redraws. After the last step the thread posts a completion, and the handler runs one
 * more pass before calling onStopMicroscopeAnimation. startAnimation and clearAnimation replace or
 * drop the thread, and the abort flag makes a dropped thread post an abort message instead of a
 * completion.
 */
package com.videogo.live.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Message
import android.util.AttributeSet
import android.view.View

import com.videogo.common.HikHandler
import com.videogo.live.R

/**
 * 放大镜动画
 */
class MicroscopeAnimationView : View {
    // 颜色的顺序决定了各圆在放大镜中的相对位置
    private val COLORS = intArrayOf(-0xFF5F17, -0xB94FCB, -0x22FF81, -0x85500)

    interface MicroscopeAnimationListener {
        fun onStartMicroscopeAnimation()
        fun onStopMicroscopeAnimation()
        fun onAbortMicroscopeAnimation()
    }

    private var microscopeAnimationListener: MicroscopeAnimationListener? = null

    //半径
    private var radio = 10f
    //绘制的比率，每次都会有变化
    private var rate = 0f
    /**
     * Counts the passes already finished in the current run, and is separate from the thread's
     * frame counter of the same name; 0 means the next start begins a fresh run.
     */
    private var count = 0//动画循环次数
    private var viewWidth = 0
    private var viewHeight = 0
    private var mAnimationThread: AnimationThread? = null

    var mPaint = Paint()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        //初始化画笔
        mPaint.strokeWidth = 5f
        mPaint.isAntiAlias = true
        val array = context.obtainStyledAttributes(attrs, R.styleable.LiveMicroscopeAnimationView, 0, 0)
        // The radius comes from the live_mic_radius attribute and is 10 when that attribute is not
        // set.
        radio = array.getDimension(R.styleable.LiveMicroscopeAnimationView_live_mic_radius, 10F)
        array.recycle()
    }

    /**
     * this method is not safe
     */
    override fun clearAnimation() {
        // The thread reads abort only at the top of its loop, so it stops after its current sleep
        // and then posts ANIMATION_ABORT; dropping the reference is what lets the handler act on
        // that message.
        mAnimationThread?.abort = true
        mAnimationThread = null
    }

    /**
     * move the position of circles
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        for (i in COLORS.indices) {
            mPaint.color = COLORS[i]
            // x is radio + rate^(4 - i) * viewWidth, so a higher index moves ahead sooner: at rate
            // 0.5, circle 0 is at radio + 0.0625 * viewWidth and circle 3 at radio + 0.5 *
            // viewWidth, and at rate 1 all four meet at radio + viewWidth.
            canvas.drawCircle((radio + Math.pow(rate.toDouble(), (COLORS.size - i).toDouble()) * viewWidth).toFloat(), (viewHeight / 2).toFloat(), radio, mPaint)
        }
        canvas.restore()
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
    }

    fun setMicroscopeAnimationListener(microscopeAnimationListener: MicroscopeAnimationListener) {
        this.microscopeAnimationListener = microscopeAnimationListener
    }

    @SuppressLint("HandlerLeak")
    private val mHandler: HikHandler = object : HikHandler(this) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                UPDATE_THREAD -> {
                    rate = msg.obj as Float
                    invalidate()
                }
                ANIMATION_COMPLETE -> {
                    // count starts at 0, so the first completion restarts for a second pass
                    // without a new start callback, and the second completion reports stop, giving
                    // two passes per run.
                    if (count < 1) {
                        count++
                        startAnimation()
                    } else {
                        microscopeAnimationListener?.onStopMicroscopeAnimation()
                        count = 0 // 重置，下次还可以继续
                    }
                }
                // Sent by a thread replaced in startAnimation. It is ignored while a newer thread
                // runs, so it cannot reset count and rate then.
                ANIMATION_ABORT -> if (mAnimationThread == null) {
                    microscopeAnimationListener?.onAbortMicroscopeAnimation()
                    rate = 0F// 重置rate
                    count = 0// 重置count
                    invalidate()// 清楚界面上的上一帧
                }
            }
        }
    }

    fun startAnimation() {
        synchronized(this) {
            clearAnimation()
            // Only the first pass of a run reports a start, because the restart from
            // ANIMATION_COMPLETE happens with count already at 1.
            if (0 == count) {
                microscopeAnimationListener?.onStartMicroscopeAnimation()
            }
            mAnimationThread = AnimationThread()
            mAnimationThread?.start()
        }
    }

    private inner class AnimationThread : Thread() {
        @Volatile
        var count: Int = 1
        @Volatile
        var abort: Boolean = false

        override fun run() {
            super.run()
            //还没到最大值，并且未终止
            while (count <= MAX_COUNT && !abort) {
                val msg = mHandler.obtainMessage()
                // Dividing the Int by the Float MAX_COUNT yields a Float, which the handler casts
                // back; the steps run 0.125, 0.25 and so on up to 1.0.
                val nextRate = count / MAX_COUNT
                msg.what = UPDATE_THREAD
                msg.obj = nextRate
                mHandler.sendMessage(msg)
                count++
                try {
                    // The check runs after the increment, so the frames sent at counts 4 and 5 are
                    // followed by a 200 ms pause and the others by 100 ms.
                    if (count.toFloat() == 6f || count.toFloat() == 5f) {
                        sleep(200)
                    } else {
                        sleep(100)
                    }
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
            if (!abort) {
                try {
                    // Holds the final frame for 500 ms before reporting completion.
                    sleep(500)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                val msg = mHandler.obtainMessage()
                msg.what = ANIMATION_COMPLETE
                mHandler.sendMessage(msg)
            } else {
                val msg = mHandler.obtainMessage()
                msg.what = ANIMATION_ABORT
                mHandler.sendMessage(msg)
            }
        }
    }

    companion object {
        private const val UPDATE_THREAD = 120
        private const val ANIMATION_COMPLETE = 121
        private const val ANIMATION_ABORT = 128

        private const val MAX_COUNT = 8.0f
    }


}
