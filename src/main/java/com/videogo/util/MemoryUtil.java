package com.videogo.util;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

/** Free room on the storage that holds the app's pictures and videos. */
public class MemoryUtil {

    /** Free bytes where the app keeps its files (the phone's shared storage when that folder isn't there). */
    public static long getUnusedMemoryByte() {
        String path = LocalInfo.getExternalFilePath();
        File dir = TextUtils.isEmpty(path) ? null : new File(path);
        while (dir != null && !dir.exists()) {
            dir = dir.getParentFile();
        }
        if (dir == null) {
            dir = Environment.getExternalStorageDirectory();
        }
        try {
            StatFs stat = new StatFs(dir.getPath());
            return stat.getAvailableBytes();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    /** The free room for people: "512K", "35.2M", "1.5G". */
    public static String getUnusedMemory() {
        long bytes = getUnusedMemoryByte();
        if (bytes >= 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.1fG", bytes / (1024.0 * 1024 * 1024));
        } else if (bytes >= 1024L * 1024) {
            return String.format(Locale.US, "%.1fM", bytes / (1024.0 * 1024));
        }
        return (bytes / 1024) + "K";
    }
}
