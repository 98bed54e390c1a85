/*
 * Draws an ImageView's content clipped to a rectangle whose four corners can each have their own
 * radius. The constructor reads four corner radii from XML into the eight-value array that
 * Path.addRoundRect expects. onLayout records the view size and bounds, and onDraw clips to the
 * rounded rectangle before the image is drawn.
 */
package com.videogo.widget.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.oblatix.library.view.R;

@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {

    /**
     * This is only a size threshold: the clip is applied only when both width and height exceed 20
     * pixels. It is not used as a corner radius.
     */
    public float    cornerRadius = 20.0f;
    public float[]          radii;
    public Path             clipPath;
    public RectF            bounds;
    public float    width, height;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Below API 18 the view draws in software, because Canvas.clipPath is not supported
            // with hardware acceleration there.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.RoundImageView);
        // Each corner defaults to 10 pixels when its attribute is missing.
        float radius_topLeft = typedArray.getDimension(R.styleable.RoundImageView_top_left_radius, 10.0f);
        float radius_topRight = typedArray.getDimension(R.styleable.RoundImageView_top_right_radius, 10.0f);
        float radius_bottomLeft = typedArray.getDimension(R.styleable.RoundImageView_bottom_left_radius, 10.0f);
        float radius_bottomRight = typedArray.getDimension(R.styleable.RoundImageView_bottom_right_radius, 10.0f);
        typedArray.recycle();

        clipPath = new Path();
        // The array holds x and y radius pairs, going clockwise from the top-left: top-left,
        // top-right, bottom-right, bottom-left.
        radii = new float[8];
        radii[0] = radius_topLeft;
        radii[1] = radius_topLeft;
        radii[2] = radius_topRight;
        radii[3] = radius_topRight;
        radii[4] = radius_bottomRight;
        radii[5] = radius_bottomRight;
        radii[6] = radius_bottomLeft;
        radii[7] = radius_bottomLeft;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Before the first layout, width and height are 0, so this check also keeps the still-null
        // bounds from being used. A 15 by 100 view is drawn unclipped.
        if (width > cornerRadius && height > cornerRadius) {
            clipPath.reset();
            clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }

        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
        // The bounds are rebuilt on every layout, so the clip follows size changes.
        bounds = new RectF(0, 0, width, height);
    }

}
