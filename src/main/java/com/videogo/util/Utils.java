package com.videogo.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.videogo.model.v3.cateye.FaceRect;
import com.videogo.widget.WaitDialog;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;
import java.util.regex.Pattern;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Helpers of the app's screens: sizes, phone numbers and e-mail addresses, the shared waiting
 * dialog, network state, and the ids of a payment being reported.
 */
public class Utils {
    private static final String TAG = "Utils";
    /** The companion news client and the deep link that opens it. */
    public static final String YSPAI_PACKAGE = "com.videogo.yspai";
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern CHINESE_A_Z_0_9 = Pattern.compile("^[\\u4e00-\\u9fa5a-zA-Z0-9]+$");

    /** The session and payment of the payment whose result is still to be reported. */
    public static String session_id;
    public static String payment_id;

    private static WaitDialog sWaitDialog;

    public static void clearPayUploadInfo() {
        session_id = null;
        payment_id = null;
    }

    // ---- sizes

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The height of the notification (status) bar above an activity's content. */
    public static int getNotifiHeight(Activity activity) {
        android.graphics.Rect frame = new android.graphics.Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top > 0 ? frame.top : getStatusBarHeight(activity);
    }

    /** The height a view takes when measured without limits. */
    public static int getMeasureHeight(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredHeight();
    }

    /**
     * The size of a player view of the given aspect ratio (height / width) fitted into the
     * limits: full width in portrait, the whole limit box in landscape.
     */
    public static RelativeLayout.LayoutParams getPlayViewLp(double aspectRatio, int orientation, int ow, int oh,
            int limitWidth, int limitHeight) {
        int width;
        int height;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            width = limitWidth;
            height = (int) (limitWidth * aspectRatio);
            if (height > limitHeight) {
                height = limitHeight;
                width = (int) (limitHeight / aspectRatio);
            }
        } else {
            height = limitHeight;
            width = (int) (limitHeight / aspectRatio);
            if (width > limitWidth) {
                width = limitWidth;
                height = (int) (limitWidth * aspectRatio);
            }
        }
        if (width <= 0 || height <= 0) {
            width = ow;
            height = oh;
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        return lp;
    }

    /** A matrix that scales and moves the face (fractions of the picture, or pixels) to fill width x height. */
    public static Matrix getFaceMatrix(Bitmap source, FaceRect face, int width, int height) {
        Matrix matrix = new Matrix();
        if (source == null || face == null) {
            return matrix;
        }
        boolean relative = face.width <= 1 && face.height <= 1;
        float x = (float) (relative ? face.x * source.getWidth() : face.x);
        float y = (float) (relative ? face.y * source.getHeight() : face.y);
        float w = (float) (relative ? face.width * source.getWidth() : face.width);
        float h = (float) (relative ? face.height * source.getHeight() : face.height);
        if (w <= 0 || h <= 0) {
            return matrix;
        }
        float scale = Math.max(width / w, height / h);
        matrix.postTranslate(-x, -y);
        matrix.postScale(scale, scale);
        return matrix;
    }

    public static Bitmap view2Bitmap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    // ---- texts

    /** A size in bytes as megabytes, "12.3M". */
    public static String bytes2MB(long bytes) {
        return String.format(Locale.US, "%.1fM", bytes / 1024f / 1024f);
    }

    /** A duration in ms as "mm:ss" (or "h:mm:ss"). */
    public static String converLongTimeToStr(long millis) {
        long seconds = Math.max(0, millis / 1000);
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    public static int countTextBytes(String text, String charset) {
        if (text == null) {
            return 0;
        }
        try {
            return text.getBytes(charset).length;
        } catch (UnsupportedEncodingException e) {
            return text.length();
        }
    }

    public static boolean checkEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /** An e-mail address with most of its name hidden: "ab***@x.com". */
    public static String getFormatEmail(String email) {
        if (TextUtils.isEmpty(email) || email.indexOf('@') < 0) {
            return email;
        }
        int at = email.indexOf('@');
        String name = email.substring(0, at);
        String shown = name.length() <= 2 ? name.substring(0, 1) : name.substring(0, 2);
        return shown + "***" + email.substring(at);
    }

    /** A phone number as typed (spaces, dashes, +86) reduced to its digits. */
    public static String getRealNo(String number) {
        if (number == null) {
            return "";
        }
        String digits = number.replaceAll("[^0-9+]", "");
        if (digits.startsWith("+86")) {
            digits = digits.substring(3);
        } else if (digits.startsWith("0086")) {
            digits = digits.substring(4);
        }
        return digits.replace("+", "");
    }

    /** A mobile number grouped for reading: "138 1234 5678". */
    public static String getDisplayNo(String number) {
        String digits = getRealNo(number);
        if (digits.length() != 11) {
            return digits;
        }
        return digits.substring(0, 3) + " " + digits.substring(3, 7) + " " + digits.substring(7);
    }

    public static boolean containsEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if ((cp >= 0x1F000 && cp <= 0x1FAFF) || (cp >= 0x2600 && cp <= 0x27BF) || (cp >= 0xFE00 && cp <= 0xFE0F)) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }

