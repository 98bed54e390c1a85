/*
 * Listens for the watch-over service view expanding or collapsing, and shows the expanded
 * background only while it is expanded.
 */
package com.videogo.home.view;

import android.view.View;

import com.videogo.home.watchover.WatchOverServiceView;

public class HomePageActivity$1 implements WatchOverServiceView.OnExpandedListener {
    public HomePageActivity activity;

    @Override
    public void onExpanded(boolean isExpanded) {
        this.activity.viewDataBinding.watchOverExpandedBg.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
    }
}
