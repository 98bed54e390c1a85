// Stand-in for the media recorder SDK's log helper.
package com.oblatix.mediarecoder.utils;

import android.util.Log;

public class LogUtil {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
