/*
 * Lists the playback states that the controller and its message handler track.
 */
package com.videogo.playbackcomponent.ui.core

enum class YsPlaybackStatus {
    STOP,
    PLAY,
    PLAYING,
    PAUSE,
    ENCRY,
    FINISHED;

}
