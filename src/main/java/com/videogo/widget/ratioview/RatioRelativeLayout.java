/*
 * Measures a RelativeLayout through a RatioLayoutDelegate built from its XML attributes: onMeasure
 * lets the delegate turn the parent's specs into ratio-based ones, then measures with those.
 * setRatio switches between ratio measuring and plain RelativeLayout measuring, turning ratio
 * measuring off when either ratio is zero.
 */
package com.videogo.widget.ratioview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;


/**
 * RelativeLayout whose measured size follows a width:height ratio, unless a zero ratio turns that
 * off.
 */
public class RatioRelativeLayout extends RelativeLayout implements RatioMeasureDelegate {

    public RatioLayoutDelegate ratioDelegate;

    // 定义一个标识是否失效的字段，默认为false，失效即onMeasure不处理
    public boolean ratioDisabled = false;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ratio measuring runs only when there is a delegate and it is not disabled; a view built
        // with the context-only constructor has no delegate, so it always measures as a plain
        // RelativeLayout.
        if (ratioDelegate != null && !ratioDisabled) {
            ratioDelegate.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // RelativeLayout gets the delegate's specs, not the parent's, so the layout and its
            // children are measured within the ratio-derived size.
            super.onMeasure(ratioDelegate.getWidthMeasureSpec(), ratioDelegate.getHeightMeasureSpec());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public RatioRelativeLayout(@NonNull Context context) {
        super(context);
    }

    public RatioRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        ratioDelegate = RatioLayoutDelegate.obtain(this, attrs);
    }

    public RatioRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ratioDelegate = RatioLayoutDelegate.obtain(this, attrs, defStyleAttr);
    }

    @RequiresApi(21)
    public RatioRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        ratioDelegate = RatioLayoutDelegate.obtain(this, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setDelegateMeasuredDimension(int measuredWidth, int measuredHeight) {
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public void setRatio(RatioDatumMode datumMode, float widthRatio, float heightRatio) {
        // For example, ratios 16 and 0 turn ratio measuring off, and 16 and 9 turn it back on.
        // Either way the delegate still receives the pair.
        if (heightRatio == 0 || widthRatio == 0) {
            ratioDisabled = true;
        } else {
            ratioDisabled = false;
        }
        if (ratioDelegate != null) {
            ratioDelegate.setRatio(datumMode, widthRatio, heightRatio);
        }
    }
}
