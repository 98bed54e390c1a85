/*
 * Hands a throwable, received as the Serializable extra "crashInfo", to whichever default
 * uncaught-exception handler is currently installed, attributing it to the main thread.
 */
package com.videogo.stable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;

/**
 * Crash解决事务执行Service
 */
public class CrashReportService extends Service {
    public static final String TAG = "CrashReportService";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 服务启动回调，将crash信息交给默认的UncaughtExceptionHandler
     *
     * @param intent  intent
     * @param flags   Flags
     * @param startId Id
     * @return 父类onStartCommand的返回值
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            Log.d(TAG, "onStartCommand");
            // A missing extra skips the hand-off. A null intent or an extra of another type is
            // caught below and only logged.
            Throwable throwable = (Throwable) intent.getSerializableExtra("crashInfo");
            if (throwable != null && Thread.getDefaultUncaughtExceptionHandler() != null) {
                throwable.printStackTrace();
                // Once CrashOptimizer.install has run, the default handler here is the
                // CrashHandler it registered.
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Looper.getMainLooper().getThread(), throwable);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.d(TAG, "onStartCommand error");
        }
        // The return value is the unchanged result of the Service default.
        return super.onStartCommand(intent, flags, startId);
    }
}
