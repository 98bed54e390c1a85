/*
 * Counts crashes that happen within ten seconds of the application starting while a Tinker patch
 * is loaded. The count is kept in a private SharedPreferences file, so it survives the process
 * ending. On the third such crash the count goes back to zero and the patch directory is deleted
 * with everything under it. uncaughtException only logs the message and runs this check. Crashes
 * with no application-like object set, with no patch loaded, or that happen later leave the stored
 * count as it is.
 */
package com.videogo.tinker.crash;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.tencent.tinker.entry.DefaultApplicationLike;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.util.TinkerLog;
import com.videogo.tinker.util.TinkerManager;

/**
 * 补丁崩溃保护：加载补丁后启动即崩溃多次时，停止使用该补丁。
 * 子类在处理自己的逻辑前调用 super.uncaughtException，本类不结束进程。
 */
public class SampleUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "Tinker.SampleUncaughtExHandler";

    /**
     * Ten seconds in milliseconds. It is compared with elapsedRealtime since the start, so changes
     * to the wall clock do not affect it.
     */
    private static final long QUICK_CRASH_ELAPSE = 10 * 1000;
    public static final int MAX_CRASH_COUNT = 3;
    private static final String SP_NAME = "tinker_crash";
    private static final String KEY_CRASH_COUNT = "crash_count";

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        TinkerLog.e(TAG, "uncaughtException:" + ex.getMessage());
        tinkerFastCrashProtect();
    }

    /**
     * 补丁已加载且启动后很快崩溃时计数，达到上限后停用补丁
     */
    private boolean tinkerFastCrashProtect() {
        DefaultApplicationLike applicationLike = TinkerManager.getTinkerApplicationLike();
        if (applicationLike == null || applicationLike.getApplication() == null) {
            return false;
        }
        Context context = applicationLike.getApplication();
        if (!Tinker.with(context).isTinkerLoaded()) {
            return false;
        }
        // Both times come from the elapsedRealtime clock. For example, a crash 4000 ms after start
        // is counted, and a crash at 10000 ms or later is not.
        long elapsedTime = SystemClock.elapsedRealtime() - applicationLike.getApplicationStartElapsedTime();
        if (elapsedTime >= QUICK_CRASH_ELAPSE) {
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // The stored count plus this crash. With 2 stored, this is the third crash, which reaches
        // MAX_CRASH_COUNT of 3.
        int fastCrashCount = sp.getInt(KEY_CRASH_COUNT, 0) + 1;
        if (fastCrashCount >= MAX_CRASH_COUNT) {
            // The count is reset before the patch is deleted, so counting starts from zero again.
            // commit writes synchronously instead of leaving the write to the background.
            sp.edit().putInt(KEY_CRASH_COUNT, 0).commit();
            TinkerLog.e(TAG, "tinker has fast crash more than %d, we just clean patch!", fastCrashCount);
            deleteDir(Tinker.with(context).getPatchDirectory());
            return true;
        }
        sp.edit().putInt(KEY_CRASH_COUNT, fastCrashCount).commit();
        TinkerLog.e(TAG, "tinker has fast crash %d times", fastCrashCount);
        return false;
    }

    /**
     * Depth first: children are deleted before their directory, because File.delete fails on a
     * directory that is not empty. listFiles returns null for a plain file, which is then deleted
     * directly. A failed delete is not reported.
     */
    private static void deleteDir(java.io.File file) {
        if (file == null || !file.exists()) {
            return;
        }
        java.io.File[] children = file.listFiles();
        if (children != null) {
            for (java.io.File child : children) {
                deleteDir(child);
            }
        }
        file.delete();
    }
}
