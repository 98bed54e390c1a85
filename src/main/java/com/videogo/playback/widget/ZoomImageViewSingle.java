/*
 * Adds pinch-to-zoom and drag to a single image through one shared Matrix. The scale detector's
 * callback multiplies the running scale, keeps it between 1x and 4x, and scales the matrix around
 * the pinch focus. onTouchEvent feeds every event to that detector and, while the picture is
 * zoomed and no pinch is running, shifts the matrix by the finger's movement. applyMatrix is the
 * only place that hands the matrix to the view, and any drop back to 1x restores the fitted
 * FIT_CENTER picture. When small-video mode is on, or no drawable is set, all touch handling goes
 * to the default path.
 */
package com.videogo.playback.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view for one picture that pinches to zoom (1x to 4x) and drags the zoomed picture. The
 * cover of a small video is not zoomed.
 */
public class ZoomImageViewSingle extends AppCompatImageView {

    /**
     * Upper bound of the scale clamp in onScale; the lower bound of 1x is written inline there.
     */
    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Running total zoom relative to the fitted picture; the matrix already holds this much
     * scaling, so onScale works out each step relative to it.
     */
    private float scale = 1f;
    private float lastX;
    private float lastY;
    private boolean smallVideo;

    public ZoomImageViewSingle(Context context) {
        this(context, null);
    }

    public ZoomImageViewSingle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomImageViewSingle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Example: at scale 3 a pinch factor of 2 asks for 6, which is clamped to 4.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                // The matrix is multiplied only by the step between the old and new scale, because
                // it already carries the old scale; in the example 4 / 3 lifts it from 3x to
                // exactly 4x.
                float factor = target / scale;
                scale = target;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    /** A small video's cover is shown whole, without zooming. */
    public void setSmallVideo(boolean smallVideo) {
        this.smallVideo = smallVideo;
        if (smallVideo) {
            resetZoom();
        }
    }

    public boolean isSmallVideo() {
        return smallVideo;
    }

    public float getZoomScale() {
        return scale;
    }

    /** Back to the picture fitted in the view. */
    public void resetZoom() {
        scale = 1f;
        matrix.reset();
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The parent constructor may set a drawable before this view's fields exist.
        if (matrix != null) {
            resetZoom();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // No zoom and no drag in this case, so a small video's cover stays whole.
        if (smallVideo || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // The detector sees every event, including down and up, so that it can track both pointers
        // and report isInProgress correctly below.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning is skipped during a pinch so the moving focus point does not also drag
                // the picture, and skipped at 1x where the fitted picture stays put.
                if (scale > 1f && !scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    applyMatrix();
                }
                // The last position is updated even when no pan happened, so the first move after
                // a pinch ends does not jump by the whole distance moved while pinching.
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        // Claiming ACTION_DOWN makes the later MOVE events arrive here; while zoomed, every event
        // is consumed so drags keep coming to this view.
        return super.onTouchEvent(event) || scale > 1f
                || event.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    private void applyMatrix() {
        // The clamp in onScale stops at exactly 1x, so reaching it discards the matrix and returns
        // to the fitted picture.
        if (scale <= 1f) {
            resetZoom();
            return;
        }
        if (getScaleType() != ScaleType.MATRIX) {
            // Under FIT_CENTER the image matrix holds the fit transform; putting the zoom after it
            // keeps the picture where it was when the scale type switches to MATRIX. Later calls
            // skip this because the matrix already contains the fit.
            Matrix fitted = new Matrix(getImageMatrix());
            fitted.postConcat(matrix);
            matrix.set(fitted);
            setScaleType(ScaleType.MATRIX);
        }
        setImageMatrix(matrix);
    }
}
