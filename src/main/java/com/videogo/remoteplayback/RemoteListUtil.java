package com.videogo.remoteplayback;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.videogo.device.DeviceInfoEx;
import com.videogo.util.LocalInfo;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Helpers for recording lists: the passwords that open encrypted recordings and their covers
 * (a file's checksum is the double MD5 of its password), cover addresses, and time texts.
 */
public final class RemoteListUtil {

    /** Passwords known to open a device's recordings, by device serial. */
    private static final Map<String, Set<String>> DEVICE_PASSWORDS = new ConcurrentHashMap<>();
    /** Passwords the user typed for cloud videos in this session, by device serial. */
    private static final Map<String, Set<String>> TEMP_PASSWORDS = new ConcurrentHashMap<>();

    private RemoteListUtil() {
    }

    private static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                builder.append(String.format(Locale.US, "%02x", b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether {@code password} opens a file whose checksum is {@code checksum}. */
    public static boolean isPasswordOfChecksum(String password, String checksum) {
        return !TextUtils.isEmpty(password) && !TextUtils.isEmpty(checksum)
                && md5(md5(password)).equalsIgnoreCase(checksum);
    }

    private static String match(Set<String> candidates, String checksum) {
        if (candidates == null) {
            return null;
        }
        for (String password : candidates) {
            if (isPasswordOfChecksum(password, checksum)) {
                return password;
            }
        }
        return null;
    }

    private static Set<String> passwords(Map<String, Set<String>> store, String deviceSerial) {
        return store.computeIfAbsent(deviceSerial, key -> ConcurrentHashMap.newKeySet());
    }

    private static final String PREFERENCES = "remote_list_pic_passwd";

    private static SharedPreferences preferences(Context context) {
        return context == null ? null : context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** Remembers, also across restarts, a password that opens the device's recordings. */
    public static void saveEncryptRemoteListPicPasswd(Context context, String deviceSerial, String password) {
        if (TextUtils.isEmpty(deviceSerial) || TextUtils.isEmpty(password)) {
            return;
        }
        Set<String> set = passwords(DEVICE_PASSWORDS, deviceSerial);
        set.add(password);
        SharedPreferences preferences = preferences(context);
        if (preferences != null) {
            set.addAll(preferences.getStringSet(deviceSerial, new HashSet<String>()));
            preferences.edit().putStringSet(deviceSerial, new HashSet<>(set)).apply();
        }
    }

    /** The known device password that opens the file with this checksum, or null. */
    public static String getEncryptRemoteListPicPasswd(String deviceSerial, String checksum) {
        if (TextUtils.isEmpty(deviceSerial) || TextUtils.isEmpty(checksum)) {
            return null;
        }
        String password = match(DEVICE_PASSWORDS.get(deviceSerial), checksum);
        if (password == null) {
            SharedPreferences preferences = preferences(LocalInfo.getInstance().getContext());
            if (preferences != null) {
                Set<String> saved = preferences.getStringSet(deviceSerial, null);
                if (saved != null) {
                    passwords(DEVICE_PASSWORDS, deviceSerial).addAll(saved);
                    password = match(saved, checksum);
                }
            }
        }
        return password;
    }

    /** As above, trying first the password kept on the device info. */
    public static String getEncryptRemoteListPicPasswd(DeviceInfoEx deviceInfoEx, String checksum) {
        if (deviceInfoEx == null || TextUtils.isEmpty(checksum)) {
            return null;
        }
        if (isPasswordOfChecksum(deviceInfoEx.getPassword(), checksum)) {
            return deviceInfoEx.getPassword();
        }
        return getEncryptRemoteListPicPasswd(deviceInfoEx.getDeviceID(), checksum);
    }

    /** Keeps a password the user typed for a cloud video until clearTempCloudVideoPassword. */
    public static void saveTempCloudVideoPassword(String deviceSerial, String password) {
        if (!TextUtils.isEmpty(deviceSerial) && !TextUtils.isEmpty(password)) {
            passwords(TEMP_PASSWORDS, deviceSerial).add(password);
        }
    }

    /** The typed password that opens the file with this checksum, or null. */
    public static String getTempCloudVideoPassword(String deviceSerial, String checksum) {
        if (TextUtils.isEmpty(deviceSerial) || TextUtils.isEmpty(checksum)) {
            return null;
        }
        return match(TEMP_PASSWORDS.get(deviceSerial), checksum);
    }

    public static void clearTempCloudVideoPassword() {
        TEMP_PASSWORDS.clear();
    }

    /**
     * The address a recording's cover is loaded from: a plain cover as it is; an encrypted one
     * (non-empty checksum) only with the password that opens it, else "" so that no cover shows.
     */
    public static String getCloudListItemPicUrl(String coverUrl, String checksum, String password) {
        if (TextUtils.isEmpty(coverUrl)) {
            return "";
        }
        if (TextUtils.isEmpty(checksum)) {
            return coverUrl;
        }
        return isPasswordOfChecksum(password, checksum) ? coverUrl : "";
    }

    /** A time as the stream SDK takes it, e.g. 2024-05-01T08:30:00. */
    public static String converTime(Calendar time) {
        if (time == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(time.getTimeZone());
        return format.format(time.getTime());
    }

    /** A duration in seconds as shown in lists: 75 gives 01:15, 3725 gives 01:02:05. */
    public static String convToUIDuration(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }
}
