package com.videogo.home.widget;

import android.widget.BaseAdapter;

/**
 * Adapter of a {@link DragSortGridView}: besides the usual views it moves its data when the grid
 * moves a dragged tile from one place to another.
 */
public abstract class DragAdapter extends BaseAdapter {

    /**
     * The tile at oldPosition was dragged to newPosition: the data is moved the same way (the
     * grid redraws afterwards).
     */
    public abstract void onDataModelMove(int oldPosition, int newPosition);
}
