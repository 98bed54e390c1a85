package com.evvazo.multiitem.item;

/**
 * What a drag may do with an item: start a drag on it, move it within its list, and move it to
 * another list.
 */
public interface ItemDrag {
    boolean isCanDrag();

    boolean isCanMove();

    boolean isCanChangeRecycler();
}
