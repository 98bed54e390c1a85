/*
 * Reports a device as rooted when the build tags contain test-keys or when any of a fixed list of
 * su or Superuser paths exists.
 */
package com.videogo.reactnative.util;

import android.os.Build;

import java.io.File;

/**
 * 判断设备是否已 root：测试版签名，或常见位置存在 su
 */
public class RootCheckUtil {

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/xbin/su", "/data/local/bin/su", "/data/local/su",
            "/system/app/Superuser.apk"
    };

    public static boolean isDeviceRooted() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        // Returns true at the first existing path; false only after every path was checked.
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
