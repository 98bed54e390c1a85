package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items of several kinds (one view holder kind each) that loads more as it is scrolled:
 * the items, and the context the list shows in.
 */
public abstract class BaseMultiItemFetchLoadAdapter<T, K extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<K> {
    protected final Context context;
    protected final List<T> data = new ArrayList<>();

    protected BaseMultiItemFetchLoadAdapter(Context context, List<T> items) {
        this.context = context;
        if (items != null) {
            data.addAll(items);
        }
    }

    public Context getContext() {
        return context;
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
