/*
 * Turns raw touch events into taps, double taps, drags and pinch zooms: touch runs a small state
 * machine (none, drag, zoom) driven by down, pointer-down, move and up events. It keeps a frame
 * rectangle, the window set by setSacaleRect, and a picture rectangle for the zoomed content,
 * whose size stays frame times scale; zooming and dragging move the picture and then shift it back
 * over the frame. Subclasses veto moves through canZoom and canDrag and get results through
 * onZoom, onDrag and onZoomChange, plus onEnd when a drag or zoom finishes. setSacaleRect should
 * come before gestures, since the frame starts as an empty rectangle.
 */
package com.videogo.widget;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handling of a play window: taps (single and double), two-finger zoom within the frame set
 * by setSacaleRect, and dragging the zoomed picture. Subclasses say whether zoom and drag are
 * allowed and receive the results; onZoomChange gets the scale, the zoomed picture's rectangle and
 * the window's frame.
 */
public abstract class CustomTouchListener implements View.OnTouchListener {

    /** onEnd actions: a drag, a two-finger zoom. */
    public static final int ACTION_DRAG = 1;
    public static final int ACTION_ZOOM = 2;

    /** Drag directions given to canDrag and onDrag. */
    public static final int DRAG_LEFT = 0;
    public static final int DRAG_RIGHT = 1;
    public static final int DRAG_UP = 2;
    public static final int DRAG_DOWN = 3;

    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM = 2;

    /**
     * A still touch shorter than this is a tap, two taps closer than this make a double click, and
     * a single click is delayed by this much so a second tap can cancel it.
     */
    private static final long TAP_TIMEOUT = 300;
    /**
     * Pixels the first finger may move from its down point and still count as a tap; also the
     * least finger spacing that starts a zoom.
     */
    private static final float TAP_SLOP = 10f;

    /**
     * Runs the delayed single click on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RectF frame = new RectF();
    private final RectF picture = new RectF();
    private float maxScale = 4.0f;
    private float scale = 1.0f;

    /**
     * DRAG from the first finger down, ZOOM after a second finger lands far enough away, NONE once
     * any finger lifts or the gesture is cancelled.
     */
    private int mode = MODE_NONE;
    private final PointF downPoint = new PointF();
    private final PointF lastPoint = new PointF();
    private long downTime;
    private boolean moved;
    /**
     * The new scale is zoomStartScale times the ratio of the current spacing to this one.
     */
    private float zoomStartDistance;
    private float zoomStartScale;
    /**
     * Time of the last lone tap still waiting for a possible second tap; 0 when none is.
     */
    private long lastTapTime;
    private final Runnable singleClick = new Runnable() {
        @Override
        public void run() {
            onSingleClick();
        }
    };

    public abstract boolean canZoom(float scale);

    public abstract boolean canDrag(int direction);

    public abstract void onZoom(View view, float scale, float offset);

    public abstract void onZoom(float scale);

    public abstract void onZoomChange(float scale, RectF newRect, RectF oriRect);

    public abstract void onDrag(int direction, float xOffset, float yOffset);

    public abstract void onSingleClick();

    public abstract void onDoubleClick(MotionEvent event);

    public abstract void onDown(View v, MotionEvent event);

    public abstract void onMove(View v, MotionEvent event);

    public abstract void onEnd(int action);

    /** The largest scale and the window's frame; the picture goes back to the whole frame. */
    public void setSacaleRect(float maxScale, int left, int top, int right, int bottom) {
        this.maxScale = maxScale;
        frame.set(left, top, right, bottom);
        // Resets zoom: the picture equals the frame again at scale 1.
        picture.set(frame);
        scale = 1.0f;
    }

    /**
     * As the five-argument form, with the picture starting at startScale times the frame, centred
     * on it (a window shown zoomed from the start).
     */
    public void setSacaleRect(float maxScale, int left, int top, int right, int bottom, float startScale) {
        setSacaleRect(maxScale, left, top, right, bottom);
        // Start scales of 1 or below leave the picture equal to the frame. E.g. a 100 by 50 frame
        // at 0,0 with startScale 2 gives a 200 by 100 picture from (-50,-25) to (150,75), centred
        // on (50,25).
        if (startScale > 1.0f) {
            float width = frame.width() * startScale;
            float height = frame.height() * startScale;
            float l = frame.centerX() - width / 2;
            float t = frame.centerY() - height / 2;
            picture.set(l, t, l + width, t + height);
            scale = startScale;
        }
    }

