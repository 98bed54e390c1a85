/*
 * Measures an alert image view through a ratio delegate. On each measure pass the delegate works
 * out new width and height specs from the incoming ones, and the parent class then measures with
 * those specs. The delegate can also set the final size directly through
 * setDelegateMeasuredDimension. setRatio changes the ratio at run time and then asks for a new
 * layout pass.
 */
package com.videogo.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.videogo.widget.ratioview.RatioDatumMode;
import com.videogo.widget.ratioview.RatioLayoutDelegate;
import com.videogo.widget.ratioview.RatioMeasureDelegate;

/**
 * An alarm picture (AlertImageView) whose size follows a width:height ratio (the RatioLayout
 * attributes), as the cloud video covers are laid out.
 */
public class RatioAlertImageView extends AlertImageView implements RatioMeasureDelegate {

    public RatioLayoutDelegate ratioDelegate;

    public RatioAlertImageView(Context context) {
        this(context, null);
    }

    public RatioAlertImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ratioDelegate = RatioLayoutDelegate.obtain(this, attrs);
    }

    public RatioAlertImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ratioDelegate = RatioLayoutDelegate.obtain(this, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // ratioDelegate is a public field, so it can be null here; in that case the incoming specs
        // go to the parent class unchanged.
        if (ratioDelegate != null) {
            ratioDelegate.onMeasure(widthMeasureSpec, heightMeasureSpec);
            super.onMeasure(ratioDelegate.getWidthMeasureSpec(), ratioDelegate.getHeightMeasureSpec());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void setDelegateMeasuredDimension(int measuredWidth, int measuredHeight) {
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public void setRatio(RatioDatumMode datumMode, float widthRatio, float heightRatio) {
        if (ratioDelegate != null) {
            ratioDelegate.setRatio(datumMode, widthRatio, heightRatio);
        }
        // requestLayout runs even when there is no delegate, so the view is measured again either
        // way.
        requestLayout();
    }
}
