/*
 * Turns on-device logging to a text file on and off, leaving the writing and its running state to
 * LogFileService. Starting first checks the storage write permission on Android 6.0 and later.
 */
package com.oblatix.videotalk.debug;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.videogo.privacy.PrivacyMethod;

public class DebugUtils {
    public static final String TAG = "@@@" + DebugUtils.class.getSimpleName();

    public static boolean isSavingLogToFile(){
        return LogFileService.isStarted();
    }

    /**
     * 开启保存日志到文件
     */
    public static void startSaveLogToFile(Context context) {
        // Runtime permission checks exist only from API 23 (M), so older devices skip straight to
        // starting; without the grant, the call logs an error and leaves logging off.
        if (    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
        ) {
            Log.e(TAG, "startSaveLogToFile failed: lack of Manifest.permission.WRITE_EXTERNAL_STORAGE");
            return;
        }
        String appLogPath = PrivacyMethod.getExternalStorageDirectory().getPath() + "/1_video_talk/video_talk_log.txt";
        LogFileService.start(appLogPath);
    }

    /**
     * 关闭保存日志到文件
     */
    public static void stopSaveLogToFile() {
        LogFileService.stop();
    }
}
