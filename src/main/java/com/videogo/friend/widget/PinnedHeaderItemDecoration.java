/*
 * Draws a copy of the current section header over the top of a RecyclerView after the items are
 * drawn. Each draw walks back from the first visible item to the nearest position of a pinned
 * type. It binds that position into one cached view holder, measures the header to the list's
 * inner width, and shifts it up when the next header's view comes within its height. An adapter
 * data observer, registered on the first draw with a given adapter, forces a rebind after any
 * change, since positions may then hold other data.
 */
package com.videogo.friend.widget;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the header of the section at the top of a RecyclerView over the list, pushed up by the
 * next section's header as that one arrives. The adapter says which view types are headers.
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Says which leading positions are list headers to skip and which view types get pinned;
     * without it nothing is drawn.
     */
    private final AdapterStick<?> adapterProvider;
    /**
     * One holder is kept across draws and recreated only when the pinned view type changes, so
     * scrolling within sections doesn't inflate new views.
     */
    private RecyclerView.ViewHolder pinnedHolder;
    private int pinnedViewType = -1;
    /**
     * The adapter position last bound into pinnedHolder; NO_POSITION forces a bind on the next
     * draw.
     */
    private int pinnedPosition = RecyclerView.NO_POSITION;
    /**
     * The adapter the observer is registered with, so a swapped adapter can be detected and the
     * old one unregistered.
     */
    private RecyclerView.Adapter<?> observedAdapter;
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            // Any data change only clears the bound position; the holder is kept and rebound on
            // the next draw.
            pinnedPosition = RecyclerView.NO_POSITION;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    };

    private PinnedHeaderItemDecoration(Builder builder) {
        this.adapterProvider = builder.adapterProvider;
    }

    public static class Builder {
        private AdapterStick<?> adapterProvider;

        public Builder adapterProvider(AdapterStick<?> adapterProvider) {
            this.adapterProvider = adapterProvider;
            return this;
        }

        public PinnedHeaderItemDecoration build() {
            return new PinnedHeaderItemDecoration(this);
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || adapterProvider == null || parent.getChildCount() == 0) {
            return;
        }
        // The decoration has no other way to learn of the adapter, so the observer is attached
        // here; switching adapters moves the observer and invalidates the bound position.
        if (adapter != observedAdapter) {
            if (observedAdapter != null) {
                observedAdapter.unregisterAdapterDataObserver(dataObserver);
            }
            adapter.registerAdapterDataObserver(dataObserver);
            observedAdapter = adapter;
            pinnedPosition = RecyclerView.NO_POSITION;
        }
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        int headerPosition = RecyclerView.NO_POSITION;
        // Walks back from the first visible item, stopping before the leading list headers.
        // Example: header count 1, first visible 7 and pinned types at 3 and 8 give headerPosition
        // 3; if first is NO_POSITION the loop doesn't run.
        for (int p = first; p >= adapterProvider.getHeaderCount() && p != RecyclerView.NO_POSITION; p--) {
            if (adapterProvider.isPinnedViewType(adapter.getItemViewType(p))) {
                headerPosition = p;
                break;
            }
        }
        // Above the first section nothing is pinned.
        if (headerPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int viewType = adapter.getItemViewType(headerPosition);
        if (pinnedHolder == null || pinnedViewType != viewType) {
            pinnedHolder = adapter.createViewHolder(parent, viewType);
            pinnedViewType = viewType;
            pinnedPosition = RecyclerView.NO_POSITION;
        }
        View header = pinnedHolder.itemView;
        if (pinnedPosition != headerPosition) {
            adapter.bindViewHolder(pinnedHolder, headerPosition);
            pinnedPosition = headerPosition;
        }
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        // A fixed layout height is kept exactly; otherwise the header takes the height its content
        // needs.
        int heightSpec = lp != null && lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        // The detached view must be laid out by hand before it can draw, at the origin; its place
        // on screen comes from the canvas translation below.
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());

        // The next section's header pushes the pinned one up as it reaches it.
        int offset = 0;
        // Starts at the second child, and only the first later header matters. Example: a header
        // 60 px tall and the next header's top at 40 give offset -20, so the pinned header sits 20
        // px higher.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && position > headerPosition
                    && adapterProvider.isPinnedViewType(adapter.getItemViewType(position))) {
                if (child.getTop() < header.getMeasuredHeight()) {
                    offset = child.getTop() - header.getMeasuredHeight();
                }
                break;
            }
        }
        // Saving and restoring keeps the translation from leaking into later drawing on this
        // canvas.
        int saved = canvas.save();
        canvas.translate(parent.getPaddingLeft(), parent.getPaddingTop() + offset);
        header.draw(canvas);
        canvas.restoreToCount(saved);
    }
}
