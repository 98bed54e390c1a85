/*
 * Stand-in for Umeng's analytics agent (statistics SDK, not served here). It keeps the settings and
 * the signed-in profile in memory; nothing is collected or sent.
 */
package com.umeng.analytics;

public class MobclickAgent {

    public enum PageMode {
        AUTO,
        MANUAL,
        LEGACY_AUTO,
        LEGACY_MANUAL
    }

    private static volatile boolean catchUncaughtExceptions = true;
    private static volatile PageMode pageMode = PageMode.AUTO;
    private static volatile String profileProvider;
    private static volatile String profileId;

    /**
     * Only the flag is kept here; in Umeng's SDK it decides whether crashes are collected.
     */
    public static void setCatchUncaughtExceptions(boolean enable) {
        catchUncaughtExceptions = enable;
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onProfileSignIn(String puid) {
        onProfileSignIn("_adhoc", puid);
    }

    public static void onProfileSignIn(String provider, String puid) {
        profileProvider = provider;
        profileId = puid;
    }

    public static void onProfileSignOff() {
        profileProvider = null;
        profileId = null;
    }

    public static String getProfileId() {
        return profileId;
    }

    public static String getProfileProvider() {
        return profileProvider;
    }

    public static boolean isCatchUncaughtExceptions() {
        return catchUncaughtExceptions;
    }

    public static PageMode getPageCollectionMode() {
        return pageMode;
    }
}
