package com.videogo.playback.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The marker over the time bar that shows where the playing time is: a vertical line with a
 * small triangle on top, offX pixels from the bar's centre (negative is left of it).
 */
public class RemoteFileTimePointer extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path head = new Path();
    private float offX;

    public RemoteFileTimePointer(Context context) {
        this(context, null);
    }

    public RemoteFileTimePointer(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFF6A3D);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    /** Moves the marker to offX pixels from the centre. */
    public void setOffX(float offX) {
        this.offX = offX;
        invalidate();
    }

    public float getOffX() {
        return offX;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() / 2f + offX;
        float size = paint.getStrokeWidth() * 3;
        canvas.drawLine(x, 0, x, getHeight(), paint);
        head.reset();
        head.moveTo(x - size, 0);
        head.lineTo(x + size, 0);
        head.lineTo(x, size * 1.5f);
        head.close();
        canvas.drawPath(head, paint);
    }
}
