/*
 * Background task that dumps recent logcat output, saves it as a crash file, waits three seconds,
 * and then tells the crash page's handler to finish and end the process.
 */
package com.videogo.main;

import com.videogo.util.IOUtil;
import com.videogo.util.LogUtil;

import java.io.IOException;

public class NativeCrashActivity$2 implements Runnable {
    public final NativeCrashActivity activity;

    public NativeCrashActivity$2(NativeCrashActivity nativeCrashActivity) {
        this.activity = nativeCrashActivity;
    }

    @Override
    public void run() {
        Process process;
        try {
            // -d dumps the buffer and exits instead of streaming, and -t 100 keeps only the last
            // 100 lines.
            process = Runtime.getRuntime().exec(new String[] { "logcat", "-d", "-t", "100", "-v", "threadtime" });
        } catch (IOException e) {
            e.printStackTrace();
            process = null;
        }
        String logText;
        if (process != null) {
            logText = IOUtil.inputStreamToChars(process.getInputStream());
            process.destroy();
        } else {
            // If logcat cannot start, an empty crash file is still written.
            logText = "";
        }
        LogUtil.infoLog(NativeCrashActivity.TAG, "saveCrashInfoToFile:" + NativeCrashActivity.writeCrashLog(NativeCrashActivity.getContext(this.activity), logText));
        LogUtil.infoLog(NativeCrashActivity.TAG, "logText:" + logText);
        try {
            Thread.sleep(3000L);
        } catch (InterruptedException e) {
            // An interruption cuts the wait short, but the shutdown message is still sent.
            LogUtil.errorLog(NativeCrashActivity.TAG, "error : ", e);
        }
        // 1000: the crash log has been saved
        NativeCrashActivity.getHandler(this.activity).sendEmptyMessage(1000);
    }
}
