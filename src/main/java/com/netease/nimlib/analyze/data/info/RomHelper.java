package com.netease.nimlib.analyze.data.info;

import android.os.Build;

/** The name of the system build the device runs. */
final class RomHelper {

    static String getRom() {
        return Build.DISPLAY;
    }
}
