/*
 * Keeps the app running after main-thread crashes. It intercepts activity lifecycle messages and,
 * after the first such crash, runs the main looper inside an endless catching loop. install acts
 * only on its first call. It wraps the current default handler in an ApplicationExceptionHandler,
 * unseals hidden-API reflection, picks a version-specific IActivityKiller, and hooks
 * ActivityThread's mH with a Handler.Callback. It then registers a CrashHandler whose interceptor
 * routes crashes back here. When a lifecycle message fails, the killer finishes the affected
 * activity. The first failure is reported as a lifecycle exception and enters safe mode, and later
 * ones are reported as bandage exceptions.
 */
package com.videogo.stable;

import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.videogo.constant.Config;
import com.videogo.main.CustomApplication;
import com.videogo.stable.compat.ActivityKillerV15_V20;
import com.videogo.stable.compat.ActivityKillerV21_V23;
import com.videogo.stable.compat.ActivityKillerV24_V25;
import com.videogo.stable.compat.ActivityKillerV26;
import com.videogo.stable.compat.ActivityKillerV28;
import com.videogo.stable.compat.IActivityKiller;
import com.videogo.util.RomUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import me.weishu.reflection.Reflection;

final public class CrashOptimizer {
    public static final String TAG = "CrashOptimizer";

    public static final boolean TEST_FLAG = false;

    public static final CrashOptimizer INSTANCE = new CrashOptimizer();
    public IActivityKiller sActivityKiller;
    public ExceptionHandler sExceptionHandler; //异常处理回调器
    public boolean sIsSafeMode;  //安全模式标志位
    public boolean sInstalled = false;
    public boolean enable = false;

    public static CrashOptimizer getInstance() {
        return INSTANCE;
    }

