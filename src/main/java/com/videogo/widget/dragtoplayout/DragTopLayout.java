/*
 * Moves the second child down over the first by a pixel offset, contentTop, ranging from 0 to the
 * first child's measured height. Finger drags (taken over in onInterceptTouchEvent once past the
 * touch slop, tracked in onTouchEvent), the open and close calls and the settle animation all end
 * in setContentTop, which offsets the content, works out the state and tells the listener.
 * onLayout reapplies the offset after each layout pass, since the parent layout puts the content
 * back at its own position.
 */
package com.videogo.widget.dragtoplayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds a top panel (first child) and a content view (second child) that lies over it. Dragging the
 * content down uncovers the panel (EXPANDED), dragging it up covers it (COLLAPSED); a drag let go
 * half way settles on the nearer end. The listener hears the slide ratio (0 covered .. 1 uncovered)
 * and each change of state.
 */
public class DragTopLayout extends FrameLayout {

    public enum PanelState {
        COLLAPSED, EXPANDED, SLIDING
    }

    public interface PanelListener {
        void onPanelStateChanged(PanelState panelState);

        void onSliding(float ratio);

        void onRefresh();
    }

    /** A listener that hears nothing until its methods are overridden. */
    public static class SimplePanelListener implements PanelListener {
        @Override
        public void onPanelStateChanged(PanelState panelState) {
        }

        @Override
        public void onSliding(float ratio) {
        }

        @Override
        public void onRefresh() {
        }
    }

    /**
     * Starts expanded, so at the first layout the content is placed below the whole panel.
     */
    public PanelState panelState = PanelState.EXPANDED;
    public PanelListener panelListener;
    /** How far the content is moved down, 0 .. the panel's height. */
    public int contentTop = -1;
    public boolean dragEnabled = true;
    /** While false, touches go to the content, which scrolls itself (list not at its top). */
    public boolean touchMode = true;
    /**
     * Distance a finger must move before a gesture counts as a drag rather than a tap.
     */
    public final int touchSlop;
    public float downY;
    public float lastY;
    public boolean dragging;
    /**
     * The running settle animation, cancelled by moveTo before a new move starts so two animations
     * never drive contentTop at once.
     */
    public ValueAnimator animator;

    public DragTopLayout(Context context) {
        this(context, null);
    }

    public DragTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public DragTopLayout listener(PanelListener listener) {
        panelListener = listener;
        return this;
    }

    public PanelState getState() {
        return panelState;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setTouchMode(boolean touchMode) {
        this.touchMode = touchMode;
    }

    public void openTopView(boolean anim) {
        if (!isLaidOut()) {
            // Not measured yet: let onLayout place the content at the panel's height.
            contentTop = -1;
            if (panelState != PanelState.EXPANDED) {
                panelState = PanelState.EXPANDED;
                if (panelListener != null) {
                    panelListener.onPanelStateChanged(panelState);
                }
            }
            return;
        }
        moveTo(panelHeight(), anim);
    }

    public void closeTopView(boolean anim) {
        moveTo(0, anim);
    }

    public int panelHeight() {
        // With fewer than two children there is nothing to uncover, so the range is 0.
        return getChildCount() > 1 ? getChildAt(0).getMeasuredHeight() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() < 2) {
            return;
        }
        int max = panelHeight();
        if (contentTop < 0) {
            contentTop = panelState == PanelState.COLLAPSED ? 0 : max;
        }
        // Clamps when the panel has shrunk since the offset was set.
        contentTop = Math.min(contentTop, max);
        // Shifts by the difference from where the layout left the content, so the offset is set,
        // not added to.
        getChildAt(1).offsetTopAndBottom(contentTop - getChildAt(1).getTop());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!dragEnabled || !touchMode || getChildCount() < 2) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Takes over the gesture once it moves past the slop; lastY restarts there so the
                // content does not jump by the slop distance.
                if (Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragEnabled || getChildCount() < 2) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Follows the finger by the change since the last event, held to 0 .. panel
                // height.
                setContentTop(Math.max(0, Math.min(panelHeight(), currentTop() + (int) (ev.getY() - lastY))));
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Settles on the nearer end: with a panel 300 high, a release at 160 (320 >= 300)
                // opens and one at 140 (280 < 300) closes.
                moveTo(currentTop() * 2 >= panelHeight() ? panelHeight() : 0, true);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    public int currentTop() {
        return Math.max(contentTop, 0);
    }

    public void moveTo(final int target, boolean anim) {
        if (animator != null) {
            animator.cancel();
        }
        // Without a layout there is nothing to animate, so the offset is set at once.
        if (!anim || getChildCount() < 2 || !isLaidOut()) {
            setContentTop(target);
            return;
        }
        animator = ValueAnimator.ofInt(currentTop(), target);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setContentTop((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    public void setContentTop(int top) {
        int max = panelHeight();
        contentTop = top;
        if (getChildCount() > 1) {
            View content = getChildAt(1);
            content.offsetTopAndBottom(top - content.getTop());
        }
        PanelState newState;
        if (top <= 0) {
            newState = PanelState.COLLAPSED;
        } else if (top >= max) {
            newState = PanelState.EXPANDED;
        } else {
            newState = PanelState.SLIDING;
        }
        if (panelListener != null) {
            // The ratio is top over panel height held to 0..1, e.g. 150 of 300 gives 0.5; with a
            // zero-height panel it is 1 for any positive top, else 0.
            panelListener.onSliding(max > 0 ? (float) Math.max(0, Math.min(top, max)) / max : (top > 0 ? 1f : 0f));
        }
        // The listener hears onSliding on every move but onPanelStateChanged only when the state
        // differs.
        if (newState != panelState) {
            panelState = newState;
            if (panelListener != null) {
                panelListener.onPanelStateChanged(newState);
            }
        }
    }
}
