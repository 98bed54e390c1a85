/*
 * Shows a long toast on the application context only in debug mode, with a fixed notice line added
 * before the message; otherwise it does nothing.
 */
package com.videogo.ysmp.util;

import android.widget.Toast;

import com.videogo.ysmp.api.YsmpConfig;

public class DebugToast {
    public static void show(String msg) {
        if (YsmpConfig.getInstance().isDebug()) {
            msg = "该Toast只有Debug模式弹出\n" + msg;
            Toast.makeText(YsmpConfig.getInstance().getApplication(), msg, Toast.LENGTH_LONG).show();
        }
    }
}
