package com.videogo.home.presenter;

/** Told when an item of a resource list was moved from one position to another. */
public interface OnSortResourceListListener {
    void onSort(int fromPos, int toPos);
}
