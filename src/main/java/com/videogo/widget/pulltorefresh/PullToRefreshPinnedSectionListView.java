/*
 * Wraps a PinnedSectionListView as the scrolling content of a pull-to-refresh adapter view, for
 * any of three constructor forms: context alone, a Mode, or layout attributes.
 */
package com.videogo.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.videogo.widget.PinnedSectionListView;

/**
 * A PinnedSectionListView that refreshes when pulled (see PullToRefreshBase).
 */
public class PullToRefreshPinnedSectionListView extends PullToRefreshAdapterViewBase<PinnedSectionListView> {

    public PullToRefreshPinnedSectionListView(Context context) {
        super(context);
    }

    public PullToRefreshPinnedSectionListView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshPinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public PinnedSectionListView createRefreshableView(Context context, AttributeSet attrs) {
        PinnedSectionListView listView = new PinnedSectionListView(context, attrs);
        // Setting the id after construction overrides any id read from the shared attributes.
        // Unlike the plain list variant, no empty header row is added here.
        listView.setId(android.R.id.list);
        return listView;
    }
}
