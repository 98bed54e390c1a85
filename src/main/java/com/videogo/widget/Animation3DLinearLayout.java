package com.videogo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose children turn in about their vertical axis, one after the other, when
 * startAnimation() is called.
 */
public class Animation3DLinearLayout extends LinearLayout {
    private static final long DURATION = 400;
    private static final long STAGGER = 60;

    public Animation3DLinearLayout(Context context) {
        super(context);
    }

    public Animation3DLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            child.setRotationY(90f);
            child.setAlpha(0f);
            child.animate().rotationY(0f).alpha(1f).setStartDelay(i * STAGGER).setDuration(DURATION).start();
        }
    }
}
