package com.netease.nimlib.nos.core.upload.engine;

/** How uploads reach the server. */
public class UploadEngine {
    /** Download addresses use https when set. */
    public static boolean useHttps = true;
}
