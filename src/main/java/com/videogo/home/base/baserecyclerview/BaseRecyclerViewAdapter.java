/*
 * Adapts a list of ItemViewType items to a RecyclerView through an ItemViewTypeFactory.
 * getItemViewType asks the factory for a layout id, onCreateViewHolder inflates that layout and
 * lets the factory wrap it, and binding hands the holder the list, the position, the attached
 * RecyclerView and the first payload. In a grid, the factory also sets how many spans each item
 * takes.
 */
package com.videogo.home.base.baserecyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.videogo.home.base.baseviewmodel.ItemViewType;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of ItemViewType items; the factory picks each item's row layout and holder. The
 * adapter shows the list it is given (not a copy), so changes to that list show after a notify.
 */
public class BaseRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<ItemViewType> data;
    private final ItemViewTypeFactory factory;
    /**
     * The view this adapter is attached to, or null while detached; it is passed to holders when
     * binding.
     */
    private RecyclerView recyclerView;

    public BaseRecyclerViewAdapter(List<ItemViewType> data, ItemViewTypeFactory factory) {
        // A null list becomes an empty one, so data is never null.
        this.data = data != null ? data : new ArrayList<ItemViewType>();
        this.factory = factory;
    }

    /** With a grid, each item takes the spans that the factory gives it. */
    public BaseRecyclerViewAdapter(RecyclerView recyclerView, List<ItemViewType> data, ItemViewTypeFactory factory) {
        this(data, factory);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int spanCount = gridLayoutManager.getSpanCount();
                    // Positions outside the list take the whole row.
                    if (position < 0 || position >= BaseRecyclerViewAdapter.this.data.size()) {
                        return spanCount;
                    }
                    return BaseRecyclerViewAdapter.this.factory.spanSize(BaseRecyclerViewAdapter.this.data.get(position), spanCount);
                }
            });
        }
    }

    public List<ItemViewType> getData() {
        return data;
    }

    /** Shows these items instead (items may be the list shown now). */
    public void resetItems(List<ItemViewType> items) {
        if (items != data) {
            // items is copied before data is cleared, so that a list backed by data, such as a
            // subList of it, is not emptied before it is read. data keeps its identity, so a list
            // returned earlier by getData stays the one shown.
            List<ItemViewType> copy = items != null ? new ArrayList<>(items) : new ArrayList<ItemViewType>();
            data.clear();
            data.addAll(copy);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The factory's layout id doubles as the view type, so onCreateViewHolder can inflate it
        // directly.
        return factory.type(data.get(position));
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return factory.createViewHolder(itemView, viewType);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The field is cleared only if it holds the view being detached, so a newer attachment is
        // not lost.
        if (this.recyclerView == recyclerView) {
            this.recyclerView = null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        bind(holder, position, null);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only the first payload is used. When there are no payloads, the holder gets null and
        // does a full bind.
        bind(holder, position, payloads.isEmpty() ? null : payloads.get(0));
    }

    private void bind(BaseViewHolder holder, int position, Object extra) {
        ViewDataBinding binding = holder.bindViewData(recyclerView, data, position, extra);
        if (binding != null) {
            // Applies the binding now rather than on the next frame, so the row is measured with
            // its new data.
            binding.executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
