package com.videogo.widget.ezviz.list;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

/** The list row with a check box, under the name the screens of the message filter use. */
public class EZMultipleSelectItem extends com.videogo.widget.oblatix.list.EZMultipleSelectItem {

    public EZMultipleSelectItem(Context context) {
        super(context);
    }

    public EZMultipleSelectItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EZMultipleSelectItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNameTextColor(int color) {
        nameTextView.setTextColor(color);
    }

    public void setNameTextColor(ColorStateList colors) {
        nameTextView.setTextColor(colors);
    }
}
