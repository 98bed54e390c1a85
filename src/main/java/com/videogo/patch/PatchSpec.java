package com.videogo.patch;

/**
 * A patch the server offers. patchType 1 is a bsdiff patch from the installed APK (oldApkMd5) to
 * the update APK (newApkMd5) of version patchName; mode 1 turns it off for downloads; userIds,
 * when set, limits it to those users (comma separated). oldApkSource is the installed APK found
 * to match, filled in on this device.
 */
public class PatchSpec {
    public boolean enable;
    public int patchType;
    public int mode;
    public String patchName;
    public String patchVersion;
    public String patchUrl;
    public String patchMd5;
    public long patchSize;
    public String oldApkMd5;
    public String newApkMd5;
    public String userIds;
    public transient String oldApkSource;
}
