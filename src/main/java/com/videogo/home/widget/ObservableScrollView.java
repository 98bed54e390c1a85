package com.videogo.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The scroll view of the device list's empty and error pages. It tells the app bar's
 * FlingBehavior, as a RecyclerView would, whether it is still scrolling (RecyclerView's
 * SCROLL_STATE_* values) and the last touch action, so that the bar snaps once the page rests.
 */
public class ObservableScrollView extends NestedScrollView {
    /** How long after the last scroll change the view counts as idle. */
    private static final long IDLE_DELAY_MS = 100;

    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;
    private int motionEventAction = MotionEvent.ACTION_UP;
    private final Runnable idleRunnable = new Runnable() {
        @Override
        public void run() {
            scrollState = RecyclerView.SCROLL_STATE_IDLE;
        }
    };

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        motionEventAction = ev.getActionMasked();
        if (motionEventAction == MotionEvent.ACTION_DOWN || motionEventAction == MotionEvent.ACTION_MOVE) {
            scrollState = RecyclerView.SCROLL_STATE_DRAGGING;
            removeCallbacks(idleRunnable);
        } else if (motionEventAction == MotionEvent.ACTION_UP || motionEventAction == MotionEvent.ACTION_CANCEL) {
            scrollState = RecyclerView.SCROLL_STATE_SETTLING;
            removeCallbacks(idleRunnable);
            postDelayed(idleRunnable, IDLE_DELAY_MS);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (motionEventAction == MotionEvent.ACTION_UP || motionEventAction == MotionEvent.ACTION_CANCEL) {
            // A fling goes on after the finger leaves; it is idle once the changes stop.
            scrollState = RecyclerView.SCROLL_STATE_SETTLING;
            removeCallbacks(idleRunnable);
            postDelayed(idleRunnable, IDLE_DELAY_MS);
        }
    }

    public int getScrollState() {
        return scrollState;
    }

    public int getMotionEventAction() {
        return motionEventAction;
    }
}
