// Stand-in for vlayout's GridLayoutHelper (see com.alibaba.android.vlayout.LayoutHelper): spanCount
// items a row. With autoExpand, a last row that is not full stretches its items over the row.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class GridLayoutHelper extends LayoutHelper {

    private final int spanCount;
    private boolean autoExpand = true;

    public GridLayoutHelper(int spanCount) {
        this.spanCount = Math.max(1, spanCount);
    }

    public void setAutoExpand(boolean autoExpand) {
        this.autoExpand = autoExpand;
    }

    public boolean isAutoExpand() {
        return autoExpand;
    }

    @Override
    public int getColumns() {
        return spanCount;
    }
}
