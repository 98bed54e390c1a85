/*
 * Connects the channel list fragment's fields to its layout: the pull-to-refresh recycler, the
 * load-failure text and the loading indicator. The failure layout also gets a debounced click
 * handler that forwards to the fragment's onClick, and unbind clears all three fields and removes
 * that handler. Construction must precede unbind, and unbind may run only once.
 */
package com.videogo.square.channel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.square.R;
import com.videogo.widget.loading.LoadingTextView;
import com.videogo.widget.pulltorefresh.PullToRefreshRecyclerView;

public class ChannelListFragment_ViewBinding implements Unbinder {
    public ChannelListFragment target;

    /**
     * Kept separately from the fragment's field so unbind can still detach the click handler after
     * target is nulled.
     */
    public View loadingFailView;

    @UiThread
    public ChannelListFragment_ViewBinding(final ChannelListFragment target, View source) {
        this.target = target;

        target.mVideoRecyclerView = Utils.findRequiredViewAsType(source, R.id.video_recycler_view, "field 'mVideoRecyclerView'", PullToRefreshRecyclerView.class);
        View view;
        // One lookup serves both the field and the click handler, so a missing loading_fail_layout
        // fails with a message that names both.
        loadingFailView = view = Utils.findRequiredView(source, R.id.loading_fail_layout, "field 'mLoadingFailLayout' and method 'onClick'");
        target.mLoadingFailLayout = Utils.castView(view, R.id.loading_fail_layout, "field 'mLoadingFailLayout'", TextView.class);
        // The debouncing listener drops clicks that come too close together before calling the
        // fragment's onClick with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mVideoRecyclerView = null;
            target.mLoadingFailLayout = null;
            target.mLoadingLayout = null;
            // Removing the listener lets go of the anonymous handler, which holds the fragment,
            // before the view reference is dropped.
            loadingFailView.setOnClickListener(null);
            loadingFailView = null;
        }
    }
}
