package com.videogo.message.detail;

import android.view.View;

/**
 * The retry view's button listener of the message image screen: a click on it retries the load
 * that failed.
 */
public abstract class OnRetryListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onRetry();
    }

    public abstract void onRetry();
}
