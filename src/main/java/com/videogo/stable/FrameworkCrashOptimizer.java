/*
 * On Vivo ROMs, this replaces AsyncTask's static final SERIAL_EXECUTOR with
 * HikAsyncTask.SafeSerialExecutor and points sDefaultExecutor at the same object. On other ROMs it
 * does nothing. The final field is written by clearing its FINAL flag through reflection, trying
 * ART's internal field object first and the Field itself second.
 */
package com.videogo.stable;

import android.content.Context;
import android.os.AsyncTask;

import com.videogo.common.HikAsyncTask;
import com.videogo.util.LogUtil;
import com.videogo.util.RomUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * frameworkCrash优化
 */
public class FrameworkCrashOptimizer {
    public static final String TAG = "FrameworkCrashOptimizer";

    /**
     * 优化
     *
     * @param context 上下文
     */
    public static synchronized void optimize(Context context) {
        // Any Throwable from the reflection work is caught here, so optimize never throws into
        // CrashOptimizer.install.
        try {
            optimizeForVivo();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * vivo优化：替换AsyncTask的串行执行器
     */
    public static void optimizeForVivo() {
        if (!RomUtils.isVivoRom()) {
            return;
        }
        try {
            // SERIAL_EXECUTOR is final, so it has to go through setFinalStatic. sDefaultExecutor
            // is not final and is set directly.
            Field sDefaultExecutor = AsyncTask.class.getDeclaredField("SERIAL_EXECUTOR");
            setFinalStatic(sDefaultExecutor, new HikAsyncTask.SafeSerialExecutor());

            Field sDefaultExecutorNew = AsyncTask.class.getDeclaredField("sDefaultExecutor");
            sDefaultExecutorNew.setAccessible(true);
            // SERIAL_EXECUTOR is read back after the replacement, so sDefaultExecutor gets the new
            // executor when the write succeeded and the old one otherwise.
            sDefaultExecutorNew.set(null, AsyncTask.SERIAL_EXECUTOR);
        } catch (Exception e) {
            LogUtil.e(TAG, "initVivoCrashHander", e);
        }

    }

    /**
     * 设置final静态变量
     */
    public static void setFinalStatic(Field field, Object newValue) throws Exception {
        // Only static fields work here, since null is passed as the target of set. An exception
        // from the second attempt is not caught and reaches the caller.
        field.setAccessible(true);
        boolean isFailed = false;
        try {
            // The first attempt clears FINAL in the accessFlags of the ART field object held in
            // the Field's artField member.
            Field artField = Field.class.getDeclaredField("artField");
            artField.setAccessible(true);
            Object artFieldObj = artField.get(field);
            Field accessFlagsField = artFieldObj.getClass().getDeclaredField("accessFlags");
            accessFlagsField.setAccessible(true);
            accessFlagsField.setInt(artFieldObj, field.getModifiers() & ~Modifier.FINAL);
            field.set(null, newValue);
        } catch (Exception e) {
            LogUtil.e(TAG, "set final value fail 1");
            e.printStackTrace();
            isFailed = true;
        }
        if (isFailed) {
            // The second attempt clears FINAL in an accessFlags field declared on
            // java.lang.reflect.Field itself.
            Field modifiersField = Field.class.getDeclaredField("accessFlags");
            modifiersField.setAccessible(true);
            modifiersField.setInt(field, field.getModifiers() & ~Modifier.FINAL);
            field.set(null, newValue);
        }
    }
}
