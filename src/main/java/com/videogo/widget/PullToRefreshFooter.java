/*
 * Builds a centred row of a small spinner and a hint text inside the LoadingLayout, then sets both
 * in the state methods pullToRefresh, releaseToRefresh, refreshing and reset. When loading is
 * turned off, the spinner is hidden and the hint shows the no-more text, or an empty text for
 * EMPTY_NO_MORE.
 */
package com.videogo.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.videogo.R;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;

/**
 * The footer of the app's pull-to-refresh lists: "pull up for more", "release to load",
 * "loading" with a spinner; with loading turned off, "no more" (or nothing, EMPTY_NO_MORE).
 */
public class PullToRefreshFooter extends LoadingLayout {

    public enum Style {
        NORMAL,
        /** shows nothing once there is no more to load */
        EMPTY_NO_MORE
    }

    private final Style style;
    public final TextView mHintView;
    public final ProgressBar mProgressBar;

    public PullToRefreshFooter(Context context) {
        this(context, Style.NORMAL);
    }

    public PullToRefreshFooter(Context context, Style style) {
        super(context, false, PullToRefreshBase.Orientation.VERTICAL);
        this.style = style;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        // 12 dp of vertical padding, for example 36 px at density 3.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        content.setPadding(0, padding, 0, padding);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mHintView = new TextView(context);
        mHintView.setTextColor(Color.DKGRAY);
        content.addView(mProgressBar);
        content.addView(mHintView);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // reset needs mHintView and mProgressBar, so it runs only after both are assigned; it puts
        // them into their starting state.
        reset();
    }

    @Override
    public void disableRefresh() {
        super.disableRefresh();
        mProgressBar.setVisibility(GONE);
        if (style == Style.EMPTY_NO_MORE) {
            mHintView.setText("");
        } else {
            mHintView.setText(R.string.pull_to_refresh_no_more);
        }
    }

    /**
     * Pulling changes nothing in the footer; only the state methods do.
     */
    @Override
    public void onPull(float scaleOfLayout) {
    }

    @Override
    public void pullToRefresh() {
        mHintView.setText(R.string.pull_to_refresh_pull_up);
        mProgressBar.setVisibility(GONE);
    }

    @Override
    public void releaseToRefresh() {
        // The spinner's visibility is left as pullToRefresh set it.
        mHintView.setText(R.string.pull_to_refresh_release_up);
    }

    @Override
    public void refreshing() {
        mHintView.setText(R.string.pull_to_refresh_loading);
        mProgressBar.setVisibility(VISIBLE);
    }

    @Override
    public void reset() {
        // When isRefreshDisabled reports true, reset keeps the no-more look instead of returning
        // to the pull-up hint.
        if (isRefreshDisabled()) {
            disableRefresh();
            return;
        }
        mHintView.setText(R.string.pull_to_refresh_pull_up);
        mProgressBar.setVisibility(GONE);
    }
}
