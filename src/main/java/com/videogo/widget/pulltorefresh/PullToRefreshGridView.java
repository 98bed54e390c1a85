/*
 * Gives the pull-to-refresh adapter-view base a plain GridView as its scrolling content, built
 * from the same attributes that were passed to this view.
 */
package com.videogo.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that refreshes when pulled (see PullToRefreshBase).
 */
public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridView> {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public GridView createRefreshableView(Context context, AttributeSet attrs) {
        GridView gridView = new GridView(context, attrs);
        // The fixed id replaces any id the shared attributes carried, so the inner grid never
        // takes this wrapper's own id.
        gridView.setId(android.R.id.list);
        return gridView;
    }
}
