package com.videogo.widget;

import android.content.Context;

/**
 * The app's "please wait" dialog: the mini-program SDK's WaitDialog (an animation and an optional
 * text), under the name the app's screens use.
 */
public class WaitDialog extends com.videogo.ysmp.widget.WaitDialog {
    public WaitDialog(Context context, int theme) {
        super(context, theme);
    }
}
