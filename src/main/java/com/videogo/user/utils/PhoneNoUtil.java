package com.videogo.user.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Phone numbers as typed and as shown: the display form groups an 11-digit mobile number as
 * "3 4 4" digits separated by spaces ("138 1234 5678", 13 characters); the real form is the digits
 * alone.
 */
public class PhoneNoUtil {
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /** The number without the spaces (and other separators) of its display form. */
    public static String getRealNo(String displayNo) {
        if (TextUtils.isEmpty(displayNo)) {
            return "";
        }
        return displayNo.replaceAll("[\\s-]", "");
    }

    /** The digits grouped 3-4-4 with spaces; a shorter number gets the groups it has. */
    public static String getDisplayNo(String realNo) {
        if (TextUtils.isEmpty(realNo)) {
            return "";
        }
        StringBuilder display = new StringBuilder();
        for (int i = 0; i < realNo.length(); i++) {
            if (i == 3 || i == 7) {
                display.append(' ');
            }
            display.append(realNo.charAt(i));
        }
        return display.toString();
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobileNumber(String realNo) {
        return !TextUtils.isEmpty(realNo) && MOBILE.matcher(realNo).matches();
    }
}