    /** True when the text holds only Chinese characters, letters and digits. */
    public static boolean isContainChinese_a_Z0_9(String text) {
        return text != null && CHINESE_A_Z_0_9.matcher(text).matches();
    }

    /** The value after key in url, up to end (or the end of url). */
    public static String getUrlValue(String url, String key, String end) {
        if (url == null || key == null) {
            return null;
        }
        int start = url.indexOf(key);
        if (start < 0) {
            return null;
        }
        start += key.length();
        int stop = end == null ? -1 : url.indexOf(end, start);
        return stop < 0 ? url.substring(start) : url.substring(start, stop);
    }

    public static String getCurrentLangName() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        return TextUtils.isEmpty(country) ? locale.getLanguage() : locale.getLanguage() + "_" + country;
    }

    // ---- network and phone

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }

    public static boolean isMobileConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** This phone's wifi MAC address, "" before the privacy policy is agreed. */
    public static String getWifiMac() {
        if (!com.videogo.privacy.PrivacyMethod.isAllowed()) {
            return "";
        }
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if ("wlan0".equalsIgnoreCase(ni.getName())) {
                    byte[] mac = com.videogo.privacy.PrivacyMethod.getHardwareAddress(ni);
                    if (mac == null) {
                        return "";
                    }
                    StringBuilder sb = new StringBuilder();
                    for (byte b : mac) {
                        sb.append(String.format("%02X:", b));
                    }
                    if (sb.length() > 0) {
                        sb.setLength(sb.length() - 1);
                    }
                    return sb.toString();
                }
            }
        } catch (Exception e) {
            LogUtil.warnLog(TAG, "no wifi mac: " + e.getMessage());
        }
        return "";
    }

    /** Whether this device can make phone calls. */
    public static boolean isSupportTel(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    public static void showNetworkTip(Context context) {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            CommonUtils.showToast(context, com.videogo.R.string.base_network_unavailable);
        }
    }

    // ---- the companion news client

    public static boolean isYSPaiClientAvailable(Context context) {
        return CommonUtils.isAppInstalled(context, YSPAI_PACKAGE);
    }

    public static Intent getYSPaiLauncherIntent(String page) {
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("yspai://" + page));
        intent.setPackage(YSPAI_PACKAGE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    // ---- waiting dialog shared by screens without their own

    public static void showWaitDialog(Context context) {
        showWaitDialog(context, null);
    }

    public static void showWaitDialog(Context context, String text) {
        dismissWaitDialog();
        sWaitDialog = new WaitDialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        sWaitDialog.setCancelable(false);
        sWaitDialog.setWaitText(text);
        sWaitDialog.show();
    }

    public static void dismissWaitDialog() {
        if (sWaitDialog != null) {
            if (sWaitDialog.isShowing()) {
                sWaitDialog.dismiss();
            }
            sWaitDialog = null;
        }
    }

    // ---- logging shown to testers

    /** In logging builds, shows a message as a toast too. */
    public static void showLog(Context context, String message) {
        LogUtil.debugLog(TAG, message);
        if (com.videogo.constant.Config.LOGGING && context != null) {
            Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /** showLog from any thread. */
    public static void showLogAsyn(final Context context, final String message) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                showLog(context, message);
            }
        });
    }

    /** In logging builds, shows the build and session facts. */
    public static void showInfo(Activity activity) {
        LocalInfo info = LocalInfo.getInstance();
        showLog(activity, "version " + info.getVersionName() + ", server " + info.getServAddr());
    }

    // ---- rx

    /** Work on an io thread, results on the main thread. */
    public static <T> ObservableTransformer<T, T> ioToMainThread() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    // ---- window

    public static boolean isDarkMode(Configuration configuration) {
        return (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /** Keeps the font size the app was drawn for, whatever the system's font scale. */
    public static void setFontScale(Resources res, DisplayMetrics metrics) {
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1f) {
            config.fontScale = 1f;
            metrics.scaledDensity = config.fontScale * metrics.density;
            res.updateConfiguration(config, metrics);
        }
    }

    /** Hides the window's content from screenshots and the recent-apps list. */
    public static void setWindowSecure(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    /** Whether the activity's theme is translucent or floating. */
    public static boolean isTranslucentOrFloating(Activity activity) {
        TypedArray ta = activity.obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent,
                android.R.attr.windowIsFloating});
        try {
            return ta.getBoolean(0, false) || ta.getBoolean(1, false);
        } finally {
            ta.recycle();
        }
    }

    /**
     * Android 8.0 refuses a fixed orientation for a translucent activity: unfixes it. True when
     * the orientation was changed.
     */
    public static boolean fixOrientation(Activity activity) {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo info = (ActivityInfo) field.get(activity);
            if (info != null) {
                info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                return true;
            }
        } catch (ReflectiveOperationException e) {
            LogUtil.warnLog(TAG, "fixOrientation: " + e.getMessage());
        }
        return false;
    }
}
