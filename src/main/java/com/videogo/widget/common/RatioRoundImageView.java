/*
 * Makes a RoundImageView whose size follows a ratio from a RatioLayoutDelegate, so the rounded
 * clip is applied to an image sized by that ratio. onMeasure gives the parent's specs to the
 * delegate first and then measures with the specs it returns; without a delegate, it measures
 * normally.
 */
package com.videogo.widget.common;

import android.content.Context;
import android.util.AttributeSet;

import com.videogo.widget.ratioview.RatioDatumMode;
import com.videogo.widget.ratioview.RatioLayoutDelegate;
import com.videogo.widget.ratioview.RatioMeasureDelegate;

public class RatioRoundImageView extends RoundImageView implements RatioMeasureDelegate {

    /**
     * The one-argument constructor leaves this null, which turns off ratio measuring and makes
     * setRatio ignore its input.
     */
    public RatioLayoutDelegate ratioDelegate;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratioDelegate != null) {
            ratioDelegate.onMeasure(widthMeasureSpec, heightMeasureSpec);
            super.onMeasure(ratioDelegate.getWidthMeasureSpec(), ratioDelegate.getHeightMeasureSpec());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public RatioRoundImageView(Context context) {
        super(context);
    }

    public RatioRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        ratioDelegate = RatioLayoutDelegate.obtain(this, attrs);
    }

    public RatioRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ratioDelegate = RatioLayoutDelegate.obtain(this, attrs, defStyleAttr);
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
    }
}
