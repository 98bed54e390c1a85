/*
 * Streams one remote audio URL through a fresh MediaPlayer for each playStream call and relays its
 * events to a single listener along with the caller's tag. Each callback first checks that its
 * player is still the current mediaPlayer, so events from a replaced or stopped player are
 * dropped. stop releases the player and clears the URL and the prepared flag. release also forgets
 * the tag.
 */
package com.videogo.audioplayer;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one audio stream from a URL at a time; the listener hears the stream's progress with the
 * tag given to {@link #playStream}.
 */
public class AudioHTTPPlayer {

    public interface OnAudioPlayListener {
        void onPrepared(Object tag);

        void onCompletion(Object tag);

        void onBufferingUpdate(int percent, Object tag);

        void onError(int what, Object tag);
    }

    private final Context context;
    private final OnAudioPlayListener listener;
    private MediaPlayer mediaPlayer;
    private String musicURL;
    private Object tag;
    /**
     * Set only in the prepared callback; pause and restart depend on it because a MediaPlayer
     * cannot be started or paused before it is prepared.
     */
    private boolean prepared;

    public AudioHTTPPlayer(Context context, OnAudioPlayListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** The URL being played or paused, or null when stopped. */
    public String getMusicURL() {
        return musicURL;
    }

    /** Stops what plays and starts streaming {@code url}; {@code tag} comes back with each event. */
    public void playStream(String url, Object tag) {
        // Releases any earlier player first, so at most one stream plays and its late callbacks
        // fail the identity check below.
        stop();
        this.musicURL = url;
        this.tag = tag;
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build());
        // Playback starts as soon as preparation finishes; there is no separate start call.
        player.setOnPreparedListener(mp -> {
            if (mp != mediaPlayer) {
                return;
            }
            prepared = true;
            mp.start();
            if (listener != null) {
                listener.onPrepared(this.tag);
            }
        });
        player.setOnCompletionListener(mp -> {
            if (mp != mediaPlayer) {
                return;
            }
            // Completion stops and releases the player, then reports with the tag of the stream
            // that finished.
            Object done = this.tag;
            stop();
            if (listener != null) {
                listener.onCompletion(done);
            }
        });
        player.setOnBufferingUpdateListener((mp, percent) -> {
            if (mp == mediaPlayer && listener != null) {
                listener.onBufferingUpdate(percent, this.tag);
            }
        });
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        player.setOnErrorListener((mp, what, extra) -> {
            if (mp != mediaPlayer) {
                return true;
            }
            Object failed = this.tag;
            stop();
            if (listener != null) {
                listener.onError(what, failed);
            }
            return true;
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            Object failed = this.tag;
            stop();
            if (listener != null) {
                listener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, failed);
            }
        }
    }

    public boolean isPlaying() {
        // False while the stream is still preparing, even though a player exists.
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /** Goes on with a paused stream. */
    public void restart() {
        // Does nothing while preparing, after stop, or while already playing.
        if (mediaPlayer != null && prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public void stop() {
        // The field is cleared before the player is stopped, so callbacks arriving from it now
        // fail the identity check.
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        prepared = false;
        musicURL = null;
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException e) {
                // A player that never prepared cannot stop; it is released below all the same
            }
            player.release();
        }
    }

    /**
     * Unlike stop, this also drops the tag; call it when the owner is finished with the player.
     */
    public void release() {
        stop();
        tag = null;
    }
}
