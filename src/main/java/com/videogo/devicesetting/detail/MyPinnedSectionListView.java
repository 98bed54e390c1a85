package com.videogo.devicesetting.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * The list of a device's related devices: a ListView whose adapter says which rows are section
 * headers (pinned rows); the headers are drawn as ordinary rows.
 */
public class MyPinnedSectionListView extends ListView {

    /** An adapter that tells the list which of its rows are section headers. */
    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    public MyPinnedSectionListView(Context context) {
        super(context);
    }

    public MyPinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
