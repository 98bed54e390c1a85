package com.videogo.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * A list row that slides left to show the actions at its right. Its one child holds two views
 * side by side: the row itself (as wide as this view) and the actions area (setRightLayoutWidth).
 * Let go past half of the actions area it stays open, else it closes.
 */
public class EZRecyclerViewItem extends HorizontalScrollView {

    private int rightLayoutWidth;

    public EZRecyclerViewItem(Context context) {
        this(context, null);
    }

    public EZRecyclerViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /** The width of the actions area; 0 lets nothing slide out. Takes effect on apply(). */
    public void setRightLayoutWidth(int width) {
        rightLayoutWidth = width;
    }

    /** Lays the row and its actions area out at their widths and closes the row. */
    public void apply() {
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) getChildAt(0);
            if (container.getChildCount() > 0 && getWidth() > 0) {
                setChildWidth(container.getChildAt(0), getWidth());
            }
            if (container.getChildCount() > 1) {
                setChildWidth(container.getChildAt(1), rightLayoutWidth);
            }
        }
        scrollTo(0, 0);
    }

    private static void setChildWidth(View child, int width) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params != null && params.width != width) {
            params.width = width;
            child.setLayoutParams(params);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            post(new Runnable() {
                @Override
                public void run() {
                    apply();
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            super.onTouchEvent(ev);
            smoothScrollTo(getScrollX() > rightLayoutWidth / 2 ? rightLayoutWidth : 0, 0);
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
