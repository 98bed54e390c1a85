/*
 * Snaps the app bar fully open or fully closed once a nested scroll ends, and keeps a touch that
 * arrives during a fling from moving the bar. onInterceptTouchEvent records whether a fling is in
 * progress, and the nested-scroll callbacks skip the base behavior while that flag is set.
 * onStopNestedScroll then snaps right away for an idle RecyclerView. For an ObservableScrollView
 * it polls every 300 ms through ExpandedRunnable until the finger is up. The offset listener keeps
 * verticalOffset current for updateExpandedState, and every snap also posts an
 * AppBarExpandedEvent.
 */
package com.videogo.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.videogo.home.event.AppBarExpandedEvent;

import org.greenrobot.eventbus.EventBus;

public class FlingBehavior extends AppBarLayout.Behavior implements AppBarLayout.OnOffsetChangedListener {

    /**
     * The single pending snap check on the scroll view; it is kept so it can be cancelled before a
     * new one is posted.
     */
    public Runnable expandRunnable;
    public boolean flinging;//惯性滑动
    public boolean touchIntercepted;//拦截触摸事件
    /**
     * How far the bar is collapsed, as a positive pixel count: 0 when fully expanded, the total
     * scroll range when fully collapsed.
     */
    public int verticalOffset;

    public FlingBehavior() {
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // Reset on every touch, so only a touch that lands during a fling is blocked; both flags
        // are cleared again in onStopNestedScroll.
        touchIntercepted = false;
        if (flinging) {
            touchIntercepted = true;
        }
        // Registered here so that verticalOffset is tracked before the first snap reads it.
        child.addOnOffsetChangedListener(this);
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        // Non-touch nested scroll input comes from a fling, not from a finger.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            flinging = true;
        }
        // While blocked, the bar consumes none of the scroll and stays where it is.
        if (!touchIntercepted) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (!touchIntercepted) {
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
        // A RecyclerView that is already idle has no fling left, so it can snap now; a scroll view
        // may still be moving or held, so its check is deferred.
        if (target instanceof RecyclerView
                && ((RecyclerView) target).getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            updateExpandedState(abl);
        } else if (target instanceof ObservableScrollView) {
            // Cancelling first leaves at most one pending check, even when scrolls stop in quick
            // succession.
            target.removeCallbacks(expandRunnable);
            expandRunnable = new ExpandedRunnable(abl, target);
            target.postDelayed(expandRunnable, 300);
        }
        flinging = false;
        touchIntercepted = false;
    }

    public final void updateExpandedState(AppBarLayout child) {
        float factor = 0.5f;
        int range = child.getTotalScrollRange();
        // The fraction of the range that is collapsed. For example, with range 200 and offset 80
        // the ratio is 0.4, so the bar expands; with offset 120 it is 0.6, so it collapses.
        float translateRatio = ((float) verticalOffset) / ((float) range);
        boolean isExpanded = false;
        if (translateRatio < factor) {
            isExpanded = true;
        }
        child.setExpanded(isExpanded, true);
        EventBus.getDefault().post(new AppBarExpandedEvent(isExpanded));
    }

    public class ExpandedRunnable implements Runnable {
        public AppBarLayout appBarLayout;
        public View targetView;

        public ExpandedRunnable(AppBarLayout appBarLayout, View targetView) {
            this.appBarLayout = appBarLayout;
            this.targetView = targetView;
        }

        @Override
        public void run() {
            // The check is dropped if a new fling or blocked touch began during the delay; it is
            // also dropped if the view is not idle, and no retry is posted in either case.
            if (!flinging && !touchIntercepted) {
                if (targetView instanceof ObservableScrollView) {
                    ObservableScrollView scrollView = (ObservableScrollView) targetView;
                    if (scrollView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                        // A finger is still down, so the check runs again 300 ms later until the
                        // finger is lifted or cancelled.
                        if (scrollView.getMotionEventAction() == MotionEvent.ACTION_UP
                                || scrollView.getMotionEventAction() == MotionEvent.ACTION_CANCEL) {
                            updateExpandedState(appBarLayout);
                        } else {
                            targetView.removeCallbacks(expandRunnable);
                            expandRunnable = new ExpandedRunnable(appBarLayout, targetView);
                            targetView.postDelayed(expandRunnable, 300);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // The library reports 0 when expanded and negative values while collapsing, so the sign is
        // flipped.
        verticalOffset = -i;
    }

}
