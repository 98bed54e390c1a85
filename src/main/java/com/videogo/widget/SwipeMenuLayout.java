/*
 * Lays the children out side by side. The first child gets exactly the row's width, and the
 * others, the menu, get at most that width. Every child is stretched to the height of the tallest
 * one. A swipe scrolls the layout's content: scrollX runs from 0, with the menu hidden, to the
 * total menu width, with the menu fully shown. onInterceptTouchEvent takes the gesture away from
 * the children once the finger has moved past the touch slop. onTouchEvent then follows the
 * finger, snaps open or shut on release, and turns a touch with no drag into a click. Both
 * handlers share downX, lastX and dragging.
 */
package com.videogo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row whose first child fills the row and whose other children (the menu: delete, ...)
 * wait off its right edge. Dragging the row to the left reveals the menu; letting go opens it when
 * more than half is shown, else closes it. quickClose() closes it at once.
 */
public class SwipeMenuLayout extends ViewGroup {

    /**
     * Distance in pixels, from the system settings, that a finger must move sideways before the
     * touch counts as a drag rather than a tap.
     */
    private final int touchSlop;
    private float downX;
    private float lastX;
    /**
     * Set once a move is tracked; on release, a false value makes the touch count as a click.
     */
    private boolean dragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // EXACTLY makes the content fill the row; AT_MOST lets each menu child take its
            // natural width, up to the row's width.
            int childWidth = i == 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            child.measure(childWidth, getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // The tallest child's height, fitted to the height the parent allows.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is placed right after the one before it, so the menu starts at x equal to
            // the row's width and stays out of view until the row is scrolled.
            child.layout(left, 0, left + child.getMeasuredWidth(), getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    /** The width of the menu children together. */
    private int menuWidth() {
        int width = 0;
        // Starts at index 1 to skip the content child, and counts only visible children; two
        // 80-pixel buttons give 160.
        for (int i = 1; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                width += getChildAt(i).getMeasuredWidth();
            }
        }
        return width;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // downX anchors the slop test, and lastX anchors each step of the drag.
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Measures against the down position, so the total sideways movement counts;
                // vertical movement alone never takes the gesture here.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    // Stops the parent, such as a list, from taking the gesture while the row is
                    // being dragged sideways.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                // Returning true on down keeps the rest of the gesture coming here when no child
                // took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left makes lastX minus x positive, which scrolls further toward
                // the menu. For example, scrollX 40, lastX 300 and x 280 give 60, which is then
                // clamped to the range 0 to menuWidth.
                int x = getScrollX() + (int) (lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
                lastX = ev.getX();
                dragging = true;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                // Snaps to the nearer end: with a 160-pixel menu, scrollX 90 opens the menu to
                // 160, while scrollX 80 closes it to 0, since 80 is not greater than 80.
                scrollTo(getScrollX() > menuWidth() / 2 ? menuWidth() : 0, 0);
                // Only an UP with no drag counts as a click; a CANCEL never clicks.
                if (!dragging && ev.getAction() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** Closes the menu at once, without animation. */
    public void quickClose() {
        scrollTo(0, 0);
    }
}
