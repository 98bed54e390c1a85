/*
 * Lifecycle and prompt states that a playback session can report.
 */
package com.videogo.playbackcomponent.data

enum class PlaybackStatus {
    PlaybackNone, PlaybackStart, PlaybackSuccess, PlaybackFailed,
    PlaybackStop, PlaybackPause, PlaybackFinish, PlaybackPassword, PlaybackTips
}
