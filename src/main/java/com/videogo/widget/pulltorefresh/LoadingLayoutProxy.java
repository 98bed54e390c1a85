package com.videogo.widget.pulltorefresh;

import java.util.HashSet;

/**
 * The header and/or footer layouts of a pull-to-refresh view, to change them together.
 */
public class LoadingLayoutProxy {
    private final HashSet<LoadingLayout> layouts = new HashSet<>();

    public void addLayout(LoadingLayout layout) {
        if (layout != null) {
            layouts.add(layout);
        }
    }

    public HashSet<LoadingLayout> getLayouts() {
        return layouts;
    }
}
