package com.videogo.util;

import android.content.Context;
import android.content.Intent;

/** Broadcasts inside the app. */
public class BroadcastUtil {

    /** Sends the intent to one receiver of this app only (by its class name). */
    public static void sendBroadcast(Context context, Intent intent, String receiverClassName) {
        if (context == null || intent == null) {
            return;
        }
        intent.setClassName(context.getPackageName(), receiverClassName);
        context.sendBroadcast(intent);
    }
}
