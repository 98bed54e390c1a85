package com.videogo.playbackcomponent.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class YsNoScrollViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    /**
     * Touch interception is left entirely to ViewPager's default handling.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return super.onInterceptTouchEvent(ev)
    }

}
