/*
 * Wraps a HikWebView in the pull-to-refresh widget, pulling vertically and from the top only.
 */
package com.videogo.hybrid;

import android.content.Context;
import android.util.AttributeSet;

import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;

/**
 * The app's web view that can be pulled down to reload.
 */
public class PullToRefreshHikWebView extends PullToRefreshBase<HikWebView> {

    public PullToRefreshHikWebView(Context context) {
        super(context);
    }

    public PullToRefreshHikWebView(Context context, IPullToRefresh.Mode mode) {
        super(context, mode);
    }

    public PullToRefreshHikWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    public HikWebView createRefreshableView(Context context, AttributeSet attrs) {
        return new HikWebView(context, attrs);
    }

    @Override
    public boolean isReadyForPullStart() {
        // A pull can start only while the page is scrolled to its very top.
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    public boolean isReadyForPullEnd() {
        // Pulling up from the bottom is never offered.
        return false;
    }
}
