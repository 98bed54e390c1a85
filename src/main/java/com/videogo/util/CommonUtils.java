package com.videogo.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.videogo.common.ActivityStack;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Small helpers shared by every screen: sizes in dp/sp, toasts of results and errors (an error
 * shows its code after the text), process and package facts.
 */
public class CommonUtils {
    private static final String TAG = "CommonUtils";
    private static final Pattern IP = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");
    private static final Pattern NUMERIC = Pattern.compile("^-?\\d+$");
    /** Below this an int passed with a toast's text is a Toast duration, not an error code. */
    private static final int FIRST_ERROR_CODE = 2;

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    // ---- toasts

    public static void showToast(Context context, int resId) {
        if (context != null && resId != 0) {
            showToast(context, context.getString(resId));
        }
    }

    public static void showToast(Context context, CharSequence text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    /** The text with the error code after it; 0 and 1 are Toast durations and show as such. */
    public static void showToast(Context context, String text, int errorCode) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (errorCode < FIRST_ERROR_CODE) {
            Toast.makeText(context.getApplicationContext(), text, errorCode == Toast.LENGTH_LONG
                    ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        } else {
            showToast(context, withCode(text, errorCode));
        }
    }

    public static void showToast(Context context, int resId, int errorCode) {
        if (context != null && resId != 0) {
            showToast(context, context.getString(resId), errorCode);
        }
    }

    public static void showToast(Context context, int errorCode, String errorMessage) {
        showToast(context, errorMessage, errorCode);
    }

    /** A toast holding a view of its own. */
    public static void showToast(Context context, View view, int duration) {
        if (context == null || view == null) {
            return;
        }
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(view);
        toast.setDuration(duration);
        toast.show();
    }

    /** The server's text when it sent one, else the default text; either with the code. */
    public static void showToast(Context context, String errorDesc, int errorCode, int defaultResId) {
        showToast(context, errorDesc, errorCode, defaultResId, true);
    }

    public static void showToast(Context context, String errorDesc, int errorCode, int defaultResId, boolean showCode) {
        if (context == null) {
            return;
        }
        String text = isBlankExt(errorDesc) ? (defaultResId == 0 ? "" : context.getString(defaultResId)) : errorDesc;
        showToast(context, showCode && errorCode != 0 ? withCode(text, errorCode) : text);
    }

    private static String withCode(String text, int errorCode) {
        return text + " (" + errorCode + ")";
    }

    // ---- error texts

    public static String getErrorTip(Context context, int resId, int errorCode) {
        return getErrorTip(context, resId, errorCode, true);
    }

    public static String getErrorTip(Context context, int resId, int errorCode, boolean showCode) {
        String text = context.getString(resId);
        return showCode && errorCode != 0 ? withCode(text, errorCode) : text;
    }

    public static String getErrorDes(Context context, int resId, int errorCode) {
        return getErrorTip(context, resId, errorCode, true);
    }

    /**
     * The text for a failed request: the server's description when there is one, else the
     * default text; the code follows when asked for.
     */
    public static String getErrorDes(Context context, String requestId, int errorCode, int defaultResId,
            String errorDesc, boolean showCode) {
        String text = isBlankExt(errorDesc) ? context.getString(defaultResId) : errorDesc;
        LogUtil.debugLog(TAG, "request " + requestId + " failed: " + errorCode);
        return showCode && errorCode != 0 ? withCode(text, errorCode) : text;
    }

    /** The string resource named error_code_N for an error code N, or 0 when there is none. */
    public static int getErrorId(int errorCode) {
        Context context = LocalInfo.getInstance().getContext();
        if (context == null || errorCode == 0) {
            return 0;
        }
        return context.getResources().getIdentifier("error_code_" + Math.abs(errorCode), "string",
                context.getPackageName());
    }

    /** A server message may carry a detail after "|": the part shown is the one before. */
    public static String getMetaMsg(String message) {
        if (isBlankExt(message)) {
            return "";
        }
        int bar = message.indexOf('|');
        return bar >= 0 ? message.substring(0, bar).trim() : message.trim();
    }

    /** Logs the server's error text for a failed http call (codes 1000 and over are server errors). */
    public static void handleHttpErrorDialog(int resultCode, String error) {
        if (resultCode >= 1000 || resultCode < 0) {
            LogUtil.warnLog(TAG, "http error " + resultCode + ": " + error);
        }
    }

    public static void reportError(Context context, String errorDesc, int errorCode) {
        reportError(context, errorDesc, errorCode, null, null);
    }

    public static void reportError(Context context, String errorDesc, int errorCode, String extra, Throwable throwable) {
        LogUtil.errorLog(TAG, "error " + errorCode + ": " + errorDesc + (extra == null ? "" : " " + extra), throwable);
    }

    // ---- strings and numbers

    /** Null, empty, blank and the text "null" count as blank. */
    public static boolean isBlankExt(String text) {
        return text == null || text.trim().length() == 0 || "null".equalsIgnoreCase(text.trim());
    }

    public static boolean isNumeric(String text) {
        return text != null && NUMERIC.matcher(text).matches();
    }

    public static boolean isIp(String text) {
        return text != null && IP.matcher(text.trim()).matches();
    }

    public static int hexToInt(String hex) {
        if (TextUtils.isEmpty(hex)) {
            return 0;
        }
        return Integer.parseInt(hex.trim(), 16);
    }

    /** One hex digit's value (a key's text is read two digits a byte). */
    public static int hexToInt(char hex) {
        return Character.digit(hex, 16);
    }

    // ---- system

    public static void copyText(String text) {
        Context context = LocalInfo.getInstance().getContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static void clearAllNotification(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancelAll();
        }
    }

    public static String getRunningProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return context.getApplicationInfo().processName;
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** True when the app already has screens open besides the one asking. */
    public static boolean isMainAppRunning(Activity activity) {
        ActivityStack stack = ActivityStack.getInstance();
        for (int i = 0; i < stack.getSize(); i++) {
            Activity other = stack.getActivity(i);
            if (other != null && other != activity && !other.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
