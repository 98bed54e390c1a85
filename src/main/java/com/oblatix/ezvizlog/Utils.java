/*
 * Static helpers that read device and app information for the logging events. Most of them catch
 * their own exceptions and return a fallback such as null, an empty string, "UNKNOWN", 5 or -1
 * instead of throwing. getImei, getIspType, getVersionName and getOsVersion cache their results in
 * public static fields and query the system only while that field is unset, so the first usable
 * result is reused for the life of the process. Depending on the SDK level, getImei tries
 * PrivacyMethod calls and the reflective getIMEI(Context, int).
 */
package com.oblatix.ezvizlog;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.videogo.privacy.PrivacyMethod;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

public class Utils {

    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static String imei;
    public static int ispType;
    public static String versionName;
    public static String osVersion;

    /**
     * Java bytes are signed, so negative values get 256 added and values under 16 get a leading
     * zero, giving two hex digits per byte: -1 becomes 255 and "ff", and 10 becomes "0a".
     */
    public static String toMD5(String text) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        digest.update(text.getBytes());
        byte[] byteDigest = digest.digest();
        int i;
        StringBuilder buf = new StringBuilder();
        for (byte aByteDigest : byteDigest) {
            i = aByteDigest;
            if (i < 0)
                i += 256;
            if (i < 16)
                buf.append("0");
            buf.append(Integer.toHexString(i));
        }
        // 32位十六进制字符串
        return buf.toString();
    }

    /**
     * An invalid pattern makes SimpleDateFormat throw, and that becomes an empty string; the time
     * is formatted with the default locale and time zone.
     */
    public static String getNowTime(String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            return sdf.format(new Date());
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * 通过系统属性 ril.gsm.imei 读取指定卡槽的IMEI
     */
    public static String getIMEI(int slotId) {
        try {
            String imeis = (String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class, String.class).invoke(null, "ril.gsm.imei", "");
            if (!TextUtils.isEmpty(imeis)) {
                // The property may list several identifiers separated by commas, and slotId picks
                // one of them. A slot beyond the list returns the whole string: "a,b" gives "b"
                // for slot 1 but "a,b" for slot 2. An empty property or any reflection failure
                // gives null.
                String[] parts = imeis.split(",");
                return parts.length > slotId ? parts[slotId] : imeis;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getIMEI(Context context, int slotId) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getImei(int) is looked up by reflection, so a missing method, a refused permission
            // or a null service all end in the catch and return null.
            Method method = telephonyManager.getClass().getMethod("getImei",
                    int.class);
            return (String) method.invoke(telephonyManager, slotId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getImei(Context context) {
        // Once imei is non-null it is never read again. The empty string assigned at the end also
        // counts, so a failed first attempt, for instance before the permission is granted, stays
        // cached as empty for the rest of the process.
        if (imei == null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        imei = PrivacyMethod.getImei(telephonyManager);
                    } else {
                        imei = getIMEI(context, 0);
                    }
                    // The device-id fallback runs only when the first source gave nothing and the
                    // SDK is below Q. Its own catch keeps a failure there from skipping the final
                    // null check.
                    if (TextUtils.isEmpty(imei) && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        try {
                            imei = PrivacyMethod.getDeviceId(telephonyManager);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (imei == null) {
            imei = "";
        }
        return imei;
    }

    /**
     * 运营商
     *
     * @return 运营商代码，获取失败时为5
     */
    public static int getIspType(Context ctx) {
        // 0 means not yet resolved, so failures are not cached and the lookup runs again on the
        // next call.
        if (ispType == 0) {
            try {
                TelephonyManager mTeletPhonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
                String SimOpreator = "";
                if (PrivacyMethod.getSimState(mTeletPhonyManager) == TelephonyManager.SIM_STATE_READY) {
                    SimOpreator = PrivacyMethod.getSimOperator(mTeletPhonyManager);
                }

                // The operator code is kept only if it is all digits, so "46000" becomes 46000.
                // The empty string left when the SIM is not ready fails the match and keeps
                // ispType at 0. A digit string too long for an int makes Integer.valueOf throw,
                // and the catch absorbs it.
                if (SimOpreator.matches("[0-9]{1,}")) {
                    ispType = Integer.valueOf(SimOpreator);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return ispType == 0 ? 5 : ispType;
    }

    public static String getCPUABI() {
        try {
            // The first 64-bit ABI is preferred, then the first of all supported ABIs, then the
            // first 32-bit one. Older SDKs, or a case where all three lists are empty, fall back
            // to the deprecated Build.CPU_ABI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (Build.SUPPORTED_64_BIT_ABIS != null && Build.SUPPORTED_64_BIT_ABIS.length > 0) {
                    return Build.SUPPORTED_64_BIT_ABIS[0];
                } else if (Build.SUPPORTED_ABIS != null && Build.SUPPORTED_ABIS.length > 0) {
                    return Build.SUPPORTED_ABIS[0];
                } else if (Build.SUPPORTED_32_BIT_ABIS != null && Build.SUPPORTED_32_BIT_ABIS.length > 0) {
                    return Build.SUPPORTED_32_BIT_ABIS[0];
                }
            }
            return Build.CPU_ABI;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getNetType(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                if (info != null) {
                    // Wi-Fi reports its type name and mobile reports its subtype name, such as the
                    // radio technology. Any other type, no active network, or an error gives
                    // "UNKNOWN".
                    int netType = info.getType();
                    if (ConnectivityManager.TYPE_WIFI == netType) {
                        return info.getTypeName();
                    } else if (ConnectivityManager.TYPE_MOBILE == netType) {
                        return info.getSubtypeName();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "UNKNOWN";
    }

    public static int getStreamVolume(Context context) {
        try {

            //获取当前音量的值
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Reads the music stream level as the raw step value, not a percentage; -1 marks that
            // it could not be read.
            return am.getStreamVolume(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static int isNotificationEnabled(Context context) {
        try {
            // 1 and 0 follow areNotificationsEnabled, and -1 marks an exception, matching the
            // notification field of SystemEvent.
            return NotificationManagerCompat.from(context).areNotificationsEnabled() ? 1 : 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Each string is added as a JSON string element and is not parsed, so an input holding one
     * object's text becomes an array with one escaped string. Null or empty input gives null
     * rather than "[]".
     */
    public static String toGroupJson(List<String> jsonData) {
        if (jsonData == null || jsonData.size() <= 0) {
            return null;
        }
        JSONArray ja = new JSONArray();
        for (String json : jsonData) {
            ja.put(json);
        }
        return ja.toString();
    }

    public static String getVersionName(Context context) {
        // The lookup repeats while the cached name is empty. A failure is logged through
        // LogHelper.w and reported as "UNKNOWN".
        if (TextUtils.isEmpty(versionName)) {
            try {
                versionName = PrivacyMethod.getPackageInfo(context.getPackageManager(), context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                LogHelper.w(e);
            }
        }
        return versionName == null ? "UNKNOWN" : versionName;
    }

    public static boolean isNetworkAvailable(final Context context) {
        // The flag starts true, so an exception thrown before any assignment reports the network
        // as available. A missing manager or no active network reports false.
        boolean networkAvailable = true;
        try {
            final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                NetworkInfo networkinfo = manager.getActiveNetworkInfo();
                if (networkinfo != null) {
                    networkAvailable = networkinfo.isConnected();
                } else {
                    networkAvailable = false;
                }
            } else {
                networkAvailable = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return networkAvailable;
    }

    /**
     * 根据SDK版本得到系统版本名，未匹配时使用 Build.VERSION.RELEASE
     */
    public static String getOsVersion() {
        // Only SDK levels from Lollipop to Q have fixed names, for example SDK 28 (P) gives "9.0".
        // Any other level, or a failure, leaves osVersion empty, and Build.VERSION.RELEASE is used
        // instead.
        if (TextUtils.isEmpty(osVersion)) {
            try {
                switch (Build.VERSION.SDK_INT) {
                    case Build.VERSION_CODES.LOLLIPOP:
                        osVersion = "5.0";
                        break;
                    case Build.VERSION_CODES.LOLLIPOP_MR1:
                        osVersion = "5.1";
                        break;
                    case Build.VERSION_CODES.M:
                        osVersion = "6.0";
                        break;
                    case Build.VERSION_CODES.N:
                        osVersion = "7.0";
                        break;
                    case Build.VERSION_CODES.N_MR1:
                        osVersion = "7.1";
                        break;
                    case Build.VERSION_CODES.O:
                        osVersion = "8.0";
                        break;
                    case Build.VERSION_CODES.O_MR1:
                        osVersion = "8.1";
                        break;
                    case Build.VERSION_CODES.P:
                        osVersion = "9.0";
                        break;
                    case Build.VERSION_CODES.Q:
                        osVersion = "10.0";
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(osVersion)) {
                osVersion = Build.VERSION.RELEASE;
            }
        }
        return osVersion == null ? "" : osVersion;
    }
}
