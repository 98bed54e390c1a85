package com.videogo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * A panel that slides in and out along its own height: setTopMargin(f) pushes it down by f of its
 * height (1 hidden below, 0 in place), setBottomMargin(f) the same for a panel anchored at the
 * bottom. Both take float values so that ObjectAnimator can drive them ("topMargin",
 * "bottomMargin").
 */
public class ExRelativeLayout extends RelativeLayout {
    private float topMargin;
    private float bottomMargin;

    public ExRelativeLayout(Context context) {
        super(context);
    }

    public ExRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public float getTopMargin() {
        return topMargin;
    }

    public void setTopMargin(float fraction) {
        topMargin = fraction;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof MarginLayoutParams) {
            ((MarginLayoutParams) params).topMargin = (int) (fraction * getHeight());
            setLayoutParams(params);
        }
    }

    public float getBottomMargin() {
        return bottomMargin;
    }

    public void setBottomMargin(float fraction) {
        bottomMargin = fraction;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof MarginLayoutParams) {
            ((MarginLayoutParams) params).bottomMargin = (int) (-fraction * getHeight());
            setLayoutParams(params);
        }
    }
}
