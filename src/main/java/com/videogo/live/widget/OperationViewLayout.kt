/*
 * Places the visible children in one horizontal row of equal slots, each a 6.5th of the screen
 * width. onMeasure fits each child into a square bound and sets the height to the tallest child
 * plus a fixed gap. onLayout then centres each child in its slot, and centres the whole row when
 * fewer children are visible than the 6.5 slots the screen holds.
 */
package com.videogo.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.videogo.util.CommonUtils
import com.videogo.util.LocalInfo

/**
 * 设备操作layout
 */
class OperationViewLayout(context: Context, attrs: AttributeSet) : ViewGroup(context, attrs) {
    private val screenWidth: Int
    /**
     * The smaller of one slot width and the dip2px value for 40, used as both the width and the
     * height limit for each child.
     */
    private var maxChildRadius: Int

    /**
     * Gap added to the height; half of it is left above the children.
     */
    private var heightSpace: Int

    init {
        screenWidth = LocalInfo.getInstance().screenWidth
        maxChildRadius = (screenWidth / MAX_COUNT).toInt()
        if (CommonUtils.dip2px(getContext(), 40f) < maxChildRadius) {
            maxChildRadius = CommonUtils.dip2px(
                getContext(),
                40f
            )
        }
        heightSpace = CommonUtils.dip2px(getContext(), 55f)
    }

    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val cc = childCount
        var count = 0
        for (i in 0 until cc) {
            val mChild = getChildAt(i)
            if (mChild.visibility == VISIBLE) {
                count++
            }
        }
        // Slot width comes from the screen width, not this view's own bounds; e.g. 1080 px gives
        // 166.
        val childWidth: Int = (screenWidth / MAX_COUNT).toInt()
        if (count == 0) {
            return
        }
        var startX = 0
        if (count < MAX_COUNT) {
            // e.g. 3 children at 166 px: 166 × 3.5 / 2 = 290.5, truncated to 290 px before the
            // first slot.
            startX = (childWidth * (MAX_COUNT - count) / 2).toInt()
        }
        val smcc = childCount
        for (i in 0 until smcc) {
            val mChild = getChildAt(i)
            if (mChild.visibility == VISIBLE) {
                val leftSpace = (childWidth - getChildAt(i).measuredWidth) / 2
                getChildAt(i).layout(
                    leftSpace + startX,
                    heightSpace / 2,
                    leftSpace + startX + getChildAt(i).measuredWidth,
                    heightSpace / 2 + getChildAt(i).measuredHeight
                )
                startX += childWidth
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var maxHeight = 0
        var m = 0
        val cCount = childCount
        for (i in 0 until cCount) {
            val mChild = getChildAt(i)
            if (mChild.visibility == VISIBLE) {
                measureChild(
                    getChildAt(i),
                    MeasureSpec.makeMeasureSpec(
                        maxChildRadius,
                        MeasureSpec.AT_MOST
                    ), MeasureSpec.makeMeasureSpec(maxChildRadius, MeasureSpec.AT_MOST)
                )
                maxHeight = maxOf(maxHeight, getChildAt(i).measuredHeight)
                m++
            }
        }
        // Seven or more children exceed 6.5 slots, so the width grows past the screen to
        // screenWidth × m / 6.5.
        val mWidth =
            if (m > MAX_COUNT) (screenWidth * m / MAX_COUNT).toInt() else screenWidth
        val mHeight = maxHeight + heightSpace
        // With no visible children the height is 0.
        setMeasuredDimension(
            mWidth,
            if (m == 0) 0 else mHeight
        )
    }

    companion object {
        const val MAX_COUNT = 6.5f
    }
}
