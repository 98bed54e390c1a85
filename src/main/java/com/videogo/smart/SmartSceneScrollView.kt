/*
 * A NestedScrollView that reports each over-scroll to at most one listener before the default
 * handling runs. Setting a new listener replaces the old one, and passing null removes it.
 */
package com.videogo.smart

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

class SmartSceneScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : NestedScrollView(context, attrs, defStyleAttr) {

    private var overScrollListener: OnOverScrolledListener? = null

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        // The listener runs before super, so it sees the values before the default over-scroll
        // processing.
        overScrollListener?.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    fun setOnOverScrolledListener(listener: OnOverScrolledListener?) {
        overScrollListener = listener
    }

    interface OnOverScrolledListener {
        fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean)
    }
}
