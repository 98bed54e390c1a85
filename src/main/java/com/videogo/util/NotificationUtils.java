package com.videogo.util;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

/**
 * Notification channels (Android O and later): the push channel, and the quiet channel of the
 * notification a foreground service must show.
 */
@TargetApi(Build.VERSION_CODES.O)
public class NotificationUtils {
    public static final String SERVICE_CHANNEL_ID = "background_service";

    /** A channel for push messages that plays the given sound (none when null); the caller registers it. */
    public static NotificationChannel createPushNotificationChannel(Context context, String channelId, String name, Uri sound) {
        NotificationChannel channel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH);
        channel.enableVibration(true);
        if (sound != null) {
            channel.setSound(sound, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
        }
        return channel;
    }

    /** The notification of a service running in the foreground, on a low-importance channel. */
    public static Notification getServiceNotification(Service service) {
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(SERVICE_CHANNEL_ID, service.getApplicationInfo().loadLabel(
                service.getPackageManager()), NotificationManager.IMPORTANCE_LOW));
        return new Notification.Builder(service, SERVICE_CHANNEL_ID)
                .setContentTitle(service.getApplicationInfo().loadLabel(service.getPackageManager()))
                .setSmallIcon(service.getApplicationInfo().icon)
                .build();
    }
}
