/*
 * Process-wide singleton, created lazily, that holds the screen size and status bar height. init
 * measures the default display once and stores the shorter side as width and the longer side as
 * height, so the values are portrait-oriented whatever the current rotation. The status bar height
 * is read from a dimen id on an internal Android resource class by reflection, with 48 as the
 * fallback. The getters return 0 until init has run successfully.
 */
package com.videogo.playback.ui.core;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.videogo.util.LogUtil;

/**
 * 基本信息单例类
 */
public class PhoneInfo {

    public int systemBarHeight = 0;
    public int displayHeight = 0;
    public int displayWidth = 0;
    public static final String logTag = PhoneInfo.class.getName();
    public static PhoneInfo instance;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static PhoneInfo getInstance() {
        if (instance == null) {
            synchronized (PhoneInfo.class) {
                if (instance == null) {
                    instance = new PhoneInfo();
                }
            }
        }
        return instance;
    }

    public final int getStatusBarHeight(Context context) {
        return getDimenByReflection(context, "com.android.internal.R$dimen", "status_bar_height", 48);
    }

    public int getDisplayMetriesHeight() {
        return displayHeight;
    }

    public int getDisplayMetriesWidth() {
        return displayWidth;
    }

    public int getSystemBarHeight() {
        return systemBarHeight;
    }

    public void init(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // 窗体的宽度
        DisplayMetrics dm = new DisplayMetrics();
        // Any exception is printed and leaves the fields as they were; if getStatusBarHeight
        // throws, width and height stay 0.
        try {
            // Measures only while either size is still unset, so later init calls keep the first
            // values.
            if (displayWidth <= 0 || displayHeight <= 0) {
                wm.getDefaultDisplay().getMetrics(dm);
                systemBarHeight = getStatusBarHeight(context);
                // For example, landscape metrics of 1920 by 1080 give displayWidth 1080 and
                // displayHeight 1920.
                if (dm.widthPixels > dm.heightPixels) {
                    displayWidth = dm.heightPixels;
                    displayHeight = dm.widthPixels;
                } else {
                    displayWidth = dm.widthPixels;
                    displayHeight = dm.heightPixels;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.d(logTag, "mDisplayMetriesWidth:" + displayWidth + ",mDisplayMetriesHeight:" + displayHeight + ",systemBarHeight:" + systemBarHeight);
    }

    /**
     * 通过反射获取资源id
     *
     * @param className    dimen资源类名
     * @param filedName    dimen资源键值名
     * @param defaultValue 反射失败时使用的默认值
     */
    public final int getDimenByReflection(Context context, String className, String filedName, int defaultValue) {
        // If any caught exception occurs, this default is returned without pixel conversion, so
        // the status bar fallback is a raw 48.
        int value = defaultValue;
        Class<?> dimenClass = null;
        try {
            dimenClass = Class.forName(className);
            Object dimenInstance = dimenClass.newInstance();
            // The static field holds a resource id; it is read through its string form, parsed
            // back to an int, then converted to pixels for this context.
            value = Integer.valueOf(dimenClass.getField(filedName).get(dimenInstance).toString());
            value = context.getResources().getDimensionPixelSize(value);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return value;
    }
}
