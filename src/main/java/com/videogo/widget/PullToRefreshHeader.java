/*
 * Builds a spinner beside a column holding the hint text and a smaller last-refresh time, then
 * sets the hint and spinner in each state method. The Style fixed at construction decides whether
 * the spinner shows during the pull and whether the time row can appear. The time text is only
 * filled and made visible through setLastRefreshTime; reset only ever hides it.
 */
package com.videogo.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.videogo.R;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;

/**
 * The header of the app's pull-to-refresh lists: "pull to refresh", "release to refresh",
 * "refreshing" with a spinner, and (unless NO_TIME) when the list was last refreshed.
 */
public class PullToRefreshHeader extends LoadingLayout {

    public enum Style {
        /** the texts and the last refresh time */
        NORMAL,
        /** the texts only */
        NO_TIME,
        /** the texts, and the spinner from the start of the pull */
        SHOW_REFRESH
    }

    private final Style style;
    public final TextView mHintView;
    public final TextView mTimeView;
    public final ProgressBar mProgressBar;

    public PullToRefreshHeader(Context context) {
        this(context, Style.NORMAL);
    }

    public PullToRefreshHeader(Context context, Style style) {
        super(context, true, PullToRefreshBase.Orientation.VERTICAL);
        this.style = style;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        content.setPadding(0, padding, 0, padding);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        content.addView(mProgressBar);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER);
        mHintView = new TextView(context);
        mHintView.setTextColor(Color.DKGRAY);
        mTimeView = new TextView(context);
        mTimeView.setTextColor(Color.GRAY);
        // setTextSize with one argument uses sp units, so the time is 12 sp.
        mTimeView.setTextSize(12);
        texts.addView(mHintView);
        texts.addView(mTimeView);
        content.addView(texts);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // reset runs after all three views exist; since no time text has been set yet, it hides
        // the time row.
        reset();
    }

    /** The text after "last refreshed", shown unless the style is NO_TIME. */
    public void setLastRefreshTime(CharSequence time) {
        // A null or empty time clears the text; otherwise the localized prefix is followed by the
        // given time, such as "10:30".
        mTimeView.setText(TextUtils.isEmpty(time) ? "" : getContext().getString(R.string.pull_to_refresh_last_time) + time);
        // NO_TIME hides the row even when a time is given.
        mTimeView.setVisibility(style == Style.NO_TIME || TextUtils.isEmpty(time) ? GONE : VISIBLE);
    }

    @Override
    public void onPull(float scaleOfLayout) {
    }

    @Override
    public void pullToRefresh() {
        mHintView.setText(R.string.pull_to_refresh_pull);
        // With SHOW_REFRESH the spinner stays visible for the whole pull, not only while
        // refreshing.
        mProgressBar.setVisibility(style == Style.SHOW_REFRESH ? VISIBLE : GONE);
    }

    @Override
    public void releaseToRefresh() {
        mHintView.setText(R.string.pull_to_refresh_release);
    }

    @Override
    public void refreshing() {
        mHintView.setText(R.string.pull_to_refresh_refreshing);
        mProgressBar.setVisibility(VISIBLE);
    }

    @Override
    public void reset() {
        mHintView.setText(R.string.pull_to_refresh_pull);
        mProgressBar.setVisibility(style == Style.SHOW_REFRESH ? VISIBLE : GONE);
        // reset never shows the time: a row hidden here stays hidden until setLastRefreshTime is
        // called with a non-empty time.
        if (mTimeView.getText().length() == 0 || style == Style.NO_TIME) {
            mTimeView.setVisibility(View.GONE);
        }
    }
}
