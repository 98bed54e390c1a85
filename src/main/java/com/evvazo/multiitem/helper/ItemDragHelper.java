/*
 * Runs a drag of an item from one inner list, nested in the items of an outer RecyclerView, to a
 * new place in that list or in another one. startDrag must come first: it records the dragged
 * data, its list, that list's position in the outer list and the item's position, and fills in the
 * listener's starting fields. onTouch then feeds each move to moveTo and ends the drag on up or
 * cancel. moveTo reorders the item within its list or moves it into another list, then updates the
 * current list and positions so the next move starts from where the item now is. The float copy
 * lives in the outer list's overlay, and all coordinates are relative to that list.
 */
package com.evvazo.multiitem.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvazo.multiitem.adapter.BaseItemAdapter;
import com.evvazo.multiitem.adapter.holder.BaseViewHolder;
import com.evvazo.multiitem.item.ItemData;
import com.evvazo.multiitem.item.ItemDrag;
import com.evvazo.multiitem.listener.ListenerUtil;
import com.evvazo.multiitem.listener.OnItemDragListener;

/**
 * Drags items of the lists held in the items of an outer list: startDrag picks an item up, the
 * screen's touch events (onTouch) move it within its list or into another one, and lifting the
 * finger drops it. A copy of the item's view follows the finger.
 */
public class ItemDragHelper {
    private final RecyclerView parentRecyclerView;
    private OnItemDragListener onItemDragListener;
    private boolean dragging;
    private RecyclerView currentRecyclerView;
    private int currentRecyclerPos;
    private int currentItemPos;
    private Object dragData;
    private ImageView floatView;

    public ItemDragHelper(RecyclerView parentRecyclerView) {
        this.parentRecyclerView = parentRecyclerView;
    }

    public void setOnItemDragListener(OnItemDragListener onItemDragListener) {
        this.onItemDragListener = onItemDragListener;
    }

    public boolean isDragging() {
        return dragging;
    }

    public void startDrag(BaseViewHolder viewHolder) {
        Object data = viewHolder.getItemData();
        // The drag is refused if one is already running, if no listener is set, if the item view
        // is not a direct child of a RecyclerView, or if the item says it cannot be dragged.
        if (dragging || onItemDragListener == null || !(viewHolder.itemView.getParent() instanceof RecyclerView)
                || (data instanceof ItemDrag && !((ItemDrag) data).isCanDrag())) {
            return;
        }
        dragData = data;
        currentRecyclerView = (RecyclerView) viewHolder.itemView.getParent();
        BaseViewHolder outerHolder = ListenerUtil.getViewHolderByItemView(currentRecyclerView);
        // An inner list that is not inside an outer item counts as outer position 0.
        currentRecyclerPos = outerHolder == null ? 0 : outerHolder.getItemPosition();
        currentItemPos = viewHolder.getItemPosition();
        onItemDragListener.originalRecyclerPosition = currentRecyclerPos;
        onItemDragListener.originalItemPosition = currentItemPos;
        onItemDragListener.outOfItemsLimit = 0;
        onItemDragListener.dragItemData = data instanceof ItemData ? (ItemData) data : null;

        View itemView = viewHolder.itemView;
        // A zero-sized view gets no float copy, since Bitmap.createBitmap rejects a zero width or
        // height; floatView then stays null, and onTouch checks for that.
        if (itemView.getWidth() > 0 && itemView.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(itemView.getWidth(), itemView.getHeight(), Bitmap.Config.ARGB_8888);
            itemView.draw(new Canvas(bitmap));
            floatView = new ImageView(itemView.getContext());
            floatView.setImageBitmap(bitmap);
            floatView.layout(0, 0, itemView.getWidth(), itemView.getHeight());
            // The copy starts exactly over the item, in the outer list's coordinates.
            int[] item = locationIn(itemView);
            floatView.setTranslationX(item[0]);
            floatView.setTranslationY(item[1]);
            onItemDragListener.onDrawFloatView(floatView);
            parentRecyclerView.getOverlay().add(floatView);
        }
        if (onItemDragListener.dragItemData != null) {
            onItemDragListener.dragItemData.setVisibility(View.INVISIBLE);
        }
        // The original is hidden, so only the copy shows where the item is being dragged from.
        itemView.setVisibility(View.INVISIBLE);
        dragging = true;
        onItemDragListener.onDragStart();
    }

