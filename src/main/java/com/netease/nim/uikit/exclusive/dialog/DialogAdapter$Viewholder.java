package com.netease.nim.uikit.exclusive.dialog;

import android.widget.TextView;

/** The views of one row of the selection dialog. */
public class DialogAdapter$Viewholder {
    public TextView dialogItemButton;
}
