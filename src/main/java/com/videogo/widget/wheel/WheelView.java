/*
 * Extends the selector package's wheel to paint a label on top of it after the base class has
 * drawn its items. The label is right-aligned and vertically centred. setLabel stores the text and
 * asks for a redraw, and a null or empty label draws nothing.
 */
package com.videogo.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * The picker wheel of the selector package with a label (a unit such as "hours") drawn beside its
 * middle item.
 */
public class WheelView extends com.videogo.ysmp.widget.selector.wheel.WheelView {

    public String label;
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelPaint.setColor(Color.BLACK);
        labelPaint.setTextAlign(Paint.Align.RIGHT);
        // The size is 14 scaled pixels, so the label follows the user's font-size setting.
        labelPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public String getLabel() {
        return label;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(label)) {
            // This baseline centres the glyphs vertically. Ascent is negative, so with ascent -14,
            // descent 4 and height 100, y = 50 - (-10)/2 = 55.
            float y = getHeight() / 2f - (labelPaint.descent() + labelPaint.ascent()) / 2;
            canvas.drawText(label, getWidth() - getPaddingRight(), y, labelPaint);
        }
    }
}
