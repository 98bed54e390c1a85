/*
 * Adapts a vertical ScrollView to pull-to-refresh: it builds the scroll view and, from its scroll
 * offset, reports when the content sits at its top or bottom so that a pull may start there.
 */
package com.videogo.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that refreshes when pulled (see PullToRefreshBase).
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    public ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new ScrollView(context, attrs);
        // A freshly generated id overrides any id in the shared attributes, so the inner view and
        // this wrapper never share one.
        scrollView.setId(View.generateViewId());
        return scrollView;
    }

    @Override
    public boolean isReadyForPullStart() {
        // Ready at the start only when not scrolled at all.
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    public boolean isReadyForPullEnd() {
        ScrollView view = getRefreshableView();
        View child = view.getChildAt(0);
        // Ready at the end once scrolled to at least content height minus view height: 1200 px of
        // content in an 800 px view is ready from scrollY 400. No child, or content shorter than
        // the view, counts as ready.
        return child == null || view.getScrollY() >= child.getHeight() - view.getHeight();
    }
}
