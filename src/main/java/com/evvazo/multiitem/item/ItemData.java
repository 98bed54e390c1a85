package com.evvazo.multiitem.item;

/**
 * An item whose view visibility the list keeps with the data, so that a dragged item can stay
 * hidden in its list while its float copy follows the finger.
 */
public interface ItemData {
    int getVisibility();

    void setVisibility(int visibility);
}
