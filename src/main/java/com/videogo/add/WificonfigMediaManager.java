/*
 * Plays voice prompts for Wi-Fi setup, one at a time. Each play call first passes the current
 * player to stopPlayVoice, which stops and releases it on a new thread, and then creates a new
 * player. Files are prepared asynchronously and start in the prepared callback; raw resources
 * start right away.
 */
package com.videogo.add;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.videogo.util.LogUtil;

/**
 * 负责wifi配网过程中的语音播放
 *
 */
public class WificonfigMediaManager {
    public static final String TAG = WificonfigMediaManager.class.getName();
    public MediaPlayer mediaPlayer = new MediaPlayer();

    public WificonfigMediaManager() {
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
    }

    //播放语音播报
    public void playVoiceGuide(String filePathName) {
        // An empty path returns before anything is stopped, so a prompt that is already playing
        // keeps playing.
        if (TextUtils.isEmpty(filePathName)) {
            return;
        }
        stopPlayVoice();
        try {
            // setDataSource is valid only on an idle player, so each prompt gets a new player.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(mp -> mp.start());
            mediaPlayer.setDataSource(filePathName);
            mediaPlayer.prepareAsync();
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.debugLog(TAG, "播放器设置声音失败：" + e.getMessage());
        }
    }

    public void playVoiceLocal(Context context,int rawid) {
        stopPlayVoice();
        // MediaPlayer.create returns a player that is already prepared, so start can follow
        // directly; if it returns null, the next call fails and the catch logs it.
        mediaPlayer = MediaPlayer.create(context,rawid);
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(false);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                }
            });
            mediaPlayer.start();
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.debugLog(TAG, "播放器设置声音失败：" + e.getMessage());
        }
    }

    public void stopPlayVoice() {
        // capture the current player so a player created afterwards is not released
        final MediaPlayer player = mediaPlayer;
        // Stop and release run on a separate thread, so the caller does not wait for them.
        new Thread(() -> {
            if (player != null) {
                try {
                    if (player.isPlaying()) {
                        player.stop();
                    }
                    player.release();
                } catch (Throwable e) {
                    LogUtil.errorLog(TAG, "播放器设置声音失败：", e);
                }
            }
        }).start();
    }
}
