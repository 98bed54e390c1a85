package com.videogo.add;

import android.content.Context;
import android.text.TextUtils;

import com.videogo.util.LogUtil;

import java.nio.charset.Charset;

/** The bytes a device is sent as the router's password when it is configured by sound wave. */
public class WifiConfigHelper {

    private static final String TAG = "WifiConfigHelper";

    /**
     * The password in the encoding the router uses for its name: when the SSID only reads right as
     * GBK (a Chinese router name), the password is sent as GBK too, otherwise as UTF-8. No password
     * gives no bytes.
     */
    public static byte[] getWifiConfigPassword(Context context, String ssid, String password) {
        if (TextUtils.isEmpty(password)) {
            return new byte[0];
        }
        Charset charset = Charset.forName("UTF-8");
        if (!TextUtils.isEmpty(ssid) && !isUtf8Readable(ssid)) {
            charset = Charset.forName("GBK");
        }
        LogUtil.debugLog(TAG, "password charset:" + charset.name());
        return password.getBytes(charset);
    }

    private static boolean isUtf8Readable(String text) {
        return text.indexOf('\uFFFD') < 0;
    }
}
