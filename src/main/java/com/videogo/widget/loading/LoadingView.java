/*
 * Draws a 270° arc whose start angle comes from the time since startTime, one turn per
 * TURN_MILLIS. Each draw asks for another frame while the view is shown, so the spin drives
 * itself. A return to VISIBLE resets the start time and redraws, which resumes the spin.
 */
package com.videogo.widget.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A spinning arc shown while something loads; it turns only while visible.
 */
public class LoadingView extends View {

    private static final long TURN_MILLIS = 1000;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();
    /**
     * This is the time the current spin is measured from; it is reset each time the view becomes
     * visible.
     */
    public long startTime = System.currentTimeMillis();

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.parseColor("#FF1E88E5"));
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view wants a 24dp square, but an exact size from the parent wins through
        // resolveSize.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only VISIBLE restarts the spin; INVISIBLE and GONE just stop the frame requests in
        // onDraw.
        if (visibility == VISIBLE) {
            startTime = System.currentTimeMillis();
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The arc is inset by the full stroke width so the round-capped stroke is not clipped at
        // the edges.
        float inset = paint.getStrokeWidth();
        float side = Math.min(getWidth(), getHeight());
        // The arc is centered in a square whose side is the smaller of width and height.
        bounds.set((getWidth() - side) / 2 + inset, (getHeight() - side) / 2 + inset,
                (getWidth() + side) / 2 - inset, (getHeight() + side) / 2 - inset);
        // After 250ms, 250 % 1000 * 360 / 1000 gives a 90° start; after 1250ms it is 90° again.
        float angle = ((System.currentTimeMillis() - startTime) % TURN_MILLIS) * 360f / TURN_MILLIS;
        canvas.drawArc(bounds, angle, 270, false, paint);
        // Once the view is not shown, no further frame is requested and the spin halts until it
        // becomes visible again.
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
