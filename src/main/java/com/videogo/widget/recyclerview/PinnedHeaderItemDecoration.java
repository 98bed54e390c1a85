/*
 * Draws a pinned section header over a RecyclerView after its rows are drawn. onDrawOver walks
 * back from the first visible row's adapter position to the nearest header position. It then gets
 * a measured, laid-out view for that header from one cached view holder, and draws it at the top.
 * The header is shifted up when the next visible header's top would overlap it.
 */
package com.videogo.widget.recyclerview;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the section header of the first visible row drawn at the top of a list, pushed up by the
 * next header as it comes. The list's adapter tells which rows are headers (PinnedHeaderAdapter).
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {

    /** An adapter whose rows of some positions are section headers. */
    public interface PinnedHeaderAdapter {
        boolean isPinnedViewType(int pos);
    }

    /**
     * A single holder is reused for every pinned header and is remade only when the header's view
     * type differs.
     */
    private RecyclerView.ViewHolder headerHolder;
    /**
     * The adapter position last bound into headerHolder; NO_POSITION forces the next call to bind.
     */
    private int headerPosition = RecyclerView.NO_POSITION;

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (!(adapter instanceof PinnedHeaderAdapter) || parent.getChildCount() == 0) {
            return;
        }
        PinnedHeaderAdapter pinned = (PinnedHeaderAdapter) adapter;
        // If the first child has no adapter position (NO_POSITION is -1), the backward search
        // finds nothing and no header is drawn.
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        int header = first;
        while (header >= 0 && !pinned.isPinnedViewType(header)) {
            header--;
        }
        if (header < 0) {
            return;
        }
        View headerView = headerView(parent, adapter, header);
        // the next header pushes this one up
        int offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && pinned.isPinnedViewType(position)) {
                // With a header 48 px tall and the next header's top at 30, the offset is -18,
                // sliding the pinned header up 18 px. Only the first header row below the top
                // child counts.
                if (child.getTop() < headerView.getHeight()) {
                    offset = child.getTop() - headerView.getHeight();
                }
                break;
            }
        }
        int save = canvas.save();
        // The left padding is added back because the header was measured to the list's width minus
        // its padding.
        canvas.translate(parent.getPaddingLeft(), offset);
        headerView.draw(canvas);
        canvas.restoreToCount(save);
    }

    @SuppressWarnings("unchecked")
    private View headerView(RecyclerView parent, RecyclerView.Adapter adapter, int position) {
        int viewType = adapter.getItemViewType(position);
        if (headerHolder == null || headerHolder.getItemViewType() != viewType) {
            headerHolder = adapter.createViewHolder(parent, viewType);
            headerPosition = RecyclerView.NO_POSITION;
        }
        // Binding happens only when the header position changes, not on every frame.
        if (headerPosition != position) {
            adapter.bindViewHolder(headerHolder, position);
            headerPosition = position;
        }
        View view = headerHolder.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A positive fixed height in the layout params is used exactly; otherwise the view is
        // measured at the height it asks for.
        int height = params != null && params.height > 0 ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), height);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }
}
