package com.videogo.multiplay.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The frame of one play window: it keeps the width it is given and takes its height from the
 * picture's ratio (16:9 until changeRatio says otherwise).
 */
class AutoRatioContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var widthRatio = 16
    private var heightRatio = 9

    /**
     * Mode 2 fits the picture's ratio into the width; a zero term keeps the last ratio.
     */
    fun changeRatio(widthRatio: Int, heightRatio: Int, mode: Int) {
        if (widthRatio <= 0 || heightRatio <= 0) {
            return
        }
        this.widthRatio = widthRatio
        this.heightRatio = heightRatio
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        if (width == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val height = width * heightRatio / widthRatio
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }
}
