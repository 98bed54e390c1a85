/*
 * Draws a wrap-around vertical wheel of strings, driven by a single float offset: row i sits on
 * the centre line when the offset equals i times the row height. Drags add directly to the offset,
 * and flings run an OverScroller whose position computeScroll copies into the offset each frame.
 * When a touch ends with no fling running, or when a fling finishes, settle rounds the offset to
 * the nearest row, stores its wrapped index and tells the listener. setCurrentPosition moves the
 * wheel without telling the listener. Row height and the measured height both follow the centre
 * text size.
 */
package com.videogo.playback.widget.loop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel picker: the items scroll past a centre line, and the item that stops on the
 * line is the selected one. The wheel wraps around, so after the last item comes the first.
 */
public class LoopView extends View {

    /** Items drawn above and below the selected one. */
    private static final int VISIBLE_SIDE_ITEMS = 2;

    private final List<String> items = new ArrayList<>();
    private OnItemSelectedListener listener;
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;
    /** Scroll offset in pixels; item i is on the centre line at offset i * itemHeight. */
    private float offset;
    /**
     * Set only by settle and setCurrentPosition, so during a drag or fling it still holds the last
     * settled row.
     */
    private int selectedIndex;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        centerPaint.setColor(0xff333333);
        centerPaint.setTextSize(18 * density);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setColor(0xffaaaaaa);
        outerPaint.setTextSize(15 * density);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops a running fling so that touching the wheel catches it; returning true is
                // needed for the detector to deliver the scroll and fling that follow.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up; the offset grows and
                // higher-indexed rows move toward the centre line.
                offset += distanceY;
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The velocity is negated because a downward fling should lower the offset. The
                // bounds are very wide so that no edge stops the fling, which lets the wheel spin
                // past either end and wrap.
                scroller.fling(0, (int) offset, 0, (int) -velocityY, 0, 0,
                        Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public final void setItems(String[] items) {
        this.items.clear();
        if (items != null) {
            java.util.Collections.addAll(this.items, items);
        }
        // Loading new items always selects the first one; an empty or null array leaves index 0
        // and nothing is drawn.
        setCurrentPosition(0);
    }

    public final void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Shows the item at position on the centre line (no listener call). */
    public final void setCurrentPosition(int position) {
        scroller.forceFinished(true);
        // Example: position 7 with 5 items selects 2, and the offset becomes 2 rows.
        selectedIndex = items.isEmpty() ? 0 : wrap(position);
        offset = selectedIndex * itemHeight();
        invalidate();
    }

    /** The index of the item on the centre line. */
    public final int getSelectedItem() {
        return selectedIndex;
    }

    private float itemHeight() {
        // Each row is twice the centre text size. For example, 18sp at a scaled density of 2 gives
        // 36px text and 72px rows.
        return centerPaint.getTextSize() * 2;
    }

    /**
     * Maps any index, including a negative one, into 0..n-1. For example, -1 with 5 items gives
     * (-1 + 5) % 5 = 4. With n at zero this would divide by zero, so every caller first checks
     * that items is not empty.
     */
    private int wrap(int index) {
        int n = items.size();
        return ((index % n) + n) % n;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows (the selected one plus two on each side), 360px in the example above;
        // resolveSize still yields to the parent's limit.
        int height = (int) (itemHeight() * (VISIBLE_SIDE_ITEMS * 2 + 1));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // If a fling started on this up event, the scroller is not finished, and computeScroll
        // settles the wheel when the fling ends instead.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // Called during drawing, so while a fling runs each frame reads its position and requests
        // the next frame until it finishes.
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            if (scroller.isFinished()) {
                settle();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    /** Snaps the nearest item onto the centre line and reports it. */
    private void settle() {
        if (items.isEmpty()) {
            return;
        }
        // Example: an offset of 100 with 72px rows rounds to row 1 and snaps to 72. An offset of
        // -100 rounds to -1, which wrap turns into the last item. The offset itself is never
        // wrapped.
        int index = Math.round(offset / itemHeight());
        offset = index * itemHeight();
        selectedIndex = wrap(index);
        invalidate();
        if (listener != null) {
            listener.onItemSelected(this, selectedIndex);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) {
            return;
        }
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        // Example: an offset of 100 with 72px rows gives first = 1, and rows -1 to 4 are drawn, so
        // partly visible rows at both edges are included.
        int first = (int) Math.floor(offset / h);
        for (int i = first - VISIBLE_SIDE_ITEMS; i <= first + VISIBLE_SIDE_ITEMS + 1; i++) {
            float y = centerY + (i * h - offset);
            // Only the row within half a row of the centre line gets the larger, darker paint.
            Paint paint = Math.abs(i * h - offset) < h / 2 ? centerPaint : outerPaint;
            // Moving the baseline by half of ascent plus descent centres the glyphs vertically on
            // y.
            canvas.drawText(items.get(wrap(i)), x, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
        // The two lines mark the band one row high around the centre line where the selected item
        // rests.
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, linePaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, linePaint);
    }
}
