package com.oblatix.xrouter.navigator.impl;

import android.app.Activity;

import com.alibaba.android.arouter.facade.Postcard;
import com.oblatix.xrouter.navigator.RouterActivityManager;

/**
 * Opens a built route: from the activity on top (for a result when a request code is set), or
 * from the application when no activity is showing.
 */
public class Navigator {
    private final Postcard postcard;
    private final int requestCode;
    private final RouterActivityManager activityManager;

    Navigator(Postcard postcard, int requestCode, RouterActivityManager activityManager) {
        this.postcard = postcard;
        this.requestCode = requestCode;
        this.activityManager = activityManager;
    }

    public Object startActivity() {
        Activity top = activityManager.getTopActivity();
        if (top != null && requestCode >= 0) {
            postcard.navigation(top, requestCode);
            return null;
        }
        return postcard.navigation(top);
    }
}
