/*
 * Clips the ratio-sized image to a circle: each draw rebuilds one reused path for the current
 * size, clips the canvas to it, lets the image draw, then restores the canvas.
 */
package com.videogo.widget.ratioview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

/** A RatioImageView drawn inside the circle that fits its bounds (avatars, logos). */
public class RatioCircleImageView extends RatioImageView {

    private final Path clip = new Path();

    public RatioCircleImageView(Context context) {
        super(context);
    }

    public RatioCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        // The radius is half the shorter side, so a 200 × 120 view gets radius 60, centred at
        // (100, 60).
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
