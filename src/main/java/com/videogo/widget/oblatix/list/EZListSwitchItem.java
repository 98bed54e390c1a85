package com.videogo.widget.oblatix.list;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A settings row whose right side is an on/off switch instead of an arrow: a click on the row
 * turns it over, and the check listener hears the change.
 */
public class EZListSwitchItem extends EZListItem {

    public EZListSwitchItem(Context context) {
        this(context, null);
    }

    public EZListSwitchItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShowArrow(false);
        checkBox.setVisibility(VISIBLE);
    }
}
