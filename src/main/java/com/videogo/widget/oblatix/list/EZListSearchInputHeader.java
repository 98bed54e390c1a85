package com.videogo.widget.oblatix.list;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The list search bar under its other package name; it is the same view as
 * {@link com.videogo.widget.ezviz.list.EZListSearchInputHeader}.
 */
public class EZListSearchInputHeader extends com.videogo.widget.ezviz.list.EZListSearchInputHeader {

    public EZListSearchInputHeader(Context context) {
        super(context);
    }

    public EZListSearchInputHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
