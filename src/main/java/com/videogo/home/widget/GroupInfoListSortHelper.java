/*
 * Lets group items in a RecyclerView be dragged into a new order, and reports each move to a
 * listener. The listener must reorder the data, because the helper changes no adapter contents
 * itself. While an item is held it is drawn at 105% size, and it returns to normal size when
 * released.
 */
package com.videogo.home.widget;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.videogo.home.viewholder.GroupInfoListItemVH;
import com.videogo.stat.HikStat;

public class GroupInfoListSortHelper extends ItemTouchHelper.Callback {
    /**
     * The holder enlarged by the last drag start, kept so that its scale can be reset when the
     * selection clears to null.
     */
    public RecyclerView.ViewHolder selectedViewHolder;

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only group items can be picked up; every other holder gets zero flags and cannot be
        // dragged or swiped.
        if (viewHolder instanceof GroupInfoListItemVH) {
            int dragFlags = ItemTouchHelper.UP|ItemTouchHelper.DOWN|ItemTouchHelper.LEFT|ItemTouchHelper.RIGHT;
            int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        } else {
            return makeMovementFlags(0, 0);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
        // Returning true only when both holders are group items keeps other rows fixed, and the
        // move is accepted only in that case.
        return viewHolder instanceof GroupInfoListItemVH
                && viewHolder1 instanceof GroupInfoListItemVH;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
        // The listener receives adapter positions and must move its data and notify the adapter.
        if(onGroupInfoSortListener != null) {
            onGroupInfoSortListener.onMoved(viewHolder,fromPos,target,toPos);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // A non-null holder means a drag or swipe has started; null means the held item was
        // released.
        if(viewHolder != null) {
            selectedViewHolder = viewHolder;
            selectedViewHolder.itemView.setScaleX(1.05f);
            selectedViewHolder.itemView.setScaleY(1.05f);
            if(selectedViewHolder instanceof GroupInfoListItemVH) {
                // The stat event is logged only when a group item is picked up.
                HikStat.onEvent(16382);
            }
        } else {
            selectedViewHolder.itemView.setScaleX(1f);
            selectedViewHolder.itemView.setScaleY(1f);
        }
    }

    public interface OnGroupInfoSortListener {
        void onMoved(RecyclerView.ViewHolder fromViewHolder, int fromPos, RecyclerView.ViewHolder targetViewHolder, int toPos);
    }

    public OnGroupInfoSortListener onGroupInfoSortListener;

    public void setOnGroupInfoSortListener(OnGroupInfoSortListener onGroupInfoSortListener) {
        this.onGroupInfoSortListener = onGroupInfoSortListener;
    }


}
