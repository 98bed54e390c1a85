/*
 * Crash page that shows a layout and a toast, then saves recent log output to a crash file on a
 * pool thread and shuts the process down. onCreate hands its work to the YsDeviceInfoInterceptor
 * aspect as a closure, which calls performOnCreate when run. performOnCreate sets the context and
 * handler fields before it submits the NativeCrashActivity$2 task. That task reads both fields
 * through the static getters and ends by messaging the handler, whose NativeCrashActivity$1 code
 * finishes the activity and kills the process.
 */
package com.videogo.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.videogo.R;
import com.videogo.constant.Config;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NativeCrashActivity extends Activity {

    public static final String TAG = "NativeCrashActivity";
    public static JoinPoint.StaticPart onCreateStaticPart = null;
    public Context context = null;
    public Handler handler = null;

    static {
        // Builds the onCreate static join point once at class load, before any onCreate can pass
        // it to Factory.makeJP.
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("NativeCrashActivity.java", NativeCrashActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.main.NativeCrashActivity", "android.os.Bundle", "state", "", "void"), 29);
    }

    public static Context getContext(NativeCrashActivity activity) {
        return activity.context;
    }

    public static Handler getHandler(NativeCrashActivity activity) {
        return activity.handler;
    }

    // The actual onCreate work runs through the YsDeviceInfoInterceptor aspect
    @Override
    public void onCreate(Bundle bundle) {
        try {
            // The array order must match the casts in NativeCrashActivity$AjcClosure1.run:
            // activity, then bundle, then join point.
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new NativeCrashActivity$AjcClosure1(new Object[]{this, bundle, Factory.makeJP(onCreateStaticPart, this, this, bundle)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static performOnCreate reach Activity.onCreate, which it cannot call through super
     * itself.
     */
    private void superOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public static final void performOnCreate(NativeCrashActivity activity, Bundle bundle, JoinPoint joinPoint) {
        activity.superOnCreate(bundle);
        activity.setContentView(R.layout.native_crash_page);
        // context and handler must be set before the task below is submitted, because the task
        // reads both.
        activity.context = activity;
        activity.handler = new NativeCrashActivity$1(activity, activity);
        CommonUtils.showToast(activity, R.string.app_crashed);
        ThreadManager.getShortPool().execute(new NativeCrashActivity$2(activity));
    }

    public static String writeCrashLog(Context context, String content) {
        return writeCrashFile(context, content);
    }

    /**
     * Returns the name, shaped "crash-<millis>.cr", or null if writing fails. With Config.MONKEY
     * set the file goes to a CrashLog directory under the external path, otherwise to private app
     * storage.
     */
    public static String writeCrashFile(Context context, String content) {
        String fileName = "crash-" + System.currentTimeMillis() + ".cr";
        try {
            FileOutputStream outputStream;
            if (Config.MONKEY) {
                File file = new File(LocalInfo.getExternalFilePath() + File.separator + "CrashLog");
                // A failed mkdir is only logged. Opening the file then throws
                // FileNotFoundException, and the method returns null.
                if (!file.exists() && !file.mkdir()) {
                    LogUtil.errorLog(TAG, "CrashLog mkdir fail");
                }
                outputStream = new FileOutputStream(new File(file, fileName));
            } else {
                outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            }
            try {
                // getBytes encodes with the platform default charset.
                outputStream.write(content.getBytes());
                outputStream.flush();
            } finally {
                // Closing in finally releases the stream even when write fails, and that
                // IOException still reaches the catch below.
                outputStream.close();
            }
            return fileName;
        } catch (FileNotFoundException e) {
            LogUtil.errorLog(TAG, "an error occured while writing report file..." + fileName, e);
        } catch (IOException e) {
            LogUtil.errorLog(TAG, "an error occured while writing report file..." + fileName, e);
        }
        return null;
    }
}
