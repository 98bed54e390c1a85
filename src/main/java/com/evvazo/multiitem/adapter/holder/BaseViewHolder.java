package com.evvazo.multiitem.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one list item: keeps the manager that made it and the data it was last bound to.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final BaseViewHolderManager viewHolderManager;
    private Object itemData;

    public BaseViewHolder(View itemView, BaseViewHolderManager viewHolderManager) {
        super(itemView);
        this.viewHolderManager = viewHolderManager;
    }

    public BaseViewHolderManager getViewHolderManager() {
        return viewHolderManager;
    }

    public Object getItemData() {
        return itemData;
    }

    public void setItemData(Object itemData) {
        this.itemData = itemData;
    }

    /**
     * The item's position in the list as last laid out (during a bind, the position being bound).
     */
    public int getItemPosition() {
        return getLayoutPosition();
    }
}
