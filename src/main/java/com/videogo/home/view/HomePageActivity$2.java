/*
 * Touch listener that collapses the watch-over service view on any touch, returning false so the
 * touch is not consumed here.
 */
package com.videogo.home.view;

import android.view.MotionEvent;
import android.view.View;

public class HomePageActivity$2 implements View.OnTouchListener {
    public HomePageActivity activity;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.activity.viewDataBinding.watchOverServiceView.showByIsExpanded(false);
        return false;
    }
}
