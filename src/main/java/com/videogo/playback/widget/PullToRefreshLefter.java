/*
 * Builds the loading view in code as a vertical, centred column holding a small spinner above a
 * hint text. The state methods change only the hint and the spinner's visibility, and onPull does
 * nothing.
 */
package com.videogo.playback.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.videogo.playback.R;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;

/**
 * The left end of a horizontal pull-to-refresh list (the calendar's days): "pull right for
 * earlier days", "release to load", "loading" with a spinner.
 */
public class PullToRefreshLefter extends LoadingLayout {

    public final TextView mHintView;
    public final ProgressBar mProgressBar;

    public PullToRefreshLefter(Context context) {
        super(context, true, PullToRefreshBase.Orientation.HORIZONTAL);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // Converts 8dp to pixels. For example, density 2 gives 16 px of side padding.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, 0, padding, 0);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mHintView = new TextView(context);
        mHintView.setTextColor(Color.DKGRAY);
        // A width of one em makes the hint wrap into a narrow column about one character wide.
        mHintView.setEms(1);
        content.addView(mProgressBar);
        content.addView(mHintView);
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // Starts in the pull hint state with the spinner hidden.
        reset();
    }

    /**
     * The view does not change as the pull distance grows.
     */
    @Override
    public void onPull(float scaleOfLayout) {
    }

    @Override
    public void pullToRefresh() {
        mHintView.setText(R.string.pull_to_refresh_pull_right);
        mProgressBar.setVisibility(GONE);
    }

    @Override
    public void releaseToRefresh() {
        // The spinner's visibility is left as it was.
        mHintView.setText(R.string.pull_to_refresh_release_right);
    }

    @Override
    public void refreshing() {
        mHintView.setText(R.string.pull_to_refresh_loading);
        // The spinner is shown only in this state, and reset() or pullToRefresh() hide it again.
        mProgressBar.setVisibility(VISIBLE);
    }

    @Override
    public void reset() {
        mHintView.setText(R.string.pull_to_refresh_pull_right);
        mProgressBar.setVisibility(GONE);
    }
}
