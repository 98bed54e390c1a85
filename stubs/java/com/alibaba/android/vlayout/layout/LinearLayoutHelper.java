// Stand-in for vlayout's LinearLayoutHelper (see com.alibaba.android.vlayout.LayoutHelper): one
// item a row, rows dividerHeight apart.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class LinearLayoutHelper extends LayoutHelper {

    private final int dividerHeight;

    public LinearLayoutHelper() {
        this(0);
    }

    public LinearLayoutHelper(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    public int getDividerHeight() {
        return dividerHeight;
    }

    @Override
    public int getColumns() {
        return 1;
    }
}
