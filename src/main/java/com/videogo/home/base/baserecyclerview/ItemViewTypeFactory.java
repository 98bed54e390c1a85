package com.videogo.home.base.baserecyclerview;

import android.view.View;

import com.videogo.home.base.baseviewmodel.ItemViewType;

/** Tells a BaseRecyclerViewAdapter how each kind of item is shown. */
public interface ItemViewTypeFactory {

    /** The row layout of the item; it is the adapter's view type too. */
    int type(ItemViewType item);

    /** The holder for a row inflated from the layout viewType. */
    BaseViewHolder createViewHolder(View itemView, int viewType);

    /** How many of the grid's spanCount columns the item takes. */
    int spanSize(ItemViewType item, int spanCount);
}
