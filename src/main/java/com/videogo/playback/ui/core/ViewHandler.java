/*
 * Message handler that holds its view only through a weak reference, so pending messages do not
 * keep the view alive once it is discarded.
 */
package com.videogo.playback.ui.core;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

public class ViewHandler extends Handler {
    public WeakReference<View> viewWeakReference;

    public ViewHandler(View view) {
        viewWeakReference = new WeakReference<>(view);
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);

        if (viewWeakReference.get() == null) {

        }
    }
}
