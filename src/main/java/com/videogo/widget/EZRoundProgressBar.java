/*
 * Draws a ring track with a progress arc over it, sized from the view on each draw. setProgress
 * clamps the value to 0..max and posts a redraw, so it can be called off the main thread.
 */
package com.videogo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round progress: a circle in the circle colour with an arc over it that grows from the top
 * clockwise with the progress (0 to max).
 */
public class EZRoundProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * setCricleColor doesn't redraw; the new colour shows at the next draw.
     */
    private int cricleColor = Color.LTGRAY;
    private int progressColor = 0xFF1E90FF;
    private int max = 100;
    private int progress;

    public EZRoundProgressBar(Context context) {
        this(context, null);
    }

    public EZRoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EZRoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setCricleColor(int color) {
        cricleColor = color;
    }

    public int getCricleColor() {
        return cricleColor;
    }

    public synchronized void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }

    public synchronized int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stroke is a tenth of the shorter side, at least 2 px: a 100 by 80 view gives 8 px, and
        // the oval is inset by half of it, 4 px, so the ring isn't clipped at the edges.
        float stroke = Math.max(2f, Math.min(getWidth(), getHeight()) / 10f);
        float half = stroke / 2f;
        paint.setStrokeWidth(stroke);
        oval.set(half, half, getWidth() - half, getHeight() - half);
        paint.setColor(cricleColor);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(progressColor);
        // Starts at -90 degrees, the top; progress 25 of 100 sweeps 90 degrees to the right side.
        canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
    }
}
