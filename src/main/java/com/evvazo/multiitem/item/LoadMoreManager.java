package com.evvazo.multiitem.item;

import com.evvazo.multiitem.adapter.holder.BaseViewHolder;
import com.evvazo.multiitem.adapter.holder.BaseViewHolderManager;
import com.evvazo.multiitem.listener.OnLoadMoreListener;

/**
 * The item at the end of a list that loads the next page: when it comes into view it asks for
 * more, and a click on it after a failure asks again. Subclasses give the layout and show the
 * state.
 */
public abstract class LoadMoreManager extends BaseViewHolderManager<UniqueItemManager> {
    public static final int STATE_LOADING = 0;
    public static final int STATE_FAILED = 1;
    public static final int STATE_COMPLETED = 2;
    public static final int STATE_IDLE = 3;

    private final OnLoadMoreListener onLoadMoreListener;
    private BaseViewHolder holder;
    private int state = STATE_IDLE;

    public LoadMoreManager(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /** Shows the state (one of the STATE_ values) on the load-more item. */
    protected abstract void updateView(BaseViewHolder holder, int state);

    @Override
    public void onCreateViewHolder(BaseViewHolder holder) {
        super.onCreateViewHolder(holder);
        holder.itemView.setOnClickListener(new LoadMoreManager$1(this));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, UniqueItemManager data) {
        this.holder = holder;
        updateView(holder, state);
        // Coming into view loads the next page, unless the last try failed (a click retries).
        if (state == STATE_IDLE) {
            onLoadMore();
        }
    }

    public void onLoadMore() {
        if (state == STATE_LOADING || state == STATE_COMPLETED) {
            return;
        }
        setState(STATE_LOADING);
        onLoadMoreListener.onLoadMore();
    }

    /**
     * The page came in; when it was the last one, no more is asked for.
     */
    public void loadCompleted(boolean isLoadAll) {
        setState(isLoadAll ? STATE_COMPLETED : STATE_IDLE);
    }

    public void loadFailed() {
        setState(STATE_FAILED);
    }

    public int getState() {
        return state;
    }

    private void setState(int state) {
        this.state = state;
        if (holder != null) {
            updateView(holder, state);
        }
    }
}
