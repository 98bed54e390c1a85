package com.videogo.realplay;

/**
 * The player behind a real-play manager, as far as its callers see it: the trace id that ties its
 * logs to one play session.
 */
public interface IMediaPlayer {

    String getTraceId();

    boolean isPlaying();
}
