/*
 * Collects app and device facts and packs them into AppInfo and DeviceInfo. getAppInfo looks up
 * the package and hands it to buildAppInfo, which tries the package manager's label, then the
 * label resource, then the package name. buildDeviceInfo gathers brand, model, IMEI, disk size,
 * memory, SDK level, ROM, locale and time zone. Memory comes from /proc/meminfo through readValue
 * and parseSize. Most readers catch failures, log or print them, and return null, 0 or a zeroed
 * result instead of throwing.
 */
package com.netease.nimlib.analyze.data.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.netease.nimlib.analyze.common.log.Logger;
import com.netease.nimlib.analyze.common.utils.PermissionUtils;
import com.videogo.privacy.PrivacyMethod;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

public final class InfoHelper {
    // Parses the number before the unit suffix and scales it to bytes.
    public static long parseSize(String text, String unit, int multiplier) {
        // "16384 KB" split on "KB" gives "16384 ", which is trimmed and multiplied by 1024 to give
        // 16777216. A non-numeric prefix throws NumberFormatException, and getTotalMemory catches
        // it.
        return Long.parseLong(text.split(unit)[0].trim()) * multiplier;
    }

    public static AppInfo buildAppInfo(Context context, PackageInfo packageInfo, PackageManager packageManager) {
        String label = null;
        // Returns null at once if either is null. A null packageManager only skips the first label
        // source.
        if (context == null || packageInfo == null) {
            return null;
        }
        int labelRes;
        String packageName = packageInfo.packageName;
        String versionName = packageInfo.versionName;
        if (packageManager != null) {
            label = packageManager.getApplicationLabel(packageInfo.applicationInfo).toString();
        }
        if (TextUtils.isEmpty(label)) {
            // getString fails when labelRes is 0 or cannot be resolved. The failure is printed and
            // the next fallback runs.
            try {
                labelRes = packageInfo.applicationInfo.labelRes;
                label = context.getResources().getString(labelRes);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        // The package name is the last resort, so the app name is never empty when packageName is
        // set.
        if (TextUtils.isEmpty(label)) {
            label = packageInfo.packageName;
        }
        return new AppInfo(packageName, label, versionName);
    }

    /**
     * Only the disk total (diskSpace[0]) is passed on. The language is language_country, e.g.
     * "en_US", and becomes "en_" when the country is empty. The time zone is its short
     * standard-time name.
     */
    public static DeviceInfo buildDeviceInfo(Context context) {
        String brand = PrivacyMethod.brand();
        String model = PrivacyMethod.model();
        // This is null without READ_PHONE_STATE or without a telephony service.
        String imei = getImei(context);
        getMacAddress(context);
        long[] diskSpace = getDiskSpace();
        long totalMemory = getTotalMemory();
        int sdkInt = Build.VERSION.SDK_INT;
        String rom = RomHelper.getRom();
        // Unlike getImei, this line needs a non-null context.
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage() + "_" + locale.getCountry();
        TimeZone timeZone = TimeZone.getDefault();
        return new DeviceInfo(brand, model, imei, diskSpace[0], totalMemory, "android", sdkInt, rom, language, timeZone.getDisplayName(false, TimeZone.SHORT));
    }

    // Returns the value of the first "key : value" line in the file whose key matches.
    public static String readValue(File file, String key) {
        String value = null;
        // Returns null when the file is missing, cannot be read, or has no matching line.
        if (file.exists()) {
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new FileReader(file), 1024);
                String readLine;
                while ((readLine = bufferedReader.readLine()) != null) {
                    // The split happens at the first colon, with whitespace around it removed,
                    // into at most two parts. So "MemTotal:   2048 kB" gives key "MemTotal" and
                    // value "2048 kB", and a value that contains more colons stays whole.
                    String[] split = Pattern.compile("\\s*:\\s*").split(readLine, 2);
                    // A line without a colon gives one part and is skipped. The key must match
                    // exactly, case included.
                    if (split != null && split.length > 1 && split[0].equals(key)) {
                        value = split[1];
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The reader is closed even after a read failure, and a failing close is only
                // printed.
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return value;
    }

    // Returns {total, available} bytes of external storage.
    public static long[] getDiskSpace() {
        // Both stay 0 when storage is not mounted or any step throws.
        long[] jArr = new long[]{0, 0};
        StatFs statFs;
        try {
            if ("mounted".equals(Environment.getExternalStorageState())) {
                File externalStorageDirectory = PrivacyMethod.getExternalStorageDirectory();
                long blockSize;
                // The long getters exist from API 18. Older releases use the int getters, widened
                // to long before multiplying so the product does not overflow int: 4096-byte
                // blocks times 8,000,000 blocks is 32,768,000,000.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    statFs = new StatFs(externalStorageDirectory.getPath());
                    blockSize = statFs.getBlockSizeLong();
                    long blockCountLong = statFs.getBlockCountLong();
                    long availableBlocksLong = statFs.getAvailableBlocksLong();
                    jArr[0] = blockCountLong * blockSize;
                    jArr[1] = availableBlocksLong * blockSize;
                } else {
                    statFs = new StatFs(externalStorageDirectory.getPath());
                    blockSize = (long) statFs.getBlockSize();
                    long blockCount = (long) statFs.getBlockCount();
                    long availableBlocks = (long) statFs.getAvailableBlocks();
                    jArr[0] = blockCount * blockSize;
                    jArr[1] = availableBlocks * blockSize;
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return jArr;
    }

    /**
     * Reads MemTotal from /proc/meminfo and converts it to bytes by its unit suffix. Returns 0
     * when the line is missing or reading fails, and -1 when the value has no KB, MB or GB suffix.
     * synchronized makes concurrent callers take turns on the class lock.
     */
    public static synchronized long getTotalMemory() {
        long totalMemory = 0;
        try {
            String value = readValue(new File("/proc/meminfo"), "MemTotal");
            if (!TextUtils.isEmpty(value)) {
                // Upper-casing lets the kernel's "kB" match "KB", and Locale.US keeps the result
                // from depending on the default locale.
                String upperValue = value.toUpperCase(Locale.US);
                if (upperValue.endsWith("KB")) {
                    totalMemory = parseSize(upperValue, "KB", 1024);
                } else if (upperValue.endsWith("MB")) {
                    totalMemory = parseSize(upperValue, "MB", 1048576);
                } else if (upperValue.endsWith("GB")) {
                    totalMemory = parseSize(upperValue, "GB", 1073741824);
                } else {
                    totalMemory = -1;
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
            Logger.error("getTotalMemory error=" + th.getMessage());
        }
        return totalMemory;
    }

    /**
     * Returns null for a null context, a missing telephony service, missing READ_PHONE_STATE, or
     * an exception from the device id call.
     */
    public static String getImei(Context context) {
        if (context == null) {
            return null;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            Logger.error("getIMEI tm null, fuck!");
            return null;
        } else if (PermissionUtils.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
            try {
                return PrivacyMethod.getDeviceId(telephonyManager);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            Logger.error("getIMEI without permission!");
            return null;
        }
    }

    /**
     * context must be non-null. Returns null when the package manager or package info is missing
     * or the lookup throws; otherwise buildAppInfo builds the result.
     */
    public static AppInfo getAppInfo(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            Logger.error("getAppInfo pm null, fuck!");
            return null;
        }
        PackageInfo packageInfo;
        try {
            packageInfo = PrivacyMethod.getPackageInfo(packageManager, context.getPackageName(), 16384);
        } catch (Throwable th) {
            th.printStackTrace();
            packageInfo = null;
        }
        if (packageInfo != null) {
            return buildAppInfo(context, packageInfo, packageManager);
        }
        Logger.error("getAppInfo pi null!");
        return null;
    }

    /**
     * Reads the "android_id" value through PrivacyMethod from the context's content resolver. Any
     * Throwable is logged and gives null.
     */
    public static String getAndroidId(Context context) {
        String string;
        try {
            string = PrivacyMethod.getString(context.getContentResolver(), "android_id");
        } catch (Throwable th) {
            th.printStackTrace();
            Logger.error("get android id error, e=" + th.getMessage());
            string = null;
        }
        return string;
    }

    /**
     * context must be non-null. Returns null when the wifi service, the package manager,
     * ACCESS_WIFI_STATE or the connection info is missing.
     */
    public static String getMacAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return null;
        }
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        if (packageManager == null) {
            Logger.error("getActiveMacAddress pm null, fuck!");
            return null;
        } else if (packageManager.checkPermission("android.permission.ACCESS_WIFI_STATE", context.getApplicationContext().getPackageName()) != PackageManager.PERMISSION_GRANTED) {
            Logger.error("getActiveMacAddress without permission!");
            return null;
        } else {
            // A Throwable from either PrivacyMethod call is logged and also leads to null.
            try {
                WifiInfo connectionInfo = PrivacyMethod.getConnectionInfo(wifiManager);
                if (connectionInfo != null) {
                    return PrivacyMethod.getMacAddress(connectionInfo);
                }
            } catch (Throwable th) {
                th.printStackTrace();
                Logger.error("getActiveMacAddress error, e=" + th.getMessage());
            }
            return null;
        }
    }
}
