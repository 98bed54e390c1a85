/*
 * Turns an exception raised while serving a mini program's native call into an error reply on that
 * call's Callback. The error kind (parameter, missing method or internal) is chosen by exception
 * type, and the received params are appended as JSON. The wrap methods return Runnables that catch
 * any Exception from the wrapped task and send it here. The forms without a callback only log.
 */
package com.videogo.ysmp.core;

import android.util.Log;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NoSuchKeyException;
import com.facebook.react.bridge.ReadableMap;
import com.videogo.ysmp.util.CallHelper;
import com.videogo.ysmp.util.JsonUtil;
import com.videogo.ysmp.util.LogUtil;

import java.lang.reflect.InvocationTargetException;

public class ExceptionHandler {

    /**
     * 小程序调用原生方法时可能出现的错误
     * */
    public static void handleException(ReadableMap params, Throwable e, Callback callback) {
        // An InvocationTargetException is unwrapped and handled again, so a failure thrown inside
        // a reflectively invoked module method is classified and replied to by its real cause.
        // Each level logs its own exception, so the wrapper and the cause are both logged.
        if (e instanceof NoSuchKeyException) {
            CallHelper.paramsError("必传参数:" + e.getMessage() + "未传递" + describeParams(params), callback);
        } else if (e instanceof ClassCastException) {
            // Only this branch and the fallback branch append the stack trace to the reply text.
            CallHelper.paramsError("请确认传递的参数类型是否正确:" + e.getMessage() + describeParams(params) + Log.getStackTraceString(e), callback);
        } else if (e instanceof NoSuchMethodException) {
            CallHelper.paramsError("找不到方法:" + e.getMessage() + describeParams(params), callback);
        } else if (e instanceof InvocationTargetException) {
            Throwable target = ((InvocationTargetException) e).getTargetException();
            handleException(params, target, callback);
        } else {
            CallHelper.internalError(e.getMessage() + describeParams(params) + Log.getStackTraceString(e), callback);
        }
        LogUtil.e(e);
    }

    public static String describeParams(ReadableMap params) {
        return "  Native收到的数据:\n" + JsonUtil.toJson(params) + " \n";
    }

    public static Runnable wrap(final ReadableMap params, final Callback callback, final Runnable runnable) {
        return new Runnable() {

            @Override
            public void run() {
                try {
                    runnable.run();
                } catch (Exception e) {
                    ExceptionHandler.handleException(params, e, callback);
                }
            }

        };
    }

    /**
     * With no callback to reply to, a caught exception is only logged here, and the caller gets no
     * error reply.
     */
    public static Runnable wrap(final Runnable runnable) {
        return () -> {
            try {
                runnable.run();
            } catch (Exception e) {
                handleException(e);
            }
        };
    }

    public static void handleException(Throwable e) {
        LogUtil.e(e);
    }
}