    /**
     * Gets the ActivityThread singleton through its static currentActivityThread and replaces
     * mCallback on its mH Handler. Handler.dispatchMessage asks mCallback first and skips
     * handleMessage when it returns true. That lets the callback run mH.handleMessage itself
     * inside a try and return true so the message is not handled twice. Any previously set
     * mCallback is overwritten, not chained.
     */
    private void hookmH() throws Exception {
        Class<?> activityThreadClz = Class.forName("android.app.ActivityThread");
        Method method = activityThreadClz.getDeclaredMethod("currentActivityThread");
        Object activityThread = method.invoke(null);
        //得到ActivityThread对象中的mH（Hander类型）
        Field mHField = activityThreadClz.getDeclaredField("mH");
        mHField.setAccessible(true);
        final Handler mhHandler = (Handler) mHField.get(activityThread);
        //得到Handle中的mCallback
        final Field mhCallback = Handler.class.getDeclaredField("mCallback");
        mhCallback.setAccessible(true);
        //自定义一个callback
        Handler.Callback callback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // On Huawei or Samsung ROMs at API 28+ in non-logging builds, every message is run
                // here and swallowed on failure, whatever its what code. This branch takes
                // precedence over enable and never enters safe mode.
                if ((RomUtils.isHuaweiRom() || RomUtils.isSamsungRom()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !Config.LOGGING) {
                    try {
                        mhHandler.handleMessage(msg);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        sExceptionHandler.ignoreExceptionHappened(throwable);
                        // Only codes 100, 101, 102, 104 and 107 finish an activity. Other failing
                        // codes, including 159, are reported and dropped.
                        switch (msg.what) {
                            case 100:   // LAUNCH_ACTIVITY
                                sActivityKiller.finishLaunchActivity(msg);
                                break;
                            case 107:   // RESUME_ACTIVITY
                                sActivityKiller.finishResumeActivity(msg);
                                break;
                            case 102:   // PAUSE_ACTIVITY_FINISHING
                            case 101:   // PAUSE_ACTIVITY
                                sActivityKiller.finishPauseActivity(msg);
                                break;
                            case 104:   // STOP_ACTIVITY_HIDE
                                sActivityKiller.finishStopActivity(msg);
                                break;
                        }
                    }
                    // Returning true keeps dispatchMessage from calling mH.handleMessage a second
                    // time.
                    return true;
                } else if (enable) {  //工作模式
                    // From API 28, lifecycle work arrives inside EXECUTE_TRANSACTION (159), so
                    // only that code is guarded here. A failure finishes the activity through
                    // finishLaunchActivity.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        //处理Android 9.0加了EXECUTE_TRANSACTION 159
                        if (msg.what == 159) {
                            try {
                                mhHandler.handleMessage(msg);
                            } catch (Throwable throwable) {
                                //捕获异常并结束对应的activity
                                sActivityKiller.finishLaunchActivity(msg);
                                // On the first failure, notifyException enters safeMode and does
                                // not return, so the return true below is reached only when
                                // already in safe mode.
                                notifyException(throwable);
                            }
                            return true;  //返回true：吞掉异常信息
                        } else {
                            // Returning false lets dispatchMessage call mH.handleMessage as usual.
                            return false;
                        }
                    } else {
                        // Before API 28, each lifecycle step has its own what code. Each case runs
                        // the message, finishes the matching activity on failure, and reports the
                        // throwable.
                        switch (msg.what) {
                            case 100:   // LAUNCH_ACTIVITY
                                try {
                                    mhHandler.handleMessage(msg);
                                } catch (Throwable throwable) {
                                    //捕获异常并结束对应的activity
                                    sActivityKiller.finishLaunchActivity(msg);
                                    notifyException(throwable);
                                }
                                return true;
                            case 107:   // RESUME_ACTIVITY
                                try {
                                    mhHandler.handleMessage(msg);
                                } catch (Throwable throwable) {
                                    //捕获异常并结束对应的activity
                                    sActivityKiller.finishResumeActivity(msg);
                                    notifyException(throwable);
                                }
                                return true;
                            case 102:   // PAUSE_ACTIVITY_FINISHING
                            case 101:   // PAUSE_ACTIVITY
                                try {
                                    mhHandler.handleMessage(msg);
                                } catch (Throwable throwable) {
                                    sActivityKiller.finishPauseActivity(msg);
                                    notifyException(throwable);
                                }
                                return true;
                            case 104:   // STOP_ACTIVITY_HIDE
                                try {
                                    mhHandler.handleMessage(msg);
                                } catch (Throwable throwable) {
                                    sActivityKiller.finishStopActivity(msg);
                                    notifyException(throwable);
                                }
                                return true;
                            // A destroy failure has no activity left to finish, so it is only
                            // reported.
                            case 109:   // DESTROY_ACTIVITY
                                try {
                                    mhHandler.handleMessage(msg);
                                } catch (Throwable throwable) {
                                    //只通知crash
                                    notifyException(throwable);
                                }
                                return true;
                        }
                    }
                }
                // Unguarded codes fall through to normal handling. So do all messages when enable
                // is false and the ROM branch does not apply.
                return false;
            }
        };
        // Writes the private Handler.mCallback field, so from here on every message mH receives
        // passes through callback.
        mhCallback.set(mhHandler, callback);
    }

    private void initActivityKiller() {
        // Chooses the killer by SDK_INT: 28+, 26–27, 24–25 and 21–23 each get their own class, and
        // everything below 21 shares ActivityKillerV15_V20. Every level is covered, so the hook
        // installed afterwards never sees a null sActivityKiller.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            sActivityKiller = new ActivityKillerV28();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            sActivityKiller = new ActivityKillerV26();
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            sActivityKiller = new ActivityKillerV24_V25();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            sActivityKiller = new ActivityKillerV21_V23();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
            sActivityKiller = new ActivityKillerV15_V20();
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            sActivityKiller = new ActivityKillerV15_V20();
        }

        // If hooking fails, the failure is only printed and mH stays unhooked. CrashHandler is
        // still installed afterwards.
        try {
            hookmH();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Despite its name, this returns nothing. It reports a possible black screen when a
     * Choreographer.doFrame frame is among the 20 outermost frames of the trace. Example: with 50
     * frames, i runs from 49 down to 30, and at i = 29 the count 50 − 29 = 21 exceeds 20 and ends
     * the scan.
     */
    private void isChoreographerException(Throwable throwable) {
        if (throwable == null || CrashOptimizer.this.sExceptionHandler == null) {
            return;
        }
        StackTraceElement[] elements = throwable.getStackTrace();
        if (elements == null) {
            return;
        }
        for (int i = elements.length - 1; i > -1; i--) {
            if (elements.length - i > 20) {
                break;
            }
            StackTraceElement stackTraceElement = elements[i];
            if ("android.view.Choreographer".equals(stackTraceElement.getClassName())
                && "Choreographer.java".equals(stackTraceElement.getFileName())
                && "doFrame".equals(stackTraceElement.getMethodName())) {
                CrashOptimizer.this.sExceptionHandler.mayBeBlackScreen(throwable);
                break;
            }
        }
    }

    /**
     * 通知闪退的栈信息
     */
    private void notifyException(Throwable e) {
        // With no handler, nothing is reported and safe mode is not entered either.
        if (sExceptionHandler == null)
            return;
        if (isSafeMode()) {  //已经进入安全模式
            sExceptionHandler.bandageExceptionHappened(e);
        } else {  //首次出现异常，记录后进入安全模式
            // This is the first failure, so it is reported as a lifecycle exception against the
            // main thread. safeMode() is then called and does not return.
            sExceptionHandler.lifeCycleExceptionHappened(Looper.getMainLooper().getThread(), e);
            safeMode();
        }
    }

    /**
     * Called on the main thread, this nests a new Looper.loop() inside the current call stack so
     * queued messages keep being dispatched after a crash. sIsSafeMode is set first, so later
     * failures in the mH hook take the bandage path. Each throwable that escapes loop is checked
     * for a black-screen frame and reported as a bandage exception, and then the loop restarts.
     * The while(true) has no exit, so callers never resume.
     */
    private void safeMode() {
        sIsSafeMode = true;   //进入安全模式
        if (sExceptionHandler != null) {
            sExceptionHandler.enterSafeMode();
        }
        while (true) {
            try {
                Looper.loop();
            } catch (Throwable throwable) {
                isChoreographerException(throwable);
                if (CrashOptimizer.this.sExceptionHandler != null) {
                    CrashOptimizer.this.sExceptionHandler.bandageExceptionHappened(throwable);
                }
            }
        }
    }

    public void install(CustomApplication customApplication) {
        // Repeated calls return here, so the handlers and the hook are set up only once.
        if (sInstalled) {
            return;
        }
        Application app = customApplication.getApplication();
        //解决部分crash的问题
        FrameworkCrashOptimizer.optimize(app);
        // This is read before setDefaultUncaughtExceptionHandler below, so it holds the previous
        // handler. Both ApplicationExceptionHandler and CrashHandler receive it.
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        sExceptionHandler = new ApplicationExceptionHandler(defaultHandler);
        // This runs before initActivityKiller so that the hidden-API reflection in hookmH can
        // succeed. A failure is only printed.
        try {
            //解决Android P之后反射异常问题
            Reflection.unseal(app);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        sInstalled = true;

        // enable is false whenever Config.LOGGING is set. In that case the interceptor declines
        // every crash and the generic mH guard is off.
        enable = !Config.LOGGING;
        initActivityKiller();  //初始化hook工具
        CrashHandler uncaughtExceptionHandler = new CrashHandler(customApplication, defaultHandler);
        uncaughtExceptionHandler.setCrashInterceptor(new CrashInterceptor() {
            @Override
            public boolean onCrashHandle(Thread thread, Throwable ex) {
                // Returning false sends the crash down CrashHandler's logging and default-handler
                // path.
                if (!enable) {
                    return false;
                }

                if (CrashOptimizer.this.sExceptionHandler != null) {
                    CrashOptimizer.this.sExceptionHandler.uncaughtExceptionHappened(thread, ex);
                }
                // For main-thread crashes, the interceptor enters safeMode and never returns,
                // which keeps the main looper running. Crashes on other threads are reported and
                // swallowed, and that thread then ends.
                if (thread == Looper.getMainLooper().getThread()) {
                    isChoreographerException(ex);
                    safeMode();
                }
                return true;
            }
        });
        // Replaces the process default. The previous handler is reached only through CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler);
    }

    /**
     * This is true once safeMode has run, and nothing here ever sets it back to false.
     */
    public boolean isSafeMode() {
        return sIsSafeMode;
    }
}
