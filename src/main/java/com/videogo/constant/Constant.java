package com.videogo.constant;

/**
 * Names shared across modules: launcher aliases, process names and the types of personal-page
 * service entries.
 */
public class Constant {
    /** The launcher aliases (manifest activity-alias names) of the normal and the sale-season icon. */
    public static final String LAUNCHER_ALIAS_DEFAULT = "com.videogo.login.LoadingActivityDefault";
    public static final String LAUNCHER_ALIAS_618 = "com.videogo.login.LoadingActivity618";
    /** The process that serves the car screen. */
    public static final String PROCESS_NAME_AUTOMOBILE = "com.videogo:automobile";
    /** Personal page service entries: cloud storage and phone alarm. */
    public static final String CLOUD = "cloud";
    public static final String TEL = "tel";
}
