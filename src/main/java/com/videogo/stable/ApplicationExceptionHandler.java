/*
 * Handles the crash events raised by the crash-protection layer. Most callbacks print the
 * Throwable's full stack trace into a string and log it under TAG, and some also forward it.
 * Bandage exceptions are posted to Bugly wrapped in BandageException. Lifecycle exceptions are
 * sent as an Intent extra to CrashReportService, which hands them to the default handler.
 * Suspected black screens are posted to Bugly against the main thread and then passed to the saved
 * default handler. Apart from onEnterSafeMode, which only logs, each callback wraps its work in
 * try/catch so that a failure while reporting does not throw back into the caller.
 */
package com.videogo.stable;

import android.content.Intent;
import android.os.Looper;

import com.tencent.bugly.crashreport.CrashReport;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 异常处理实现
 */
public class ApplicationExceptionHandler extends ExceptionHandler {

    public static final String TAG = "ApplicationExceptionHandler";
    public Thread.UncaughtExceptionHandler mDefaultHandler;

    /**
     * defaultHandler is the handler that was the process default before CrashHandler replaced it,
     * and it may be null. In this class only onMayBeBlackScreen uses it.
     */
    public ApplicationExceptionHandler(Thread.UncaughtExceptionHandler defaultHandler) {
        this.mDefaultHandler = defaultHandler;
    }

    @Override
    public void onBandageExceptionHappened(Throwable throwable) {
        //包裹的bandageThread所产生的Crash信息
        try {
            // The StringWriter/PrintWriter pair turns the whole trace, causes included, into one
            // string so it fits in a single log entry.
            StringWriter stringWriter = new StringWriter();
            PrintWriter writer = new PrintWriter(stringWriter);
            throwable.printStackTrace(writer);
            String result = stringWriter.toString();
            // 保存或者上传 crash 信息
            LogUtil.errorLog(TAG, "onBandageExceptionHappened - " + "CRASH INFO : \n" + result);
            // postCatchedException records the exception as caught, so reporting it to Bugly does
            // not end the app.
            CrashReport.postCatchedException(new BandageException(throwable));   //Bugly统计Crash信息
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onEnterSafeMode() {
        //CrashOptimizer.enterSafeMode之后的回调方法
        LogUtil.errorLog(TAG, "onEnterSafeMode");
    }

    @Override
    public void onIgnoreExceptionHappened(Throwable throwable) {
        //CrashOptimizer模块忽略的crash信息
        try {
            StringWriter stringWriter = new StringWriter();
            PrintWriter writer = new PrintWriter(stringWriter);
            throwable.printStackTrace(writer);
            String result = stringWriter.toString();
            // 保存或者上传 crash 信息
            LogUtil.errorLog(TAG, "onIgnoreExceptionHappened - " + "CRASH INFO : \n" + result);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onLifeCycleExceptionHappened(Thread t, Throwable throwable) {
        //进入安全模式之前的crash信息处理，交给CrashReportService转发给默认处理器
        try {
            LogUtil.errorLog(TAG, "onLifeCycleExceptionHappened - " + "CRASH THREAD NAME : " + t.getName());
            StringWriter stringWriter = new StringWriter();
            PrintWriter writer = new PrintWriter(stringWriter);
            throwable.printStackTrace(writer);
            String result = stringWriter.toString();
            // 保存或者上传crash信息
            LogUtil.errorLog(TAG, "onLifeCycleExceptionHappened - " + "CRASH INFO : \n" + result);
            // The throwable travels as a Serializable extra under the key "crashInfo", which
            // CrashReportService reads back with the same key. A failure to start the service is
            // caught below and only printed.
            Intent intent = new Intent(LocalInfo.getInstance().getContext(), CrashReportService.class);
            intent.putExtra("crashInfo", throwable);
            LocalInfo.getInstance().getContext().startService(intent);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    @Override
    public void onMayBeBlackScreen(Throwable e) {
        //CrashOptimizer 捕获到的 黑屏异常 ，上传到bugly时，按照一定格式进行封装
        try {
            // The report is tied to the main thread wherever the throwable arose, because black
            // screens are detected from main-looper frames.
            Thread thread = Looper.getMainLooper().getThread();
            BlackScreenException blackScreenException = new BlackScreenException(e);
            CrashReport.postCatchedException(blackScreenException, thread);
            // With no saved default handler, the black screen is only posted to Bugly.
            if (mDefaultHandler != null) {
                mDefaultHandler.uncaughtException(thread, blackScreenException);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * This only logs. The caller decides whether the crash is then swallowed or passed on.
     */
    @Override
    public void onUncaughtExceptionHappened(Thread thread, Throwable throwable) {
        //运行时异常
        try {
            LogUtil.errorLog(TAG, "onUncaughtExceptionHappened - " + "CRASH THREAD NAME : " + thread.getName());
            StringWriter stringWriter = new StringWriter();
            PrintWriter writer = new PrintWriter(stringWriter);
            throwable.printStackTrace(writer);
            String result = stringWriter.toString();
            // 保存或者上传crash信息
            LogUtil.errorLog(TAG, "onUncaughtExceptionHappened - " + "CRASH INFO : \n" + result);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
