package com.videogo.ezhybridnativesdk.nativemodules.utils;

import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * File helpers for the pages' native calls.
 */
public class FileUtil {

    /** The file's bytes as Base64 text without line breaks. */
    public static String encodeBase64File(String path) throws IOException {
        byte[] bytes = Files.readAllBytes(new File(path).toPath());
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
