// Stand-in for the Baidu ad SDK's settings (com.baidu.mobads.AdSettings): an outside ad network that
// can't be had here. It keeps whether requests go over HTTPS.
package com.baidu.mobads;

public class AdSettings {

    private static boolean supportHttps;

    public static void setSupportHttps(boolean support) {
        supportHttps = support;
    }

    public static boolean isSupportHttps() {
        return supportHttps;
    }
}
