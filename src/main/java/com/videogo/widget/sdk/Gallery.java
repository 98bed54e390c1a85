/*
 * Shows one adapter item at a time as its only child and pages between items by swiping.
 * setAdapter, setSelection and data changes only set selectedPosition and call refill, which marks
 * a fill as pending and requests layout. The next onMeasure rebuilds the child through the
 * adapter, offering the old child for reuse, and onLayout posts the selection callback once per
 * new position. Touch handling intercepts horizontal drags, moves the child by translationX, and
 * on release either selects the neighbouring item or animates the child back.
 */
package com.videogo.widget.sdk;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.SpinnerAdapter;

/**
 * A paged gallery: the selected item fills the view, and a horizontal swipe moves to the item
 * before or after it. A swipe turns the page when dragged past a third of the width, or, while
 * flinging is enabled, when flung fast enough. A tap is an item click (and the view's click).
 */
public class Gallery extends AdapterView<SpinnerAdapter> {

    private SpinnerAdapter adapter;
    /**
     * INVALID_POSITION when there is no adapter or no items. Otherwise setAdapter, setSelection
     * and the observer keep it within 0 to count − 1.
     */
    private int selectedPosition = INVALID_POSITION;
    /**
     * The position last reported to the selection listener. onLayout compares it with
     * selectedPosition so that each change is reported once. setAdapter resets it so a new
     * adapter's first item is reported even at the same index.
     */
    private int notifiedPosition = INVALID_POSITION;
    private View selectedView;
    /**
     * Set by refill and consumed by the next onMeasure, so the adapter is asked for a view only
     * during a layout pass.
     */
    private boolean fillPending;
    private boolean flingEnable = true;
    private float unselectedAlpha = 0.5f;

    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    private boolean dragging;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            int count = getCount();
            if (count == 0) {
                selectedPosition = INVALID_POSITION;
            } else if (selectedPosition < 0 || selectedPosition >= count) {
                // Pulls an out-of-range selection back into range. A selection of 7 becomes 4
                // after the data shrinks to 5 items, and a negative selection becomes 0 once items
                // exist.
                selectedPosition = Math.max(0, Math.min(selectedPosition, count - 1));
            }
            refill();
        }

        @Override
        public void onInvalidated() {
            // An invalidated data set is handled exactly like a change.
            onChanged();
        }
    };

    public Gallery(Context context) {
        this(context, null);
    }

    public Gallery(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Gallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        // The threshold is four times the system's minimum fling speed, so only a firm fling turns
        // the page. A 50 px/s minimum, for example, gives 200 px/s.
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
        setClickable(true);
    }

    public void setFlingEnable(boolean flingEnable) {
        this.flingEnable = flingEnable;
    }

    public boolean isFlingEnable() {
        return flingEnable;
    }

    public void setUnselectedAlpha(float unselectedAlpha) {
        this.unselectedAlpha = unselectedAlpha;
    }

    public float getUnselectedAlpha() {
        return unselectedAlpha;
    }

    @Override
    public SpinnerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        // The observer is removed from the old adapter first, so that adapter's later changes no
        // longer refill this gallery.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        notifiedPosition = INVALID_POSITION;
        // A new adapter always starts on its first item, or on none when it is empty.
        selectedPosition = adapter != null && adapter.getCount() > 0 ? 0 : INVALID_POSITION;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        refill();
    }

    @Override
    public View getSelectedView() {
        return selectedView;
    }

    @Override
    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    @Override
    public void setSelection(int position) {
        // A missing adapter or an out-of-range position is ignored and the current selection
        // stays.
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return;
        }
        selectedPosition = position;
        refill();
    }

    /** The selected item's view is made in the next layout pass, as a gallery makes its children. */
    private void refill() {
        fillPending = true;
        requestLayout();
        invalidate();
    }

    /** Makes the selected item's view the only child; listeners hear of it after layout. */
    private void fill() {
        View old = selectedView;
        // Children are cleared on every fill; the old child is passed to getView as the view to
        // reuse.
        removeAllViewsInLayout();
        selectedView = null;
        if (adapter != null && selectedPosition >= 0 && selectedPosition < adapter.getCount()) {
            View child = adapter.getView(selectedPosition, old, this);
            LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            // These are reset because a reused view may still carry the offset or fade of the last
            // swipe.
            child.setTranslationX(0);
            child.setAlpha(1f);
            // Passing true keeps the add from requesting another layout while one is already
            // running.
            addViewInLayout(child, 0, params, true);
            selectedView = child;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The fill runs before the child is measured, so a pending selection change shows in the
        // same pass.
        if (fillPending) {
            fillPending = false;
            fill();
        }
        if (selectedView != null) {
            selectedView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (selectedView != null) {
            selectedView.layout(0, 0, r - l, b - t);
        }
        // The callback is posted so it runs after layout completes rather than from inside it.
        if (notifiedPosition != selectedPosition) {
            notifiedPosition = selectedPosition;
            post(new Runnable() {
                @Override
                public void run() {
                    fireOnSelected();
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // The down point is recorded here too, because onTouchEvent never sees the down
                // when a child consumed it before this view intercepted the gesture.
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                // This view takes over once horizontal travel passes the touch slop and exceeds
                // vertical travel; mostly vertical moves stay with the child.
                return Math.abs(event.getX() - downX) > touchSlop
                        && Math.abs(event.getX() - downX) > Math.abs(event.getY() - downY);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                }
                // Only single-finger moves drag the child, which follows the full distance from
                // the down point; with more pointers it stays where it is.
                if (dragging && selectedView != null && event.getPointerCount() == 1) {
                    selectedView.setTranslationX(dx);
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                float dx = event.getX() - downX;
                // Velocity is in pixels per second and must be read before the tracker is
                // recycled.
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // A release without a drag is a tap: the shown item gets an item click, then the
                // view gets its own click. A view exists only while an adapter is set.
                if (!dragging) {
                    if (selectedView != null) {
                        performItemClick(selectedView, selectedPosition, adapter.getItemId(selectedPosition));
                    }
                    performClick();
                    return true;
                }
                dragging = false;
                // In a 900 px gallery, a 350 px drag turns the page because it passes 300 px. A
                // 200 px drag turns it only with flinging enabled and a speed above
                // minFlingVelocity.
                boolean turn = Math.abs(dx) > getWidth() / 3f
                        || (flingEnable && Math.abs(velocity) > minFlingVelocity);
                // The direction comes from the drag's sign, not the velocity's: a left drag goes
                // to the next item and a right drag to the previous one. At either end the target
                // is out of range, so the child springs back.
                int target = selectedPosition + (dx < 0 ? 1 : -1);
                if (turn && target >= 0 && target < getCount()) {
                    // The new item appears in place without a slide, because fill resets the new
                    // child's translation to 0.
                    setSelection(target);
                } else if (selectedView != null) {
                    selectedView.animate().translationX(0).setDuration(150).start();
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                // A cancel drops the tracker and snaps the child back without animating and
                // without turning the page.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                dragging = false;
                if (selectedView != null) {
                    selectedView.setTranslationX(0);
                }
                return true;
            default:
                return true;
        }
    }
}
