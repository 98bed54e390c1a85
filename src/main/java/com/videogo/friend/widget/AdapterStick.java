package com.videogo.friend.widget;

/**
 * An adapter whose section headers stay pinned at the top of its list while their section
 * scrolls by (see PinnedHeaderItemDecoration).
 */
public interface AdapterStick<VH> {

    /** How many leading items (list headers) come before the sections. */
    int getHeaderCount();

    /** Whether items of this view type are section headers that get pinned. */
    boolean isPinnedViewType(int viewType);
}
