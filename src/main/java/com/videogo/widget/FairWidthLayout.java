package com.videogo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row whose visible children share its width fairly: each gets the same width, whatever it
 * holds, and a child hidden (GONE) leaves its share to the others.
 */
public class FairWidthLayout extends LinearLayout {

    public FairWidthLayout(Context context) {
        this(context, null);
    }

    public FairWidthLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        LayoutParams params = (LayoutParams) child.getLayoutParams();
        params.width = 0;
        params.weight = 1;
        child.setLayoutParams(params);
    }
}
