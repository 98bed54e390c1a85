package com.videogo.adsdk.biz.loader.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout

class AdDetectorContainerLayout: FrameLayout, GestureDetector.OnGestureListener{

    private val gestureDetector: GestureDetector

    private var clickListener: OnClickListener? = null


    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        gestureDetector = GestureDetector(context, this)
    }

    /**
     * Children get the event first and it is handled if they or the detector handle it, while the detector still sees
     * every event. A tap on a child also fires this click listener.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val result = super.dispatchTouchEvent(ev)
        val detected = gestureDetector.onTouchEvent(ev)
        return result || detected
    }

    override fun onDown(e: MotionEvent?): Boolean {
        return true
    }

    override fun onShowPress(e: MotionEvent?) {
    }

    override fun onSingleTapUp(e: MotionEvent?): Boolean {
        clickListener?.onClick(this)
        return true
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        return true
    }

    override fun onLongPress(e: MotionEvent?) {
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        return true
    }

    /**
     * Not passed to super, so View's own click handling stays off and clicks come only from single
     * taps.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        this.clickListener = listener
    }

}
