/*
 * Reads the system display metrics on each call and uses them to turn density-independent pixels
 * into pixels, or to give the full screen size in pixels.
 */
package com.netease.nim.uikit.common.util.sys;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/** The screen's size and density. */
public class ScreenUtil {

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dip2px(float dip) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel. For example, 10
        // dip at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dip * metrics().density + 0.5f);
    }

    public static int getDisplayWidth() {
        return metrics().widthPixels;
    }

    public static int getDisplayHeight() {
        return metrics().heightPixels;
    }
}
