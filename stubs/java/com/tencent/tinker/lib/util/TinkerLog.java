/*
 * Stand-in for Tinker's log facade (hot-patch framework, not served here): messages go to the
 * implementation the app sets, else to android.util.Log.
 */
package com.tencent.tinker.lib.util;

import android.util.Log;

public class TinkerLog {

    public interface TinkerLogImp {
        void v(String tag, String msg, Object... obj);

        void i(String tag, String msg, Object... obj);

        void w(String tag, String msg, Object... obj);

        void d(String tag, String msg, Object... obj);

        void e(String tag, String msg, Object... obj);

        void printErrStackTrace(String tag, Throwable tr, String format, Object... obj);
    }

    private static volatile TinkerLogImp imp;

    public static void setTinkerLogImp(TinkerLogImp logImp) {
        imp = logImp;
    }

    /**
     * Gives null until an implementation is set, because this stub has no default logger and falls
     * back to android.util.Log inside i and e; Tinker's own class keeps a default logger here.
     */
    public static TinkerLogImp getImpl() {
        return imp;
    }

    public static void i(String tag, String msg, Object... obj) {
        TinkerLogImp logImp = imp;
        if (logImp != null) {
            logImp.i(tag, msg, obj);
        } else {
            Log.i(tag, obj == null || obj.length == 0 ? msg : String.format(msg, obj));
        }
    }

    public static void e(String tag, String msg, Object... obj) {
        TinkerLogImp logImp = imp;
        if (logImp != null) {
            logImp.e(tag, msg, obj);
        } else {
            Log.e(tag, obj == null || obj.length == 0 ? msg : String.format(msg, obj));
        }
    }
}
