/*
 * Stand-in for the Xiaomi push SDK (not served): the entry its help activity hands its launch
 * intent to. Here the intent goes on to the app's own receivers, as a broadcast limited to the
 * app's package.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

public class n {

    public static void a(Context context, Intent intent, Object extra) {
        if (context == null || intent == null) {
            return;
        }
        Intent forward = new Intent(intent);
        forward.setComponent(null);
        forward.setPackage(context.getPackageName());
        context.sendBroadcast(forward);
    }
}
