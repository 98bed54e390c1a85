/*
 * A ContextWrapper that registers its own notification channel when constructed and builds
 * notifications for that channel. Both NotificationChannel and the Builder constructor that takes
 * a channel id need API 26, so a NotificationUtils may only be created on Android O or later.
 */
package com.videogo.bluetooth;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

/**
 * Builds the notifications of the band's background location (cycling), on a channel of their own.
 * Channels need Android O or later.
 */
@TargetApi(Build.VERSION_CODES.O)
public class NotificationUtils extends ContextWrapper {
    public static final String ANDROID_CHANNEL_ID = "handring_location";
    public static final String ANDROID_CHANNEL_NAME = "handring location";

    public NotificationUtils(Context base) {
        super(base);
        // Registering an id that already exists does not add a second channel, so the wrapper can
        // be built repeatedly. Low importance means these notifications make no sound.
        NotificationChannel channel = new NotificationChannel(ANDROID_CHANNEL_ID, ANDROID_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_LOW);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);
    }

    public Notification.Builder getAndroidChannelNotification(String title, String body) {
        // The builder is returned unbuilt so callers can add more before build(). The small icon
        // is the app's own icon, and auto-cancel dismisses the notification when it is tapped.
        return new Notification.Builder(getApplicationContext(), ANDROID_CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(getApplicationInfo().icon)
                .setAutoCancel(true);
    }
}
