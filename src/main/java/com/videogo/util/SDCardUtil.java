package com.videogo.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * The phone's shared storage: whether it can be written, where it is, how much room is left.
 */
public class SDCardUtil {

    public static boolean isSDCardUseable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getSDPath() {
        return isSDCardUseable() ? Environment.getExternalStorageDirectory().getPath() : null;
    }

    /** The bytes still free on shared storage (0 when it cannot be used). */
    public static long getSDCardRemainSize() {
        if (!isSDCardUseable()) {
            return 0;
        }
        File path = Environment.getExternalStorageDirectory();
        try {
            StatFs stat = new StatFs(path.getPath());
            return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        } catch (IllegalArgumentException e) {
            return path.getUsableSpace();
        }
    }
}
