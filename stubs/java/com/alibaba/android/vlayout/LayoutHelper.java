// Stand-in for vlayout's LayoutHelper (com.alibaba.android.vlayout): how one section of a
// DelegateAdapter lays out its items. vlayout's Maven Central build is on the old support library;
// this one works with AndroidX's RecyclerView. Sections are laid out as rows of `columns` items on
// the VirtualLayoutManager's grid, with an optional gap below the section.
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {

    private int marginBottom;

    /** Items a row of this section holds. */
    public abstract int getColumns();

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    public int getMarginBottom() {
        return marginBottom;
    }
}
