package com.videogo.util;

/** The password form a device expects at a LAN login: the 16-character MD5 (the middle of the 32). */
public class AddMD5Util {
    public static String encrypt16(String text) {
        String md5 = MD5Util.getMD5String(text == null ? "" : text);
        return md5.length() == 32 ? md5.substring(8, 24) : md5;
    }
}
