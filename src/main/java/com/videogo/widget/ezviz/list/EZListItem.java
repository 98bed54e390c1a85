package com.videogo.widget.ezviz.list;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The settings row under its other package name; it is the same row as
 * {@link com.videogo.widget.oblatix.list.EZListItem}.
 */
public class EZListItem extends com.videogo.widget.oblatix.list.EZListItem {

    public EZListItem(Context context) {
        super(context);
    }

    public EZListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
