package com.videogo.widget.pickerview.lib;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels for the screen the context shows on.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
