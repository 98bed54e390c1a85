/*
 * Wraps a HomePageCoordinatorLayout as the refreshable view of a vertical pull-to-refresh
 * container; a pull may start only from the top and never from the bottom.
 */
package com.videogo.home.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.videogo.util.CommonUtils;
import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;

public class PullToRefreshCoordinatorLayout extends PullToRefreshBase<HomePageCoordinatorLayout> {
    /**
     * Holds the view built by createRefreshableView and stays null until that runs, which is why
     * isReadyForPullStart checks it first.
     */
    public HomePageCoordinatorLayout homePageCoordinatorLayout;

    public HomePageCoordinatorLayout getHomePageCoordinatorLayout() {
        return homePageCoordinatorLayout;
    }

    public PullToRefreshCoordinatorLayout(Context context) {
        super(context);
    }

    public PullToRefreshCoordinatorLayout(Context context, IPullToRefresh.Mode mode) {
        super(context, mode);
    }

    public PullToRefreshCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    public HomePageCoordinatorLayout createRefreshableView(Context context, AttributeSet attrs) {
        homePageCoordinatorLayout = new HomePageCoordinatorLayout(context);
        return homePageCoordinatorLayout;
    }

    @Override
    public boolean isReadyForPullEnd() {
        // A pull from the end never begins, so only the top-edge pull is possible.
        return false;
    }

    @Override
    public boolean isReadyForPullStart() {
        // All three must hold: the view exists, it is not scrolled, and getmVerticalOffset() is
        // not below the negated pixel value of 0 dp, so any offset under that threshold blocks the
        // pull.
        return homePageCoordinatorLayout != null && homePageCoordinatorLayout.getScrollY() == 0 && homePageCoordinatorLayout.getmVerticalOffset() >= -CommonUtils.dip2px(getContext(), 0f);
    }
}
