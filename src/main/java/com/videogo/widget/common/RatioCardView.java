/*
 * Makes a CardView whose measured size follows a width-to-height ratio managed by a
 * RatioLayoutDelegate. onMeasure first lets the delegate turn the parent's measure specs into new
 * ones, then measures the card with those. setDelegateMeasuredDimension passes a size straight to
 * setMeasuredDimension.
 */
package com.videogo.widget.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.videogo.widget.ratioview.RatioDatumMode;
import com.videogo.widget.ratioview.RatioLayoutDelegate;
import com.videogo.widget.ratioview.RatioMeasureDelegate;

public class RatioCardView extends CardView implements RatioMeasureDelegate {

    public final RatioLayoutDelegate ratioDelegate;

    /**
     * The given delegate is used as it is; with a null delegate, measuring and setRatio behave
     * like a plain card.
     */
    public RatioCardView(@NonNull Context context, RatioLayoutDelegate delegate) {
        super(context);

        ratioDelegate = delegate;
    }

    public RatioCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        ratioDelegate = RatioLayoutDelegate.obtain(this, attrs);
    }

    public RatioCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ratioDelegate = RatioLayoutDelegate.obtain(this, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a delegate, the card measures with the parent's specs.
        if (ratioDelegate != null) {
            ratioDelegate.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // The delegate must run before its getters are read, so the returned specs belong to
            // this measure pass.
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
            // A ratio set when there is no delegate is dropped.
            ratioDelegate.setRatio(datumMode, widthRatio, heightRatio);
        }
    }

}
