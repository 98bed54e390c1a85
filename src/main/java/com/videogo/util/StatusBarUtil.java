package com.videogo.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.videogo.R;

/**
 * The status bar of a screen: its colour, dark or light icons, and a screen drawn under it with
 * its top view moved down by the bar's height.
 */
public class StatusBarUtil {

    /** Dark icons on a light bar (dark true), or light icons on a dark bar. */
    public static void setStatusBarMode(Activity activity, boolean dark) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /** As setStatusBarMode(activity, dark), with the bar in the given colour. */
    public static void setStatusBarMode(Activity activity, boolean dark, int color) {
        setStatusBarMode(activity, dark);
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /** As setStatusBarMode(activity, dark), the screen drawn under a see-through bar with offsetView moved down. */
    public static void setStatusBarMode(Activity activity, boolean dark, View offsetView) {
        setStatusBarMode(activity, dark);
        setTranslucentForImageView(activity, offsetView);
    }

    /** The screen drawn under a see-through bar; offsetView (may be null) moved down by the bar's height. */
    public static void setTranslucentForImageView(Activity activity, View offsetView) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setOffsetView(activity, offsetView, true);
    }

    /** Moves the view down (offset true) or back (false) by the status bar's height, once. */
    public static void setOffsetView(Activity activity, View view, boolean offset) {
        if (activity == null || view == null) {
            return;
        }
        Object tag = view.getTag(R.id.status_bar_offset_tag);
        boolean offsetNow = Boolean.TRUE.equals(tag);
        if (offsetNow == offset) {
            return;
        }
        int height = getStatusBarHeight(activity);
        int delta = offset ? height : -height;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + delta, view.getPaddingRight(), view.getPaddingBottom());
        view.setTag(R.id.status_bar_offset_tag, offset);
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
