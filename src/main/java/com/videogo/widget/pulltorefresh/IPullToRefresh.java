package com.videogo.widget.pulltorefresh;

import android.view.View;

/**
 * A view that refreshes when pulled past its start (the header) or its end (the footer).
 */
public interface IPullToRefresh {

    /** Where the view may be pulled. */
    enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        public boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        public boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** The refresh state: idle, pulled (not far enough / far enough), refreshing, header in view. */
    enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, SHOW_HEADER
    }

    interface OnRefreshListener<V extends View> {
        /** headerOrFooter: true when pulled from the start (reload), false from the end (more). */
        void onRefresh(PullToRefreshBase<V> refreshView, boolean headerOrFooter);
    }

    interface OnPullEventListener<V extends View> {
        void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
    }
}
