package com.netease.nimlib.sdk;

/** How message notifications show: the page a tap opens, folding, the LED, the badge. */
public class StatusBarNotificationConfig {
    public Class<? extends android.app.Activity> notificationEntrance;
    public boolean notificationFolded;
    public int ledARGB;
    public int ledOnMs;
    public int ledOffMs;
    public boolean showBadge;
}
