/*
 * Serves as the process-wide default uncaught-exception handler. It first lets the parent
 * SampleUncaughtExceptionHandler see the crash, returns early for TimeoutExceptions on the
 * FinalizerWatchdogDaemon thread, and counts crashes that happen soon after start. It then asks
 * the optional CrashInterceptor to take the crash. If the interceptor declines or is absent, the
 * crash is logged with its thread name and stack trace and passed to the handler that was default
 * before this one.
 */
package com.videogo.stable;

import android.content.Context;
import android.os.SystemClock;

import com.oblatix.httpdns.HttpDNS;
import com.tencent.mmkv.MMKV;
import com.videogo.main.CustomApplication;
import com.videogo.tinker.crash.SampleUncaughtExceptionHandler;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LogUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.TimeoutException;

public class CrashHandler extends SampleUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "CrashHandler";

    public CustomApplication mCustomApplication;
    public Thread.UncaughtExceptionHandler mDefaultHandler;
    public Context mContext;
    public CrashInterceptor interceptor = null;

    public CrashHandler(CustomApplication customApplication, Thread.UncaughtExceptionHandler defaultHandler) {
        mCustomApplication = customApplication;
        mContext = mCustomApplication.getApplication();
        mDefaultHandler = defaultHandler;
    }

    public void setCrashInterceptor(CrashInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // The parent runs before any filtering, so it sees even the crashes that are ignored or
        // intercepted below.
        super.uncaughtException(t, e);

        // A finalizer-watchdog timeout returns before fastCrashProtect and the default handler, so
        // it is neither counted as a fast crash nor passed on.
        try {
            //忽略FinalizerWatchdogDaemon线程的超时异常
            if(t.getName().equals("FinalizerWatchdogDaemon")
                    && e instanceof TimeoutException) {
                // An explicit exception to ignore, if your app has other "don't care" scenarios,
                // they would be included here as an else-if block.
                return;
            }
        } catch (Throwable t1) {
            t1.printStackTrace();
        }

        // This runs before the interceptor, so fast crashes are counted even when the interceptor
        // swallows them.
        fastCrashProtect();

        // A true result means the interceptor took over the crash, so logging and the default
        // handler are skipped. CrashOptimizer's interceptor then keeps the main thread alive in
        // safe mode.
        if (interceptor != null && interceptor.onCrashHandle(t, e)) {
            LogUtil.errorLog(TAG, "CRASH IS ALREADY HANDLED");
            return;
        }
        LogUtil.errorLog(TAG, "CRASH IS NOT HANDLED");

        try {
            LogUtil.errorLog(TAG, "CRASH THREAD NAME : " + t.getName());
            StringWriter stringWriter = new StringWriter();
            PrintWriter writer = new PrintWriter(stringWriter);
            e.printStackTrace(writer);
            String result = stringWriter.toString();
            // 保存或者上传crash信息
            LogUtil.errorLog(TAG, "CRASH INFO : \n" + result);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // Any crash that was not intercepted ends with the handler that was default before this
        // one, when there is one.
        if (mDefaultHandler != null) {
            //交给默认处理器处理crash信息
            mDefaultHandler.uncaughtException(t, e);
        }
    }

    /**
     * 应用启动10秒内发生crash时累计次数，达到3次后清理HttpDNS缓存
     */
    private void fastCrashProtect() {
        // The window is 10,000 ms of elapsedRealtime since the recorded application start. This
        // clock is monotonic and is not affected by wall-clock changes.
        long fastCrashSpace = 10 * 1000;
        long intervalTime = SystemClock.elapsedRealtime() - mCustomApplication.getApplicationStartElapsedTime();
        if (intervalTime < fastCrashSpace) {//10秒内crash
            MMKV kv = GlobalVariable.getSharedPreferences(mContext);
            // The counter key is per package and is stored in the MMKV instance returned by
            // GlobalVariable.
            String keyCrashTimes = "CR-" + mContext.getPackageName();
            int crashTimes = kv.getInt(keyCrashTimes, 0);
            crashTimes = crashTimes + 1;
            //发生快速crash
            if (crashTimes >= 3) {//累计三次启动10秒内crash
                // Example: the stored count is 2 and a crash occurs at 4 s, so crashTimes becomes
                // 3 and the HttpDNS cache is cleared. The count is not written in this branch, so
                // it stays at 2 and each later fast crash clears the cache again.
                HttpDNS.clearCache();
                LogUtil.e(TAG, "app has fast crash more than " + crashTimes);
            } else {
                // Counts of 1 and 2 are persisted, so the tally carries across launches.
                kv.edit().putInt(keyCrashTimes, crashTimes).apply();
                LogUtil.e(TAG, "app has fast crash " + crashTimes + " times");
            }
        }
    }
}
