package com.evvazo.multiitem.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evvazo.multiitem.adapter.holder.BaseViewHolder;
import com.evvazo.multiitem.adapter.holder.BaseViewHolderManager;
import com.evvazo.multiitem.item.LoadMoreManager;
import com.evvazo.multiitem.item.UniqueItemManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A list adapter for items of several types: each data class is registered with the manager that
 * shows it (a UniqueItemManager item brings its own). The list is the data items followed by the
 * foot items (the load-more item).
 */
public class BaseItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private final Map<Class<?>, BaseViewHolderManager<?>> managersByClass = new HashMap<>();
    /** view type = index in this list */
    private final List<BaseViewHolderManager<?>> managers = new ArrayList<>();
    private List<Object> dataItems = new ArrayList<>();
    private final List<Object> footItems = new ArrayList<>();
    private int maxItemsLimit = Integer.MAX_VALUE;
    private int minItemsLimit = 0;

    public <T> void register(Class<T> cls, BaseViewHolderManager<T> manager) {
        managersByClass.put(cls, manager);
    }

    public List<Object> getDataItems() {
        return dataItems;
    }

    /**
     * Replaces the data items. The caller tells the list what changed (DiffUtil's result or
     * notifyDataSetChanged).
     */
    public void setDataItems(List<?> items) {
        dataItems = new ArrayList<>(items);
    }

    public void addDataItems(List<?> items) {
        int start = dataItems.size();
        dataItems.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void addDataItem(int position, Object item) {
        dataItems.add(position, item);
        notifyItemInserted(position);
    }

    public Object removeDataItem(int position) {
        Object item = dataItems.remove(position);
        notifyItemRemoved(position);
        return item;
    }

    public void moveDataItem(int fromPosition, int toPosition) {
        dataItems.add(toPosition, dataItems.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Shows the load-more item after the data; it asks for more when it comes into view.
     */
    public void enableLoadMore(LoadMoreManager loadMoreManager) {
        footItems.add(new UniqueItemManager(loadMoreManager));
        notifyItemInserted(getItemCount() - 1);
    }

    /** The whole list as shown: the data items, then the foot items. */
    public List<Object> getDataList() {
        List<Object> list = new ArrayList<>(dataItems);
        list.addAll(footItems);
        return list;
    }

    public Object getItem(int position) {
        return position < dataItems.size() ? dataItems.get(position) : footItems.get(position - dataItems.size());
    }

    public int getMaxItemsLimit() {
        return maxItemsLimit;
    }

    public void setMaxItemsLimit(int maxItemsLimit) {
        this.maxItemsLimit = maxItemsLimit;
    }

    public int getMinItemsLimit() {
        return minItemsLimit;
    }

    public void setMinItemsLimit(int minItemsLimit) {
        this.minItemsLimit = minItemsLimit;
    }

    public BaseViewHolderManager<?> getViewHolderManager(int position) {
        Object item = getItem(position);
        if (item instanceof UniqueItemManager) {
            return ((UniqueItemManager) item).getViewHolderManager();
        }
        for (Class<?> cls = item.getClass(); cls != null; cls = cls.getSuperclass()) {
            BaseViewHolderManager<?> manager = managersByClass.get(cls);
            if (manager != null) {
                return manager;
            }
        }
        throw new IllegalStateException("no view holder manager registered for " + item.getClass().getName());
    }

    @Override
    public int getItemCount() {
        return dataItems.size() + footItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        BaseViewHolderManager<?> manager = getViewHolderManager(position);
        int type = managers.indexOf(manager);
        if (type < 0) {
            managers.add(manager);
            type = managers.size() - 1;
        }
        return type;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return managers.get(viewType).createViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        Object item = getItem(position);
        holder.setItemData(item);
        ((BaseViewHolderManager<Object>) holder.getViewHolderManager()).onBindViewHolder(holder, item);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(holder.getViewHolderManager().isFullSpan());
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getViewHolderManager(position).isFullSpan() ? grid.getSpanCount() : 1;
                }
            });
        }
    }
}
