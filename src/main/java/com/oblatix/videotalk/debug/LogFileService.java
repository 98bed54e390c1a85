/*
 * Runs a single logcat child process that writes the log with timestamps into a file until stop
 * destroys it. The static process field is the only state and doubles as the started flag. Every
 * method locks the class, so a start while one is running is ignored.
 */
package com.oblatix.videotalk.debug;

import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Saves the app's log to a file: a logcat process writes to it from start until stop.
 */
public final class LogFileService {
    private static final String TAG = "LogFileService";
    private static Process process;

    private LogFileService() {
    }

    public static synchronized boolean isStarted() {
        return process != null;
    }

    public static synchronized void start(String path) {
        if (process != null) {
            return;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        // If the folder can't be made, nothing starts and isStarted stays false.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir);
            return;
        }
        try {
            process = Runtime.getRuntime().exec(new String[]{"logcat", "-v", "time", "-f", file.getAbsolutePath()});
        } catch (IOException e) {
            Log.e(TAG, "cannot start saving the log", e);
        }
    }

    public static synchronized void stop() {
        if (process != null) {
            process.destroy();
            process = null;
        }
    }
}
