package com.netease.nimlib.util;

/** File names and hashes of the files the IM moves. */
public class HashUtils {

    /** The extension of the file name without the dot; "" when it has none. */
    public static String getExtension(String path) {
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        return dot > slash && dot < path.length() - 1 ? path.substring(dot + 1) : "";
    }
}
