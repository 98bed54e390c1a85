// Stand-in for SoLoader (com.facebook.soloader): loads React Native's native libraries; there are
// none on the JVM, so it only records that it was set up.
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {
    private static boolean sInitialized;

    public static synchronized void init(Context context, boolean nativeExopackage) {
        sInitialized = true;
    }
}
