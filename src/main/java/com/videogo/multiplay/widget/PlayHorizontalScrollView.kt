package com.videogo.multiplay.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

/**
 * The operation bar's scroller: it tells its listener when a finger goes down on it and when the
 * finger is lifted, so the bar's auto-hide can wait while it is touched.
 */
class PlayHorizontalScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {

    interface DownAndUpListener {
        fun down()

        fun up()
    }

    private var downAndUpListener: DownAndUpListener? = null

    fun setActionDownAndUpListener(listener: DownAndUpListener) {
        downAndUpListener = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downAndUpListener?.down()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> downAndUpListener?.up()
        }
        return super.dispatchTouchEvent(ev)
    }
}
