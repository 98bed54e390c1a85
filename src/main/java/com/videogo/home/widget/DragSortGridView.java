package com.videogo.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The grid of the AI gather and area sort pages, whose tiles the user drags into a new order.
 * The drag handling that those pages drive joins with them.
 */
public class DragSortGridView extends GridView {

    public DragSortGridView(Context context) {
        super(context);
    }

    public DragSortGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragSortGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
