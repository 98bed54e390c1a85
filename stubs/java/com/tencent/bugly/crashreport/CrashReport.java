// Stand-in for Tencent Bugly's CrashReport (a crash-reporting service this build cannot reach):
// it keeps the user data and the exceptions reported, in memory, and logs each report.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CrashReport {
    private static final String TAG = "CrashReport";
    private static final Map<String, String> USER_DATA = Collections.synchronizedMap(new HashMap<String, String>());
    private static final List<Throwable> REPORTED = Collections.synchronizedList(new ArrayList<Throwable>());

    public static void putUserData(Context context, String key, String value) {
        USER_DATA.put(key, value);
    }

    public static void postCatchedException(Throwable throwable) {
        postCatchedException(throwable, Thread.currentThread());
    }

    public static void postCatchedException(Throwable throwable, Thread thread) {
        if (throwable == null) {
            return;
        }
        REPORTED.add(throwable);
        Log.e(TAG, "reported on " + (thread == null ? "?" : thread.getName()) + " with " + USER_DATA, throwable);
    }

    /** The exceptions reported so far, oldest first. */
    public static List<Throwable> getReportedExceptions() {
        synchronized (REPORTED) {
            return new ArrayList<>(REPORTED);
        }
    }
}
