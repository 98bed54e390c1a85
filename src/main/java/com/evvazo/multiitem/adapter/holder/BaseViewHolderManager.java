package com.evvazo.multiitem.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvazo.multiitem.listener.OnItemClickListener;

/**
 * Makes and binds the views of one item type. Subclasses give the layout and bind the data;
 * onCreateViewHolder may prepare a new holder's views once.
 *
 * @param <T> the data type this manager shows
 */
public abstract class BaseViewHolderManager<T> {
    private OnItemClickListener onItemClickListener;

    public abstract int getItemLayoutId();

    public abstract void onBindViewHolder(BaseViewHolder holder, T data);

    /**
     * Inflates the item layout into a new holder and lets the subclass prepare it.
     */
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        BaseViewHolder holder = new BaseViewHolder(itemView, this);
        onCreateViewHolder(holder);
        return holder;
    }

    /**
     * Called once for each new holder: hands item clicks to the click listener, if one is set.
     */
    public void onCreateViewHolder(BaseViewHolder holder) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(onItemClickListener);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Whether the item takes a whole row in a grid or staggered grid.
     */
    public boolean isFullSpan() {
        return false;
    }

    public View getView(BaseViewHolder holder, int id) {
        return getView(holder.itemView, id);
    }

    public View getView(View itemView, int id) {
        return itemView.findViewById(id);
    }
}
