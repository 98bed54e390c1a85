/*
 * Supplies a vertical pull-to-refresh loading header built from one fixed layout inflated in the
 * constructor; none of its refresh-state callbacks change what it shows.
 */
package com.videogo.playbackcomponent.widget;

import android.content.Context;

import com.videogo.back.R;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;

/**
 * 回放检索时间轴刷新header
 */
public class ZoomRecyclerRefreshHeader extends LoadingLayout {

    public enum Style {NORMAL, NO_TIME, MORE, SHOW_REFRESH}

    public ZoomRecyclerRefreshHeader(Context context) {
        this(context, Style.NORMAL);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    public ZoomRecyclerRefreshHeader(Context context, Style style) {
        super(context, true, PullToRefreshBase.Orientation.VERTICAL);

        // The content view always comes from this one layout, so every style shows the same
        // header.
        setContentView(R.layout.zoomrecycler_refresh_header);
    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public void releaseToRefresh() {

    }

    @Override
    public void refreshing() {

    }

    @Override
    public void disableRefresh() {

    }

    @Override
    public void reset() {
    }

    @Override
    public void onPull(float value) {

    }
}
