/*
 * An ItemTouchHelper callback over the given item list: only the three card holder kinds may be
 * dragged, in any direction, and nothing swipes. onMove checks the pair and the positions, then
 * leaves the move to the listener. While a smart-device card is dragged, onChildDraw keeps the
 * smart-device card it covers as gatherTarget; on drop clearView reports that pair through
 * onGether before the listener's clearView. selectedViewHolder keeps the dragged card so the drop
 * can still be reported with it.
 */
package com.videogo.home.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.videogo.home.base.baseviewmodel.ItemViewType;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.home.viewholder.DeviceListCameraCardVH;
import com.videogo.home.viewholder.DeviceListSmallCameraCardVH;
import com.videogo.home.viewholder.DeviceListSmartDeviceCardVH;

import java.util.List;

/**
 * Drag sorting of the home page's device list: a card moves among the cards of its own kind, and
 * a smart-device card dropped over more than half of another one is gathered with it.
 */
public class HomePageDeviceSortHelper extends ItemTouchHelper.Callback {

    /**
     * Read only to bounds-check positions; nothing here reorders it.
     */
    public final List<ItemViewType> deviceList;
    public HomePageDeviceListSortListener sortListener;
    /**
     * Set on each pick-up and kept after the drop.
     */
    public RecyclerView.ViewHolder selectedViewHolder;
    /** The smart-device card the dragged one now covers by more than half, if any. */
    public RecyclerView.ViewHolder gatherTarget;

    public HomePageDeviceSortHelper(List<ItemViewType> deviceList) {
        this.deviceList = deviceList;
    }

    public void setHomePageDeviceListSortListener(HomePageDeviceListSortListener sortListener) {
        this.sortListener = sortListener;
    }

    private static boolean isCard(RecyclerView.ViewHolder holder) {
        return holder instanceof DeviceListCameraCardVH || holder instanceof DeviceListSmallCameraCardVH
                || holder instanceof DeviceListSmartDeviceCardVH;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags = 0;
        if (isCard(viewHolder)) {
            // Holders other than cards get 0 drag flags and cannot be picked up; swipe flags stay
            // 0.
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // Class equality, not instanceof, so only cards of the same holder class swap; the card
        // under a gather stays put so the drop can gather onto it.
        if (viewHolder.getClass() != target.getClass() || target == gatherTarget) {
            return false;
        }
        int fromPos = viewHolder.getAdapterPosition();
        int toPos = target.getAdapterPosition();
        // getAdapterPosition gives NO_POSITION (-1) while the adapter has pending updates; both
        // positions must fall inside the list.
        if (fromPos < 0 || toPos < 0 || fromPos >= deviceList.size() || toPos >= deviceList.size()) {
            return false;
        }
        if (sortListener != null) {
            sortListener.onMoved(fromPos, toPos);
        }
        // Returning true tells ItemTouchHelper the move was made; moving the data and notifying
        // the adapter rest on onMoved.
        return true;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // When the finger lifts, isCurrentlyActive is false during the settle animation, so the
        // last target found stays for clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_DRAG || !isCurrentlyActive
                || !(viewHolder instanceof DeviceListSmartDeviceCardVH)) {
            return;
        }
        View dragged = viewHolder.itemView;
        // The card's rect shifted by the drag offset, i.e. where it is drawn: left 100 with dX 40
        // gives 140.
        Rect draggedRect = new Rect((int) (dragged.getLeft() + dX), (int) (dragged.getTop() + dY),
                (int) (dragged.getRight() + dX), (int) (dragged.getBottom() + dY));
        // Half the dragged card's area in pixels, e.g. 300 by 200 gives 30000; a card not yet
        // measured gives 0 and the check below never gathers.
        int half = dragged.getWidth() * dragged.getHeight() / 2;
        RecyclerView.ViewHolder covered = null;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (child == dragged) {
                continue;
            }
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
            if (!(holder instanceof DeviceListSmartDeviceCardVH)) {
                continue;
            }
            Rect childRect = new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            // The first child in layout order covering more than half wins.
            if (half > 0 && HomePageUtils.getOverRectArea(draggedRect, childRect) > half) {
                covered = holder;
                break;
            }
        }
        // Null when nothing is covered, so dragging away clears the target.
        gatherTarget = covered;
    }

    /**
     * Empty: getMovementFlags gives no swipe directions.
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (viewHolder != null) {
            selectedViewHolder = viewHolder;
            // A new pick-up remembers the card and forgets a target left from an earlier drag.
            gatherTarget = null;
        }
        // On drop viewHolder is null: the listener is given the card that was being dragged.
        RecyclerView.ViewHolder holder = viewHolder != null ? viewHolder : selectedViewHolder;
        if (sortListener != null && holder != null) {
            sortListener.onSelectedChanged(holder, actionState);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Taken and cleared before the callbacks, so the next drag starts with no target.
        RecyclerView.ViewHolder target = gatherTarget;
        gatherTarget = null;
        if (sortListener != null) {
            // Gathering is reported only for a dragged smart-device card, and before the
            // listener's clearView.
            if (target != null && viewHolder instanceof DeviceListSmartDeviceCardVH) {
                sortListener.onGether(viewHolder, target);
            }
            sortListener.clearView(recyclerView, viewHolder);
        }
    }

    public interface HomePageDeviceListSortListener {
        void onMoved(int fromPos, int toPos);

        void onGether(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder);

        void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState);

        void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);
    }
}
