package com.videogo.util;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/**
 * Which maker's system the phone runs (from the build's manufacturer and brand), for the places
 * where makers behave differently.
 */
public class RomUtils {

    private static boolean isMaker(String... names) {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ROOT);
        for (String name : names) {
            if (manufacturer.contains(name) || brand.contains(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHuaweiRom() {
        return isMaker("huawei", "honor");
    }

    public static boolean isOppoRom() {
        return isMaker("oppo", "realme", "oneplus");
    }

    public static boolean isVivoRom() {
        return isMaker("vivo", "iqoo");
    }

    public static boolean isSamsungRom() {
        return isMaker("samsung");
    }

    public static boolean isSmartisanRom() {
        return isMaker("smartisan");
    }

    public static boolean isXiaomiRom() {
        return isMaker("xiaomi", "redmi");
    }

    public static boolean isMeizuRom() {
        return isMaker("meizu");
    }

    /** The domestic makers whose systems add their own permission switches. */
    public static boolean isDomesticSpecialRom() {
        return isHuaweiRom() || isOppoRom() || isVivoRom() || isXiaomiRom() || isMeizuRom() || isSmartisanRom();
    }

    /** Whether this is a Meizu phone (whose push service is used there). */
    public static boolean checkMZDevice(Context context) {
        return isMeizuRom();
    }
}
