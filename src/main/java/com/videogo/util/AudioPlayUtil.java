package com.videogo.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.videogo.R;

/**
 * The short sounds of the player: the shutter on a capture, the tick on starting and stopping a
 * recording. One instance for the application; the sounds are loaded once.
 */
public class AudioPlayUtil {
    public static final int CAPTURE_SOUND = 1;
    public static final int RECORD_SOUND = 2;

    private static AudioPlayUtil sInstance;

    private final SoundPool soundPool;
    private final int captureSound;
    private final int recordSound;
    private int playingStream;

    private AudioPlayUtil(Context context) {
        soundPool = new SoundPool.Builder().setMaxStreams(2)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).build())
                .build();
        captureSound = soundPool.load(context, R.raw.burst, 1);
        recordSound = soundPool.load(context, R.raw.notice_strong, 1);
    }

    public static synchronized AudioPlayUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AudioPlayUtil(context.getApplicationContext());
        }
        return sInstance;
    }

    /** Plays CAPTURE_SOUND or RECORD_SOUND; any other type plays nothing. */
    public void playAudioFile(int type) {
        int sound = type == CAPTURE_SOUND ? captureSound : type == RECORD_SOUND ? recordSound : 0;
        if (sound != 0) {
            playingStream = soundPool.play(sound, 1f, 1f, 1, 0, 1f);
        }
    }

    public void stopAudioPlay() {
        if (playingStream != 0) {
            soundPool.stop(playingStream);
            playingStream = 0;
        }
    }
}