    /**
     * Takes the screen's touch events while a drag is on; returns whether it used the event.
     */
    public boolean onTouch(MotionEvent event) {
        if (!dragging) {
            return false;
        }
        int[] parent = new int[2];
        parentRecyclerView.getLocationOnScreen(parent);
        // Raw screen coordinates become outer-list coordinates: a raw point (300, 500) over a list
        // whose top-left is at (0, 200) gives (300, 300).
        float x = event.getRawX() - parent[0];
        float y = event.getRawY() - parent[1];
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (floatView != null) {
                    // Centres the copy on the finger: a copy 200 wide at x = 300 gets translationX
                    // 200.
                    floatView.setTranslationX(x - floatView.getWidth() / 2f);
                    floatView.setTranslationY(y - floatView.getHeight() / 2f);
                }
                moveTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel both end the drag; the listener gets the item's final list and
                // position.
                dragging = false;
                if (floatView != null) {
                    parentRecyclerView.getOverlay().remove(floatView);
                    floatView = null;
                }
                onItemDragListener.onDragFinish(currentRecyclerView, currentRecyclerPos, currentItemPos);
                break;
            default:
                break;
        }
        // Every event is reported as used while dragging, down included.
        return true;
    }

    private void moveTo(float x, float y) {
        // The target is the first RecyclerView found inside the outer item under the finger.
        View outerItem = parentRecyclerView.findChildViewUnder(x, y);
        RecyclerView target = outerItem == null ? null : findRecyclerView(outerItem);
        if (target == null) {
            return;
        }
        int targetRecyclerPos = parentRecyclerView.getChildAdapterPosition(outerItem);
        int[] origin = locationIn(target);
        // The finger point is shifted into the target's own coordinates by subtracting the
        // target's origin within the outer list.
        View under = target.findChildViewUnder(x - origin[0], y - origin[1]);
        BaseItemAdapter from = (BaseItemAdapter) currentRecyclerView.getAdapter();
        BaseItemAdapter to = (BaseItemAdapter) target.getAdapter();
        // A point below every child maps to the end of the list, for example position 3 in a list
        // of 3.
        int toPos = under == null ? to.getDataItems().size() : target.getChildAdapterPosition(under);
        if (toPos == RecyclerView.NO_POSITION) {
            return;
        }
        if (target == currentRecyclerView) {
            // Within the same list, an end-of-list position such as 3 in a list of 3 moves
            // nothing.
            if (toPos == currentItemPos || toPos >= from.getDataItems().size()
                    || (dragData instanceof ItemDrag && !((ItemDrag) dragData).isCanMove())
                    || !onItemDragListener.onItemChanged(target, currentItemPos, toPos, currentRecyclerPos)) {
                return;
            }
            toPos = onItemDragListener.onItemChangedPosition(target, currentItemPos, toPos, currentRecyclerPos);
            if (toPos != currentItemPos) {
                from.moveDataItem(currentItemPos, toPos);
                currentItemPos = toPos;
            }
            return;
        }
        if ((dragData instanceof ItemDrag && !((ItemDrag) dragData).isCanChangeRecycler())
                || !onItemDragListener.onRecyclerChanged(currentRecyclerView, target, currentItemPos, toPos,
                currentRecyclerPos, targetRecyclerPos)) {
            return;
        }
        // The listener picks the position before the size limits are checked, so it is asked even
        // for a move that is then refused.
        toPos = onItemDragListener.onRecyclerChangedItemPosition(currentRecyclerView, target, currentItemPos, toPos,
                currentRecyclerPos, targetRecyclerPos);
        // A full target refuses the move and raises outOfItemsLimit. A source already at its
        // minimum refuses without setting that flag.
        if (to.getDataItems().size() >= to.getMaxItemsLimit()) {
            onItemDragListener.outOfItemsLimit = 1;
            return;
        }
        if (from.getDataItems().size() <= from.getMinItemsLimit()) {
            return;
        }
        onItemDragListener.outOfItemsLimit = 0;
        // The position is clamped to 0 through the target's size: with 4 items, 7 becomes 4
        // (append) and -2 becomes 0.
        toPos = Math.max(0, Math.min(toPos, to.getDataItems().size()));
        // The item is removed from the source adapter first and then inserted into the target.
        to.addDataItem(toPos, from.removeDataItem(currentItemPos));
        currentRecyclerView = target;
        currentRecyclerPos = targetRecyclerPos;
        currentItemPos = toPos;
    }

    /**
     * The search is depth-first in child order and returns the view itself if it is a
     * RecyclerView.
     */
    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view's top-left corner in the outer list's coordinates. */
    private int[] locationIn(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int[] parent = new int[2];
        parentRecyclerView.getLocationOnScreen(parent);
        location[0] -= parent[0];
        location[1] -= parent[1];
        return location;
    }
}
