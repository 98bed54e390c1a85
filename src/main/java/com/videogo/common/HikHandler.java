package com.videogo.common;

import android.app.Activity;
import android.content.Context;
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

    /** The owner when it is a Context, else null. */
    public Context getContext() {
        Object o = owner.get();
        return o instanceof Context ? (Context) o : null;
    }

    /** True once the owner is gone, or when the owner is an activity that is finishing. */
    public boolean isFinishing() {
        if (!hasOwner) {
            return false;
        }
        Object o = owner.get();
        return o == null || (o instanceof Activity && ((Activity) o).isFinishing());
    }

    @Override
    public void dispatchMessage(Message msg) {
        if (hasOwner && owner.get() == null) {
            return;
        }
        super.dispatchMessage(msg);
    }
}
