package com.videogo.widget;

import android.content.Context;

/**
 * The waiting indicator shown over a page while it loads: the app's wait dialog on a translucent
 * window (show() / dismiss()).
 */
public class WaitingView extends WaitDialog {
    public WaitingView(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
    }
}
