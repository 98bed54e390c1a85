package com.videogo.widget.ratioview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose measured size follows a width:height ratio, unless a zero ratio turns that off.
 */
public class RatioImageView extends ImageView implements RatioMeasureDelegate {

    public RatioLayoutDelegate ratioDelegate;

    public boolean ratioDisabled = false;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ratioDelegate = RatioLayoutDelegate.obtain(this, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratioDelegate != null && !ratioDisabled) {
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
        // Either ratio at 0 turns ratio measuring off; a non-zero pair turns it back on.
        ratioDisabled = widthRatio == 0 || heightRatio == 0;
        if (ratioDelegate != null) {
            ratioDelegate.setRatio(datumMode, widthRatio, heightRatio);
        }
        requestLayout();
    }

    /** For sizes in pixels, such as an ad image's width and height. */
    public void setRatio(RatioDatumMode datumMode, int width, int height) {
        setRatio(datumMode, (float) width, (float) height);
    }
}
