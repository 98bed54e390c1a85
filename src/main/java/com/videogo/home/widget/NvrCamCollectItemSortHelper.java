/*
 * Drag-to-reorder rules for a RecyclerView: only DeviceListSmallCameraCardVH items can be dragged,
 * in any of the four directions, and only onto other such items, with swiping turned off. Each
 * accepted move is passed to the listener, and the callback changes no data itself. The held card
 * is scaled up by 5 percent and restored when released.
 */
package com.videogo.home.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.videogo.home.viewholder.DeviceListSmallCameraCardVH;

public class NvrCamCollectItemSortHelper extends ItemTouchHelper.Callback {
    /**
     * The last card picked up, kept so its scale can be reset when the selection clears with a
     * null holder.
     */
    public RecyclerView.ViewHolder selectedViewHolder;
    public OnNvrCamCollectItemSortListener onNvrCamCollectItemSortListener;

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags, swipeFlags;
        if (viewHolder instanceof DeviceListSmallCameraCardVH) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            swipeFlags = 0;
        } else {
            dragFlags = 0;
            swipeFlags = 0;
        }
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning true lets ItemTouchHelper call onMoved; targets of other holder types are
        // refused.
        if (viewHolder instanceof DeviceListSmallCameraCardVH && target instanceof DeviceListSmallCameraCardVH)
            return true;
        return false;
    }

    @Override
    public void onMoved(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, int fromPos, @NonNull RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
        if (onNvrCamCollectItemSortListener != null)
            onNvrCamCollectItemSortListener.onMoved(viewHolder, fromPos, target, toPos);
    }

    /**
     * Not reached, since swipe flags are zero for every holder.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // A null holder means the drag ended; the reset relies on a card having been selected
        // earlier.
        if (viewHolder != null) {
            selectedViewHolder = viewHolder;
            viewHolder.itemView.setScaleX(1.05f);
            viewHolder.itemView.setScaleY(1.05f);
        } else {
            selectedViewHolder.itemView.setScaleX(1f);
            selectedViewHolder.itemView.setScaleY(1f);
        }
    }

    public void setOnNvrCamCollectItemSortListener(OnNvrCamCollectItemSortListener onNvrCamCollectItemSortListener) {
        this.onNvrCamCollectItemSortListener = onNvrCamCollectItemSortListener;
    }

    public interface OnNvrCamCollectItemSortListener {
        void onMoved(@NonNull RecyclerView.ViewHolder viewHolder, int fromPos, @NonNull RecyclerView.ViewHolder target, int toPos);
    }
}
