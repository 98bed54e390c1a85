/*
 * A FrameLayout that never measures shorter than a minimum height, while recording in realHeight
 * the height its parent offered.
 */
package com.videogo.playbackcomponent.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.videogo.back.R
import com.videogo.util.CommonUtils

class YsPlaybackBusLayout : FrameLayout {
    private var minHeight = 0
    var realHeight = 0

    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int) : super(
        context, attr, defStyleAttr
    ) {
        val typedArray = context.obtainStyledAttributes(
            attr, R.styleable.limitHeightLayout, defStyleAttr, 0
        )
        // The attribute is read as dp (72 when unset) and converted to pixels once, here.
        val dp80 = typedArray.getFloat(R.styleable.limitHeightLayout_limitMinHeight, 72f)
        minHeight = CommonUtils.dip2px(context, dp80)
        typedArray.recycle()
    }

    constructor(context: Context, attr: AttributeSet) : this(context, attr, 0) {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val mode = MeasureSpec.getMode(heightMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        realHeight = height
        // Example: the parent offers 50px and the minimum is 144px, so children are measured with
        // 144px in the same mode, while realHeight stays 50.
        val mixHeight = if (height < minHeight) minHeight else height
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(mixHeight, mode)
        )
    }
}
