// Stand-in for OPPO's Heytap push SDK: no Heytap push service runs on this machine, so the phone
// does not support it, registering reaches no one, and there is no register id.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {

    private static boolean initialized;

    public static void init(Context context, boolean debug) {
        initialized = context != null;
    }

    /** No Heytap push service on this phone. */
    public static boolean isSupportPush() {
        return false;
    }

    /** The service is not there: no register id comes back. */
    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
    }

    public static String getRegisterID() {
        return null;
    }
}
