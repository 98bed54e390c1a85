package com.videogo.home.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The grid of the home page's lists: spanCount columns, each item taking the spans that its
 * adapter's lookup gives it (a big camera card the whole row, smaller cards a part of it).
 */
public class HomePageGridLayoutManager extends GridLayoutManager {

    public HomePageGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /** The list and its header scroll together in the page's coordinator, not on their own. */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
