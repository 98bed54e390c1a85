/*
 * Draws a run of text at a fixed pixel size with its glyphs centred between the line's top and
 * bottom; both the width measure and the drawing use a copy of the line's paint set to that size.
 */
package com.videogo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/** Draws its text at another size (in pixels), centred on the line's height. */
public class VerticalCenterSpan extends ReplacementSpan {

    private final int textSize;

    public VerticalCenterSpan(int textSize) {
        this.textSize = textSize;
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    private Paint sizedPaint(Paint paint) {
        // A copy, so the text size of the paint the line passes in is left as it was.
        Paint sized = new Paint(paint);
        sized.setTextSize(textSize);
        return sized;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) sizedPaint(paint).measureText(text, start, end);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint sized = sizedPaint(paint);
        Paint.FontMetricsInt fm = sized.getFontMetricsInt();
        // Puts the middle of ascent..descent at the line's middle: top 0, bottom 40, ascent -20
        // and descent 6 give 20 + 7 = baseline 27.
        float baseline = (top + bottom) / 2f - (fm.descent + fm.ascent) / 2f;
        canvas.drawText(text, start, end, x, baseline, sized);
    }
}
