// Stand-in for vlayout's DelegateAdapter (see LayoutHelper): one RecyclerView adapter made of
// sections, each its own Adapter with the LayoutHelper that places its items on the
// VirtualLayoutManager's grid. Positions and view types are those of the sections, in order.
package com.alibaba.android.vlayout;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** A section of the DelegateAdapter. */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }

    /** View types of a section are kept apart by this stride. */
    private static final int TYPE_STRIDE = 10000;

    private final List<Adapter> adapters = new ArrayList<>();
    private final List<LayoutHelper> helpers = new ArrayList<>();
    /**
     * Any change in a section, even a range change, redraws the whole list; vlayout's
     * DelegateAdapter passes range notices on, shifted by the section's start.
     */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }
    };

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
        // Items are sized by GridLayoutManager spans rather than laid out by the helpers as in
        // vlayout. Each item gets 60 spans divided by its row's item count. In a 3-column grid of
        // 5 items, the last row's two items get 30 each, or 20 without autoExpand.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int[] at = locate(position);
                if (at == null) {
                    return VirtualLayoutManager.SPANS;
                }
                GridRow row = row(at[0], at[1]);
                return VirtualLayoutManager.SPANS / row.itemsInRow;
            }
        });
    }

    /** The sections, in order; they replace those set before. */
    public void setAdapters(List<Adapter> sections) {
        for (Adapter adapter : adapters) {
            adapter.unregisterAdapterDataObserver(observer);
        }
        adapters.clear();
        helpers.clear();
        if (sections != null) {
            for (Adapter adapter : sections) {
                adapters.add(adapter);
                helpers.add(adapter.onCreateLayoutHelper());
                adapter.registerAdapterDataObserver(observer);
            }
        }
        notifyDataSetChanged();
    }

    /** {section, position in it} of a position, or null past the end. */
    private int[] locate(int position) {
        int start = 0;
        for (int i = 0; i < adapters.size(); i++) {
            int count = adapters.get(i).getItemCount();
            if (position < start + count) {
                return new int[]{i, position - start};
            }
            start += count;
        }
        return null;
    }

    private static final class GridRow {
        int itemsInRow;
        boolean lastRow;
    }

    private GridRow row(int section, int local) {
        LayoutHelper helper = helpers.get(section);
        int columns = helper == null ? 1 : Math.max(1, helper.getColumns());
        int count = adapters.get(section).getItemCount();
        int rowStart = local / columns * columns;
        GridRow row = new GridRow();
        row.lastRow = rowStart + columns >= count;
        int inRow = Math.min(columns, count - rowStart);
        boolean expand = !(helper instanceof com.alibaba.android.vlayout.layout.GridLayoutHelper)
                || ((com.alibaba.android.vlayout.layout.GridLayoutHelper) helper).isAutoExpand();
        row.itemsInRow = expand ? inRow : columns;
        return row;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Adapter adapter : adapters) {
            count += adapter.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        return at[0] * TYPE_STRIDE + adapters.get(at[0]).getItemViewType(at[1]);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return adapters.get(viewType / TYPE_STRIDE).onCreateViewHolder(parent, viewType % TYPE_STRIDE);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        adapters.get(at[0]).onBindViewHolder(holder, at[1]);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                int[] at = position < 0 ? null : locate(position);
                if (at == null) {
                    return;
                }
                LayoutHelper helper = helpers.get(at[0]);
                if (helper == null) {
                    return;
                }
                int gap = helper instanceof com.alibaba.android.vlayout.layout.LinearLayoutHelper
                        ? ((com.alibaba.android.vlayout.layout.LinearLayoutHelper) helper).getDividerHeight() : 0;
                // Only a bottom gap exists here: the divider height below linear rows, and below a
                // section's last row the larger of that and its bottom margin; vlayout helpers'
                // other margins have no counterpart.
                outRect.bottom = row(at[0], at[1]).lastRow ? Math.max(gap, helper.getMarginBottom()) : gap;
            }
        });
    }
}
