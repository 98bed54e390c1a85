package com.videogo.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex: of text (once or twice over), and of a file's bytes.
 */
public class MD5Util {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            chars[i * 2] = HEX[(bytes[i] >> 4) & 0xF];
            chars[i * 2 + 1] = HEX[bytes[i] & 0xF];
        }
        return new String(chars);
    }

    public static String getMD5String(String text) {
        if (text == null) {
            return null;
        }
        return hex(md5().digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** The MD5 of the text's MD5 (how device passwords are compared). */
    public static String getTwiceMD5String(String text) {
        return getMD5String(getMD5String(text));
    }

    /** A key made from a text (cache file names and the like). */
    public static String md5Crypto(String text) {
        return getMD5String(text == null ? "" : text);
    }

    public static String getFileMD5String(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        MessageDigest digest = md5();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
        } catch (IOException e) {
            LogUtil.warnLog("MD5Util", "cannot read " + file + ": " + e.getMessage());
            return null;
        }
        return hex(digest.digest());
    }
}
