/*
 * Plays an alarm notification as a sound or a vibration, chosen by the device ringer mode and a
 * notice voice mode. Mode 2 picks a bundled sound by alarm type, mode 3 plays a URI stored in
 * LocalInfo, and any other mode plays the system notification tone. One MediaPlayer and one
 * Vibrator are kept in static fields and shared by every call. Each play releases or cancels the
 * previous one before starting, and stop() cancels and clears both.
 */
package com.videogo.pushui.androidpn;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

import com.videogo.alarm.AlarmType;
import com.videogo.pushui.R;
import com.videogo.util.LocalInfo;

public class NoticeVoiceUtil {
    public static MediaPlayer mediaPlayer;
    public static Vibrator vibrator;

    /**
     * Maps an alarm type id to a raw sound. Urgent button gives help; door, move magnetometer and
     * body give burst; smoke gives smokealarm; any other id falls back to notice_strong.
     */
    public static int getNoticeId(int alarmType) {
        int id = R.raw.notice_strong;

        if (alarmType == AlarmType.URGENT_BUTTON_ALARM.getId()) {
            id = R.raw.help;
        } else if (alarmType == AlarmType.DOOR_ALARM.getId() ||
                alarmType == AlarmType.MOVE_MAGNETOMETER_ALARM.getId() ||
                alarmType == AlarmType.BODY_ALARM.getId()) {
            id = R.raw.burst;
        } else if (alarmType == AlarmType.SMOKE_ALARM.getId()) {
            id = R.raw.smokealarm;
        }

        return id;
    }
    public static synchronized void play(Context context, int alarmType, int noticeVoiceMode) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int mode = audioManager.getRingerMode();
        // In silent mode nothing is played, and any sound or vibration already running is left as
        // it is.
        if (mode == AudioManager.RINGER_MODE_SILENT) {
            return;
        }
        if (mode == AudioManager.RINGER_MODE_VIBRATE) {
            if (null == vibrator) {
                vibrator = (Vibrator) context
                        .getSystemService(Context.VIBRATOR_SERVICE);
            } else {
                // Cancelling the earlier pattern keeps two vibrations from overlapping.
                vibrator.cancel();
            }
            if (noticeVoiceMode == 2) {
                long[] pattern = new long[]{200, 1000, 200, 1000, 200, 1000};   // OFF/ON/OFF/ON...
                // A repeat index of -1 plays the pattern once. Mode 2 gives three one-second
                // pulses, and every other mode gives one.
                vibrator.vibrate(pattern, -1);
            } else {
                long[] pattern = new long[]{200, 1000};   // OFF/ON
                vibrator.vibrate(pattern, -1);
            }
        } else {
            if (mediaPlayer != null) {
                // The released player is replaced below and never reused.
                mediaPlayer.release();
            }

            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                if (noticeVoiceMode == 2) {
                    AssetFileDescriptor assetFileDescriptor = context.getResources()
                            .openRawResourceFd(getNoticeId(alarmType));
                    mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(),
                            assetFileDescriptor.getLength());
                    // The descriptor can be closed once setDataSource has taken its file
                    // descriptor.
                    assetFileDescriptor.close();
                } else if (noticeVoiceMode == 3) {
                    mediaPlayer.setDataSource(context, Uri.parse(LocalInfo.getInstance().getCustomerNoticeVoiceURI()));
                } else {
                    mediaPlayer.setDataSource(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                }

                // prepare() blocks the calling thread until the source has loaded.
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (Exception e) {
                // A failure is only logged, and the new player stays in the field until the next
                // play or stop.
                e.printStackTrace();
            }
        }
    }

    public static synchronized void stop() {
        if (vibrator != null) {
            vibrator.cancel();
            // Clearing the field makes the next vibrate-mode play fetch the service again.
            vibrator = null;
        }

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }

        mediaPlayer = null;
    }

    public static void play(Context context, int noticeVoiceMode) {
        // Passes alarm type 0, so in mode 2 the sound is whatever getNoticeId maps 0 to.
        play(context, 0, noticeVoiceMode);
    }

    /**
     * Unlike the other overloads, this ignores the ringer mode.
     */
    public static synchronized void play(Context context, String voice) {
        // Uses the same release-and-replace steps as the ringer-aware path, with voice parsed as a
        // URI.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
            mediaPlayer.setDataSource(context, Uri.parse(voice));
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
