package com.videogo.log.xlog;

import android.content.Context;

import com.videogo.data.file.FileRepository;
import com.videogo.main.AppManager;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * The local log files (xlog, AppManager.getXlogDir): old ones are deleted, the others uploaded
 * through the file service once the user is signed in.
 */
public class LogFileUtil {
    private static final String TAG = "LogFileUtil";
    /** Days a log file is kept when the caller names none. */
    private static final int KEEP_DAYS = 7;

    private static File[] logFiles() {
        Context context = LocalInfo.getInstance().getContext();
        if (context == null) {
            return new File[0];
        }
        File[] files = AppManager.getXlogDir(context).listFiles();
        return files != null ? files : new File[0];
    }

    public static void deleteExpiredLogFile() {
        deleteExpiredLogFile(KEEP_DAYS);
    }

    /** Deletes the log files last written more than the given number of days ago. */
    public static void deleteExpiredLogFile(int days) {
        long oldest = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days);
        for (File file : logFiles()) {
            if (file.isFile() && file.lastModified() < oldest && !file.delete()) {
                LogUtil.warnLog(TAG, "not deleted: " + file);
            }
        }
    }

    /** Uploads the log files, one a request; a file that failed stays for the next time. */
    public static void uploadLogFile() {
        if (!LocalInfo.getInstance().getIsLogin()) {
            return;
        }
        for (File file : logFiles()) {
            if (!file.isFile() || file.length() == 0) {
                continue;
            }
            try {
                FileRepository.uploadFile(file).remote();
                if (!file.delete()) {
                    LogUtil.warnLog(TAG, "not deleted: " + file);
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "upload failed: " + file, e);
            }
        }
    }
}
