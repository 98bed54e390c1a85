package com.videogo.player;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one voice clip from a URL at a time; a new clip or {@link #stopPlayVoice} ends the one
 * playing.
 */
public class PlaySoundImpl {

    private MediaPlayer mediaPlayer;
    private String playingUrl;

    /** Starts the clip at {@code url}; false when it cannot be opened. */
    public synchronized boolean playVoiceUrl(String url) {
        stopPlayVoice();
        if (url == null || url.isEmpty()) {
            return false;
        }
        final MediaPlayer player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build());
        player.setOnPreparedListener(MediaPlayer::start);
        player.setOnCompletionListener(mp -> release(mp));
        player.setOnErrorListener((mp, what, extra) -> {
            release(mp);
            return true;
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            player.release();
            return false;
        }
        mediaPlayer = player;
        playingUrl = url;
        return true;
    }

    /** The clip playing, or null. */
    public synchronized String getPlayingUrl() {
        return playingUrl;
    }

    private synchronized void release(MediaPlayer player) {
        if (player == mediaPlayer) {
            mediaPlayer = null;
            playingUrl = null;
        }
        player.release();
    }

    public synchronized void stopPlayVoice() {
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        playingUrl = null;
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException e) {
                // A clip still preparing cannot be stopped; releasing ends it all the same
            }
            player.release();
        }
    }
}
