// Stand-in for the Baidu ad SDK's app registration (com.baidu.mobads.AdView.setAppSid): an outside ad
// network that can't be had here. It keeps the app id the ads are requested for.
package com.baidu.mobads;

import android.content.Context;

public class AdView {

    private static String appSid;

    public static void setAppSid(Context context, String sid) {
        appSid = sid;
    }

    public static String getAppSid() {
        return appSid;
    }
}
