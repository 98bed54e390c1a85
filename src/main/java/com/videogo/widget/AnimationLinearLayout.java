package com.videogo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose children come in one after the other (sliding up and fading in) when
 * startAnimation() is called.
 */
public class AnimationLinearLayout extends LinearLayout {
    private static final long DURATION = 300;
    private static final long STAGGER = 50;

    public AnimationLinearLayout(Context context) {
        super(context);
    }

    public AnimationLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            child.setAlpha(0f);
            child.setTranslationY(getHeight() > 0 ? getHeight() / 2f : child.getHeight());
            child.animate().alpha(1f).translationY(0f).setStartDelay(i * STAGGER).setDuration(DURATION).start();
        }
    }
}
