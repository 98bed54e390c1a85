// Stand-in for Meizu's push SDK: no Meizu push service runs on this machine, so registering
// reaches no one and there is no push id.
package com.meizu.cloud.pushsdk;

import android.content.Context;

public class PushManager {

    public static void register(Context context, String appId, String appKey) {
    }

    public static void unRegister(Context context, String appId, String appKey) {
    }

    public static String getPushId(Context context) {
        return null;
    }
}
