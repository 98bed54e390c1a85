package com.videogo.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A handler on the main thread that holds the screen (or view, or object) it works for weakly, so
 * that pending messages do not keep it alive; once that owner is gone its messages are dropped.
 */
public class HikHandler extends Handler {
    private final WeakReference<Object> owner;
    private final boolean hasOwner;

    public HikHandler(Object owner) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<>(owner);
        this.hasOwner = owner != null;
    }

    public HikHandler(Handler.Callback callback) {
        super(Looper.getMainLooper(), callback);
        this.owner = new WeakReference<>(null);
        this.hasOwner = false;
    }

    /** The owner given at construction, or null once it has been collected. */
    public Object getOwner() {
        return owner.get();
    }

    @Override
    public void dispatchMessage(Message msg) {
        if (hasOwner && owner.get() == null) {
            return;
        }
        super.dispatchMessage(msg);
    }
}
