package com.evvazo.multiitem.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvazo.multiitem.item.ItemData;

/**
 * Told how a drag goes by ItemDragHelper, which fills in the drag's item and where it started.
 * The on...Changed methods may refuse a move or give another target position.
 */
public abstract class OnItemDragListener {
    /** Position of the list the dragged item came from, in the outer list. */
    public int originalRecyclerPosition = RecyclerView.NO_POSITION;
    /** Position of the dragged item in the list it came from. */
    public int originalItemPosition = RecyclerView.NO_POSITION;
    /** 1 when a move was refused because the target list was full, else 0. */
    public int outOfItemsLimit;
    public ItemData dragItemData;

    public void onDragStart() {
    }

    public abstract void onDragFinish(RecyclerView recyclerView, int itemRecyclerPos, int itemPos);

    /** The float view that follows the finger is drawn at the drag scale. */
    public void onDrawFloatView(View floatView) {
        floatView.setScaleX(getScale());
        floatView.setScaleY(getScale());
    }

    /** Whether the item may go from one list to another. */
    public boolean onRecyclerChanged(RecyclerView fromView, RecyclerView toView, int itemFromPos, int itemToPos,
            int recyclerViewFromPos, int recyclerViewToPos) {
        return true;
    }

    public int onRecyclerChangedItemPosition(RecyclerView fromView, RecyclerView toView, int itemFromPos,
            int itemToPos, int recyclerViewFromPos, int recyclerViewToPos) {
        return itemToPos;
    }

    /** Whether the item may move within its list. */
    public boolean onItemChanged(RecyclerView recyclerView, int fromPos, int toPos, int recyclerViewPos) {
        return true;
    }

    public int onItemChangedPosition(RecyclerView recyclerView, int fromPos, int toPos, int recyclerViewPos) {
        return toPos;
    }

    public float getScale() {
        return 1f;
    }
}
