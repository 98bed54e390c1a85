package com.videogo.player;

/**
 * Stage of a recording's playback: asked to play, playing, paused, stopped, or left for good.
 */
public enum PlayState {
    PLAY_STAGE,
    PLAYING_STAGE,
    PAUSED_STAGE,
    STOP_STAGE,
    EXIT_STAGE
}
