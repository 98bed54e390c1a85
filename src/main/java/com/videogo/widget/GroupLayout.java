/*
 * Stacks setting rows vertically and, after the children are drawn, draws a thin grey line along
 * the top edge of each visible row that follows another visible row. Rows that are INVISIBLE or
 * GONE are skipped entirely, so they add no line and leave no doubled line behind.
 */
package com.videogo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A vertical group of setting rows, drawn with a thin line between visible rows.
 */
public class GroupLayout extends LinearLayout {

    private final Paint dividerPaint = new Paint();

    public GroupLayout(Context context) {
        this(context, null);
    }

    public GroupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        dividerPaint.setColor(0xFFE5E5E5);
        // The line is half a pixel per density unit and never thinner than one pixel: density 3
        // gives 1.5 px, density 1 gives 1 px.
        dividerPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density / 2));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View previous = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            // The first visible row gets no line above it; previous only records that a visible
            // row has already been passed.
            if (previous != null) {
                canvas.drawLine(child.getLeft(), child.getTop(), child.getRight(), child.getTop(), dividerPaint);
            }
            previous = child;
        }
    }
}
