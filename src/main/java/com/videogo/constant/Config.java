package com.videogo.constant;

/**
 * Build switches of the app.
 */
public class Config {
    /** Debug logging and performance traces; the application turns it off for release runs. */
    public static boolean LOGGING = true;
    /** The international edition (other sign-in, help and store pages) rather than the domestic one. */
    public static boolean IS_INTL = false;
    /** Set for automated monkey testing: skips sign-in prompts and crash dialogs. */
    public static boolean MONKEY = false;
    /** The in-app feedback entry. */
    public static boolean FEEKBACK = false;
    /** Date pattern that names captured pictures. */
    public static final String DEFAULT_PICTURE_FILE_NAME_PATTERN = "yyyyMMddHHmmssSSS";
}
