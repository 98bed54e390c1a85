/*
 * Supplies the readiness checks that PullToRefreshBase asks before it starts a pull, here for a
 * vertical AbsListView. It also passes the adapter, item click and scroll listeners through to
 * that view.
 */
package com.videogo.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A pull-to-refresh list or grid: ready to pull from the start when its first item is at the top,
 * from the end when its last item is at the bottom.
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
    }

    public PullToRefreshAdapterViewBase(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    public boolean isReadyForPullStart() {
        T view = getRefreshableView();
        // A list with no items, or with no child views laid out yet, counts as ready, so it can
        // still be pulled to refresh.
        if (view.getCount() == 0 || view.getChildCount() == 0) {
            return true;
        }
        // Ready only when the first item is showing and its top has not scrolled above the top
        // padding.
        return view.getFirstVisiblePosition() == 0 && view.getChildAt(0).getTop() >= view.getPaddingTop();
    }

    @Override
    public boolean isReadyForPullEnd() {
        T view = getRefreshableView();
        int count = view.getCount();
        if (count == 0 || view.getChildCount() == 0) {
            return true;
        }
        View last = view.getChildAt(view.getChildCount() - 1);
        // Ready only when the last item is the last visible one and its bottom lies within the
        // view's height less its bottom padding.
        return view.getLastVisiblePosition() == count - 1 && last.getBottom() <= view.getHeight() - view.getPaddingBottom();
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        getRefreshableView().setOnScrollListener(listener);
    }
}
