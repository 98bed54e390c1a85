package com.evvazo.multiitem.listener;

/**
 * Asked for the next page when the load-more item shows or is clicked after a failure. The
 * answer goes back through LoadMoreManager.loadCompleted or loadFailed.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
