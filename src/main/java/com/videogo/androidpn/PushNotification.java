/*
 * Builds and posts a status bar notification for a push payload. notifyNotification picks the
 * text, sub-text, sound and click behaviour from the payload's notification type and the alarm
 * record. It wraps the whole payload into a broadcast for NotificationClickReceiver and passes the
 * builder to showNotification, which registers the channel on Android 8.0 and later and posts the
 * notification. Types 3, 4, 10, 11, 14 and 22 take a separate branch with one-shot click intents
 * and default alerts.
 */
package com.videogo.androidpn;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.videogo.R;
import com.videogo.alarm.AlarmLogInfoEx;
import com.videogo.message.MessageUtils;
import com.videogo.pushui.androidpn.NoticeVoiceUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.NotificationUtils;

/**
 * 推送通知栏展示
 */
public class PushNotification {


    public static void showNotification(Context context, NotificationCompat.Builder notificationBuilder, Uri smallNoticeUri, int id) {
        final String CHANNEL_ID = "com.oblatix.enjoylife";
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // On Android 8.0 and later the channel with the fixed ID and the chosen sound is
            // registered and tied to the builder before posting; older versions post without a
            // channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel =
                        NotificationUtils.createPushNotificationChannel(context, CHANNEL_ID, context.getString(R.string.app_name), smallNoticeUri);
                notificationManager.createNotificationChannel(notificationChannel);
                notificationBuilder.setChannelId(CHANNEL_ID);
            }
            // Posting again with the same id replaces the earlier notification.
            notificationManager.notify(id, notificationBuilder.build());
        }
    }

    /**
     * Notifies the user of events with a {@link Notification}.
     */
    public static void notifyNotification(Context context, Intent payloadData, AlarmLogInfoEx logInfoEx) {
        if (payloadData == null) {
            return;
        }
        int notification_type = payloadData.getIntExtra("NOTIFICATION_TYPE", 0);
        String notification_msg = payloadData.getStringExtra("NOTIFICATION_MESSAGE");
        String fromWhere = "";
        // Analysis data takes precedence over the alarm name: it replaces the message with the
        // cat-eye title and sets the matching sub-text, while an alarm name only sets the
        // sub-text.
        if (logInfoEx != null && logInfoEx.getAlarmMessage() != null && logInfoEx.getAlarmMessage().getAnalysisData() != null) {
            notification_msg = MessageUtils.getCatEyeTitle(context, logInfoEx.getAlarmMessage().getAnalysisData());
            fromWhere = context.getString(R.string.from_cat_eye);
        } else if (logInfoEx != null && logInfoEx.getAlarmMessage() != null && !TextUtils.isEmpty(logInfoEx.getAlarmMessage().getAlarmName())) {
            fromWhere = context.getString(R.string.from_alarm_name, logInfoEx.getAlarmMessage().getAlarmName());
        }


        NotificationCompat.Builder notificationBuilder = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder = new NotificationCompat.Builder(context, "com.oblatix.enjoylife");
        } else {
            notificationBuilder = new NotificationCompat.Builder(context);
        }
        notificationBuilder.setSmallIcon(R.drawable.push_small);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.videogo_icon));
        notificationBuilder.setContentTitle(context.getString(R.string.app_name));
        notificationBuilder.setOngoing(false);
        notificationBuilder.setAutoCancel(true);

        Uri smallNoticeUri = Settings.System.DEFAULT_NOTIFICATION_URI;

        // Uptime in milliseconds cast to int serves as both notification id and request code, so
        // taps on different notifications normally get separate PendingIntents; past 2,147,483,647
        // ms the cast wraps, e.g. 2,147,483,648 becomes -2,147,483,648.
        int notificationId = (int) SystemClock.uptimeMillis();
        // 播放通知音
        if (4 != notification_type && 3 != notification_type && 14 != notification_type
                && 10 != notification_type && 11 != notification_type && 22 != notification_type) {
            Intent clickIntent = new Intent(context, NotificationClickReceiver.class);
            // The entire payload travels as one serialized string that NotificationClickReceiver
            // turns back into the intent it launches.
            clickIntent.putExtra("URI", payloadData.toUri(0));
            // FLAG_UPDATE_CURRENT replaces the extras of a matching PendingIntent with this
            // payload.
            PendingIntent contentIntent = PendingIntent.getBroadcast(context, notificationId, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            notificationBuilder.setContentText((notification_msg != null) ? notification_msg : "");
            if (!TextUtils.isEmpty(fromWhere)) {
                notificationBuilder.setSubText(fromWhere);
            }
            notificationBuilder.setContentIntent(contentIntent);
            // Custom sounds apply only to type 1: voice mode 2 uses a packaged sound chosen by the
            // payload's alarm type, mode 3 uses the user's stored URI, and both paths skip
            // setDefaults.
            if (1 == notification_type && LocalInfo.getInstance() != null
                    && LocalInfo.getInstance().getNoticeVoiceMode() == 2) {
                smallNoticeUri = Uri.parse("android.resource://com.oblatix.enjoylife/" + NoticeVoiceUtil.getNoticeId(payloadData.getIntExtra("ALARM_TYPE", 0)));
                notificationBuilder.setSound(smallNoticeUri);
            } else if (1 == notification_type && LocalInfo.getInstance() != null
                    && LocalInfo.getInstance().getNoticeVoiceMode() == 3) {
                smallNoticeUri = Uri.parse(LocalInfo.getInstance().getCustomerNoticeVoiceURI());
                notificationBuilder.setSound(smallNoticeUri);
            } else {
                notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
            }
            // smallNoticeUri stays the system default unless a custom sound was chosen above, and
            // it is also handed to the channel.
            showNotification(context, notificationBuilder, smallNoticeUri, notificationId);
        } else {

            Intent clickIntent = new Intent(context, NotificationClickReceiver.class);
            clickIntent.putExtra("URI", payloadData.toUri(0));
            // FLAG_ONE_SHOT lets this PendingIntent fire only once.
            PendingIntent contentIntent = PendingIntent.getBroadcast(context, notificationId, clickIntent,
                    PendingIntent.FLAG_ONE_SHOT);

            // Type 11 uses logInfoEx and its alarm message without a null check, so callers must
            // supply both; alarm types 2 to 4 format the record's log info into the text, and
            // other alarm types leave it empty.
            if(11 == notification_type) {
                switch (logInfoEx.getAlarmMessage().getAlarmType()) {
                    case 1:
                        notificationBuilder.setContentText("");
                        break;
                    case 2:
                        notificationBuilder.setContentText(context.getString(R.string.square_video_start_notify_content, logInfoEx.getLogInfo()));
                        break;
                    case 3:
                        notificationBuilder.setContentText(context.getString(R.string.square_video_force_offline_content, logInfoEx.getLogInfo()));
                        break;
                    case 4:
                        notificationBuilder.setContentText(context.getString(R.string.square_video_unpass_content, logInfoEx.getLogInfo()));
                        break;
                    default:
                        notificationBuilder.setContentText("");
                        break;
                }
            } else {
                notificationBuilder.setContentText((notification_msg != null) ? notification_msg : "");
            }
            notificationBuilder.setContentIntent(contentIntent);
            // This branch uses only default alerts, so smallNoticeUri remains the system default
            // sound.
            notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
            // Notification close listener
            if (14 == notification_type) {
                // Type 14 also broadcasts the delete action when the user dismisses the
                // notification, using request code 0.
                PendingIntent deletePendingIntent = PendingIntent.getBroadcast(context, 0,
                        new Intent("com.oblatix.enjoylife.androidpn.NOTIFICATION_DELETE_ACTION"), PendingIntent.FLAG_ONE_SHOT);
                notificationBuilder.setDeleteIntent(deletePendingIntent);
            }
            showNotification(context, notificationBuilder, smallNoticeUri, notificationId);
        }

    }

}
