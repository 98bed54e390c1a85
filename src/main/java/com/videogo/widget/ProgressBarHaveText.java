/*
 * Draws the usual horizontal bar, then writes the progress as a percentage of max, centred, in
 * white 12 sp text on every redraw.
 */
package com.videogo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A horizontal progress bar that writes its progress ("42%") in its middle. */
public class ProgressBarHaveText extends ProgressBar {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProgressBarHaveText(Context context) {
        this(context, null);
    }

    public ProgressBarHaveText(Context context, AttributeSet attrs) {
        // The two-argument constructor used by inflation falls back to the platform's horizontal
        // bar style.
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public ProgressBarHaveText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /** The progress as the bar writes it. */
    public String getProgressText() {
        int max = getMax();
        // Integer division truncates, so progress 2 of max 3 shows "66%"; a max of 0 shows "0%"
        // instead of dividing by zero.
        return (max > 0 ? getProgress() * 100 / max : 0) + "%";
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Offsetting by half of ascent plus descent centres the glyphs vertically instead of the
        // baseline.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(getProgressText(), getWidth() / 2f, baseline, textPaint);
    }
}
