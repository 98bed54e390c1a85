package com.netease.nimlib.nos.core.util;

import android.text.TextUtils;

/** Checks download address templates. */
public class UrlChecker {

    /** A template names both the bucket and the object. */
    public static boolean isValidTemplate(String template) {
        return !TextUtils.isEmpty(template) && template.contains("{bucket}") && template.contains("{object}");
    }
}
