package com.videogo.util;

import android.content.Context;
import android.text.TextUtils;

import com.videogo.security.SecuritySpace;

/**
 * The passwords (verification codes) of the user's devices, kept encrypted in the user's security
 * spaces: "<user>_devinfo" for devices whose password is their verification code (mode 0),
 * "<user>_devinfosafemode" for devices with a changeable safe password (mode 1); LAN device
 * passwords in "lan_device_space". Signing out clears the user's spaces.
 */
public class DevPwdUtil {
    public static final String LAN_DEVICE_SPACE = "lan_device_space";

    private static String seed() {
        return EncryptUtils.SHA256.digest(GlobalVariable.USER_ID.get() + GlobalVariable.APP_UUID.get());
    }

    private static SecuritySpace space(Context context, int mode) {
        String user = LocalInfo.getInstance().getGlobalUserName();
        return SecuritySpace.getInstance(context, user + (mode == 1 ? "_devinfosafemode" : "_devinfo"));
    }

    /** The saved password of a device, for the device's password mode; null when none. */
    public static String getPwd(Context context, String deviceSerial, int mode) {
        if (TextUtils.isEmpty(deviceSerial)) {
            return null;
        }
        return EncryptUtils.AES.decrypt(seed(), space(context, mode).getString(deviceSerial));
    }

    public static void savePwd(Context context, String deviceSerial, String password) {
        savePwd(context, deviceSerial, password, 0);
    }

    /** Saves (or, with an empty password, forgets) a device's password for its password mode. */
    public static void savePwd(Context context, String deviceSerial, String password, int mode) {
        if (TextUtils.isEmpty(deviceSerial)) {
            return;
        }
        space(context, mode).putString(deviceSerial,
                TextUtils.isEmpty(password) ? null : EncryptUtils.AES.encrypt(seed(), password));
    }

    public static void saveLanDevicePassword(String deviceSerial, String password) {
        SecuritySpace.getInstance(LocalInfo.getInstance().getContext(), LAN_DEVICE_SPACE)
                .putString(deviceSerial, EncryptUtils.AES.encrypt(seed(), password));
    }

    public static void removeLanDevicePassword(String deviceSerial) {
        SecuritySpace.getInstance(LocalInfo.getInstance().getContext(), LAN_DEVICE_SPACE).remove(deviceSerial);
    }
}
