package com.videogo.personalinfo.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of the texts a user types into the personal info fields.
 */
public class UserUtil {
    /** Characters that names and addresses may not hold. */
    private static final Pattern ILLEGAL_ADDR = Pattern.compile(".*[\\\\/:*?\"<>|'%].*", Pattern.DOTALL);

    /**
     * @return true when the text holds a character that a name or address may not hold
     */
    public static boolean checkAddr(String value) {
        return !TextUtils.isEmpty(value) && ILLEGAL_ADDR.matcher(value).matches();
    }
}
