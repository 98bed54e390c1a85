/*
 * Computes SHA-256 digests and renders them as uppercase hexadecimal text. The string form hashes
 * the message's bytes, then passes the 32-byte result to toHex, which emits two characters per
 * byte through appendHex.
 */
package com.hikvision.ezviz.pub.encrypt;

import android.text.TextUtils;

import com.hikvision.ezviz.pub.utils.LogUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SHA256 {
    public static final String HEX = "0123456789ABCDEF";
    public static final String TAG = "SHA256";

    public static String digest(String message) {
        // Null or empty input is returned unchanged rather than hashed.
        if (TextUtils.isEmpty(message)) {
            return message;
        }
        // getBytes uses the platform default charset, so non-ASCII text can hash differently on
        // different devices.
        return toHex(digest(message.getBytes()));
    }

    public static void appendHex(StringBuffer buffer, byte value) {
        // Masking with 15 after the shift removes sign extension: for byte -1, -1>>4 is -1, and
        // -1&15 is 15, giving 'F', so the pair reads FF.
        buffer.append("0123456789ABCDEF".charAt((value >> 4) & 15));
        buffer.append("0123456789ABCDEF".charAt(value & 15));
    }

    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuffer buffer = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            appendHex(buffer, bytes[i]);
        }
        return buffer.toString();
    }

    public static byte[] digest(byte[] source) {
        if (source == null) {
            return null;
        }
        byte[] digestBytes = null;
        try {
            // On success the 32-byte digest is returned; if SHA-256 is unavailable, a warning is
            // logged and null is returned.
            return MessageDigest.getInstance("SHA-256").digest(source);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.w(TAG, e.getLocalizedMessage());
            return digestBytes;
        }
    }
}
