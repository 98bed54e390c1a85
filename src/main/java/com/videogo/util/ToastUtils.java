/*
 * Shows short on-screen messages from any thread. Every overload ends in show(Context,
 * CharSequence, int), which uses the application context where one exists, then either shows the
 * toast at once when already on the main thread or posts it to MAIN. The resource-id overloads
 * resolve the text through the given context first, and the overloads without a context take the
 * one LocalInfo holds.
 */
package com.videogo.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short messages on screen, from any thread: shown on the main thread, with the app's context when
 * none is given.
 */
public class ToastUtils {
    /**
     * Bound to the main looper, so a posted toast is made and shown on the main thread whichever
     * thread called.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(final Context context, final CharSequence text, final int duration) {
        // A null context or text does nothing and throws nothing.
        if (context == null || text == null) {
            return;
        }
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // On the main thread the toast is shown directly; on any other thread it is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, text, duration).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext, text, duration).show();
                }
            });
        }
    }

    public static void show(Context context, int resId, int duration) {
        if (context != null) {
            show(context, context.getText(resId), duration);
        }
    }

    public static void showShort(CharSequence text) {
        show(LocalInfo.getInstance().getContext(), text, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        show(LocalInfo.getInstance().getContext(), resId, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(LocalInfo.getInstance().getContext(), text, Toast.LENGTH_LONG);
    }

    public static void showLong(int resId) {
        show(LocalInfo.getInstance().getContext(), resId, Toast.LENGTH_LONG);
    }
}
