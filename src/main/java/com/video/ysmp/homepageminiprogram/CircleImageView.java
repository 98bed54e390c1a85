/*
 * Draws its image clipped to a circle. onSizeChanged rebuilds the circle path for each new size,
 * and onDraw clips the canvas to it before the normal image drawing. onMeasure reuses the width
 * spec for the height so the view comes out square and the circle fills it.
 */
package com.video.ysmp.homepageminiprogram;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CircleImageView  extends AppCompatImageView {
    public Path path = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Clipping must come before super.onDraw, or the image would already be drawn unclipped.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for the height too, so a width of EXACTLY 200 also constrains
        // the height to 200.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rewind drops the previous circle so only the one for the current size is clipped.
        // Integer halves mean a 101-pixel width gives a centre and radius of 50.
        path.rewind();
        // Clip circle centred in the view, with a radius of half the width
        path.addCircle(w / 2, h / 2, w / 2, Path.Direction.CCW);

    }
}
