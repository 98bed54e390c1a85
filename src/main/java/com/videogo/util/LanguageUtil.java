/*
 * Reads the language of a Configuration and switches an app's Resources to a chosen Locale. The
 * switch writes the locale into the resources' existing configuration.
 */
package com.videogo.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * 应用语言：读取配置中的语言，并把应用资源切换到指定语言
 */
public class LanguageUtil {

    /** The language code (e.g. "zh") of the configuration's first locale. */
    public static String getConfigLanguage(Configuration configuration) {
        if (configuration == null) {
            return "";
        }
        Locale locale;
        // From Android N a configuration holds a list of locales, and the first entry is the
        // primary one; older versions keep a single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = configuration.getLocales().isEmpty() ? null : configuration.getLocales().get(0);
        } else {
            locale = configuration.locale;
        }
        return locale == null ? "" : locale.getLanguage();
    }

    /** Switches the app's resources to the given locale. */
    public static void setAppLanguage(Context context, Locale locale) {
        if (context == null || locale == null) {
            return;
        }
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // setLocale changes the configuration taken from these resources, and updateConfiguration
        // applies it with the current metrics so sizes stay as they were.
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, metrics);
    }
}
