package com.videogo.playback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.videogo.widget.pulltorefresh.PullToRefreshBase;

/**
 * A horizontal RecyclerView that refreshes when pulled sideways (see PullToRefreshBase): ready at
 * the start when it cannot scroll further left, at the end when it cannot scroll further right.
 */
public class PullToReshHorizontalRecycleView extends PullToRefreshBase<RecyclerView> {

    public PullToReshHorizontalRecycleView(Context context) {
        super(context);
    }

    public PullToReshHorizontalRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.HORIZONTAL;
    }

    @Override
    public RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context, attrs);
        recyclerView.setId(View.generateViewId());
        return recyclerView;
    }

    @Override
    public boolean isReadyForPullStart() {
        return !getRefreshableView().canScrollHorizontally(-1);
    }

    @Override
    public boolean isReadyForPullEnd() {
        return !getRefreshableView().canScrollHorizontally(1);
    }
}
