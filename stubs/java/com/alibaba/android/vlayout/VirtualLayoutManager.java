// Stand-in for vlayout's VirtualLayoutManager (see LayoutHelper): a grid of SPANS columns on which
// each section of the DelegateAdapter set on the RecyclerView places its rows.
package com.alibaba.android.vlayout;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class VirtualLayoutManager extends GridLayoutManager {

    /** Columns of the grid: every section's row (1 to 6 items) divides it. */
    public static final int SPANS = 60;

    public VirtualLayoutManager(Context context) {
        super(context, SPANS);
    }
}
