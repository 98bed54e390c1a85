package com.videogo.widget;

import android.content.Context;

/**
 * Size and network helpers of the widgets (the same as com.videogo.util.Utils).
 */
public class Utils {
    public static int dp2px(Context context, float dp) {
        return com.videogo.util.Utils.dp2px(context, dp);
    }

    public static int getStatusBarHeight(Context context) {
        return com.videogo.util.Utils.getStatusBarHeight(context);
    }

    public static void showNetworkTip(Context context) {
        com.videogo.util.Utils.showNetworkTip(context);
    }
}