    public static float distance(MotionEvent event, PointF point) {
        float dx = event.getX() - point.x;
        float dy = event.getY() - point.y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Needs two pointers; the caller checks the pointer count first.
     */
    private static float spacing(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // touch always returns true, so the view keeps getting the rest of the gesture.
        return touch(v, event);
    }

    public boolean touch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = MODE_DRAG;
                moved = false;
                downTime = event.getEventTime();
                downPoint.set(event.getX(), event.getY());
                lastPoint.set(downPoint);
                onDown(v, event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2) {
                    zoomStartDistance = spacing(event);
                    zoomStartScale = scale;
                    // Fingers closer than TAP_SLOP give no zoom and also stop the drag until the
                    // next down; either way moved rules out a tap.
                    mode = zoomStartDistance > TAP_SLOP ? MODE_ZOOM : MODE_NONE;
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the first finger strays past TAP_SLOP the touch can't end as a tap.
                if (distance(event, downPoint) > TAP_SLOP) {
                    moved = true;
                }
                if (mode == MODE_ZOOM && event.getPointerCount() >= 2) {
                    zoom(v, event);
                } else if (mode == MODE_DRAG) {
                    drag(event);
                    onMove(v, event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == MODE_ZOOM) {
                    onEnd(ACTION_ZOOM);
                }
                // Lifting any of several fingers ends the zoom, and the drag doesn't resume with
                // the finger left.
                mode = MODE_NONE;
                break;
            case MotionEvent.ACTION_UP:
                // A quick, still touch is a tap and a moved drag reports its end; a still touch
                // held past TAP_TIMEOUT gives neither.
                if (!moved && event.getEventTime() - downTime < TAP_TIMEOUT) {
                    tap(event);
                } else if (mode == MODE_DRAG && moved) {
                    onEnd(ACTION_DRAG);
                }
                mode = MODE_NONE;
                break;
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                break;
            default:
                break;
        }
        return true;
    }

    private void tap(MotionEvent event) {
        long now = event.getEventTime();
        // Taps at 1000 and 1200 ms give one double click and no single click; at 1000 and 1400 ms
        // the first single click has already run at 1300 and the second tap starts a new wait.
        if (lastTapTime != 0 && now - lastTapTime < TAP_TIMEOUT) {
            handler.removeCallbacks(singleClick);
            lastTapTime = 0;
            onDoubleClick(event);
        } else {
            lastTapTime = now;
            handler.postDelayed(singleClick, TAP_TIMEOUT);
        }
    }

    private void zoom(View v, MotionEvent event) {
        float distance = spacing(event);
        // Guards the division below.
        if (zoomStartDistance <= 0) {
            return;
        }
        // E.g. start scale 1 and spacing 100, now 250, gives 2.5; spreading to 500 would give 5,
        // capped at maxScale 4. Pinching in never goes below 1.
        float newScale = Math.max(1.0f, Math.min(maxScale, zoomStartScale * distance / zoomStartDistance));
        if (!canZoom(newScale)) {
            return;
        }
        float focusX = (event.getX(0) + event.getX(1)) / 2;
        float focusY = (event.getY(0) + event.getY(1)) / 2;
        // The point under the fingers stays where it is.
        float ratio = newScale / scale;
        // Scales the distance from the focus to the picture's edge by the change in scale; focus x
        // 100, left 0, scale 1 to 2 moves left to -100.
        float left = focusX - (focusX - picture.left) * ratio;
        float top = focusY - (focusY - picture.top) * ratio;
        picture.set(left, top, left + frame.width() * newScale, top + frame.height() * newScale);
        scale = newScale;
        // Near the edges this shift can move the picture off the focus.
        keepInFrame();
        onZoom(v, scale, focusX);
        onZoom(scale);
        // Callbacks get copies, so changing them leaves this listener's rectangles as they are.
        onZoomChange(scale, new RectF(picture), new RectF(frame));
    }

    private void drag(MotionEvent event) {
        // Offsets are measured from the previous move event, not from the down point.
        float dx = event.getX() - lastPoint.x;
        float dy = event.getY() - lastPoint.y;
        lastPoint.set(event.getX(), event.getY());
        if (dx == 0 && dy == 0) {
            return;
        }
        // The larger axis picks the direction: dx -8, dy 3 is DRAG_LEFT; dx 2, dy 5 is DRAG_DOWN.
        int direction = Math.abs(dx) >= Math.abs(dy) ? (dx < 0 ? DRAG_LEFT : DRAG_RIGHT) : (dy < 0 ? DRAG_UP : DRAG_DOWN);
        // lastPoint is already updated, so a vetoed move's offset is dropped on both axes.
        if (!canDrag(direction)) {
            return;
        }
        // At scale 1 the picture equals the frame, so keepInFrame undoes the whole move, though
        // onDrag still gets the offsets.
        picture.offset(dx, dy);
        keepInFrame();
        onDrag(direction, dx, dy);
        onZoomChange(scale, new RectF(picture), new RectF(frame));
    }

    /** The zoomed picture always covers the whole frame. */
    private void keepInFrame() {
        // One side per axis is corrected, left before right and top before bottom; e.g. frame 0 to
        // 100 and picture 20 to 220 shift by -20 to 0 to 200.
        float dx = 0;
        float dy = 0;
        if (picture.left > frame.left) {
            dx = frame.left - picture.left;
        } else if (picture.right < frame.right) {
            dx = frame.right - picture.right;
        }
        if (picture.top > frame.top) {
            dy = frame.top - picture.top;
        } else if (picture.bottom < frame.bottom) {
            dy = frame.bottom - picture.bottom;
        }
        picture.offset(dx, dy);
    }
}
