/*
 * Wraps Android logging behind one shared on/off switch and tag prefix, and appends timestamped
 * entries to files in the app's external Log directory. Every level method (v, d, i, w, e) checks
 * the static enabled flag, joins tagPrefix with the given tag and turns the value into text
 * through toText. The single-argument forms pass an empty tag, so the tag is the prefix alone. The
 * s-forms fill a template and then delegate to the single-argument form of their level, and config
 * replaces both shared fields for all later calls.
 */
package com.videogo.ysmp.util;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;

/**
 * 日志输出
 */
public class LogUtil {
    /**
     * Read by every level method; f ignores it and writes to the file even when logging is
     * disabled.
     */
    public static boolean enabled = true;
    public static String tagPrefix = "";

    public static void config(boolean enabled, String tagPrefix) {
        LogUtil.enabled = enabled;
        LogUtil.tagPrefix = tagPrefix;
    }

    public static void v(@Nullable Object log) {
        v("", log);
    }

    public static void v(String tag, @Nullable Object log) {
        if (enabled) {
            String string = toText(log);
            Log.v(tagPrefix + tag, string);
        }
    }

    public static void sv(String template, Object... args) {
        for (Object arg : args) {
            // Each argument replaces the leftmost remaining "%s" in order, and quoteReplacement
            // keeps a "$" or "\" in an argument from being read as a group reference. Extra
            // arguments find no placeholder and change nothing, while placeholders without an
            // argument stay literal, so sv("a=%s b=%s", 1) logs "a=1 b=%s".
            template = template.replaceFirst("%s", Matcher.quoteReplacement(String.valueOf(arg)));
        }

        LogUtil.v(template);
    }

    public static void d(Object log) {
        d("", log);
    }

    public static void d(String tag, @Nullable Object log) {
        if (enabled) {
            String string = toText(log);
            Log.d(tagPrefix + tag, string);
        }
    }

    public static void sd(String template, Object... args) {
        for (Object arg : args) {
            template = template.replaceFirst("%s", Matcher.quoteReplacement(String.valueOf(arg)));
        }
        LogUtil.d(template);
    }

    public static void i(@Nullable Object log) {
        i("", log);
    }

    public static void i(String tag, @Nullable Object log) {
        if (enabled) {
            String string = toText(log);
            Log.i(tagPrefix + tag, string);
        }
    }

    public static void si(String template, Object... args) {
        for (Object arg : args) {
            template = template.replaceFirst("%s", Matcher.quoteReplacement(String.valueOf(arg)));
        }
        LogUtil.i(template);
    }

    public static void w(@Nullable Object log) {
        w("", log);
    }

    public static void w(String tag, @Nullable Object log) {
        if (enabled) {
            String string = toText(log);
            Log.w(tagPrefix + tag, string);
        }
    }

    public static void sw(String template, Object... args) {
        for (Object arg : args) {
            template = template.replaceFirst("%s", Matcher.quoteReplacement(String.valueOf(arg)));
        }
        LogUtil.w(template);
    }

    public static void e(@Nullable Object log) {
        e("", log);
    }

    public static void e(String tag, @Nullable Object log) {
        if (enabled) {
            String string = toText(log);
            Log.e(tagPrefix + tag, string);
        }
    }

    public static void se(String template, Object... args) {
        for (Object arg : args) {
            template = template.replaceFirst("%s", Matcher.quoteReplacement(String.valueOf(arg)));
        }
        LogUtil.e(template);
    }

    public static void f(@Nullable Object log, @NonNull String fileName, Context context) {
        File file = new File(context.getExternalFilesDir("Log"), fileName);
        String logMessage = toText(log);
        // The file is opened in append mode, so each call adds an entry made of a timestamp line,
        // the message and a blank line; try-with-resources closes the stream even if the write
        // fails.
        try (FileOutputStream fileOutputStream = new FileOutputStream(file, true)) {
            String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
            final String fileContent = format + "\n" + logMessage + "\n\n";
            // getBytes encodes with the platform default charset.
            fileOutputStream.write(fileContent.getBytes());
        } catch (FileNotFoundException e) {
            Log.e("LogUtil", Log.getStackTraceString(e));
        } catch (IOException e) {
            Log.e("LogUtil", Log.getStackTraceString(e));
        }
    }

    /**
     * Null becomes the text "null", a Throwable becomes its full stack trace, and anything else
     * goes through String.valueOf.
     */
    public static String toText(Object log) {
        if (log == null) {
            return "null";
        }

        if (log instanceof Throwable) {
            Throwable throwable = (Throwable) log;
            return Log.getStackTraceString(throwable);
        }

        return String.valueOf(log);
    }
}
