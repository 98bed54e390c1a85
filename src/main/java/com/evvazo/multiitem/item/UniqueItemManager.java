package com.evvazo.multiitem.item;

import com.evvazo.multiitem.adapter.holder.BaseViewHolderManager;

/**
 * An item that brings its own view holder manager, so that the adapter shows it without a type
 * registered for its class. It is passed to that manager as the data to bind.
 */
public class UniqueItemManager {
    private final BaseViewHolderManager<UniqueItemManager> viewHolderManager;

    public UniqueItemManager(BaseViewHolderManager<UniqueItemManager> viewHolderManager) {
        this.viewHolderManager = viewHolderManager;
    }

    public BaseViewHolderManager<UniqueItemManager> getViewHolderManager() {
        return viewHolderManager;
    }
}
