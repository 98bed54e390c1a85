/*
 * Receives playback events: starting, succeeding, pausing, resuming, finishing and stopping play,
 * searching device and cloud files, recording, capturing, changing speed or rate, and seeking in
 * the cloud. Every method has an empty body, so a subclass overrides only the events it needs and
 * the rest are silently ignored.
 */
package com.videogo.playback.ui.core;

import com.videogo.remoteplayback.PlaybackSpeedEnum;

import java.util.Calendar;

/**
 * Declared abstract even though no method is abstract, so it can only be used through a subclass.
 */
public abstract class PlaybackCallback {
    public void onPlaySuccess(float playRatio) {
    }

    public void onPlayFailed(int errorCode) {
    }

    public void onPlayFinish(Calendar calendar) {
    }

    public void onPasswordError() {
    }

    public void onPauseSuccess() {
    }

    public void onResumeSuccess() {
    }

    public void onSearchNoFile() {
    }

    public void onSearchFileSuccess() {
    }

    public void onSearchFileFail() {
    }

    public void onSearchDeviceFileFinish(long time) {
    }

    public void onSearchCloudFileFinish(long time) {
    }

    public void onStartRecordSuccess(String filePath) {
    }

    public void onRecordStop() {
    }

    public void onStartRecordFailed(int errorCode) {
    }

    public void doPlaybackSpeedSuccess(PlaybackSpeedEnum playbackSpeedEnum) {
    }

    public void doPlaybackSpeedFailed(int errorCode) {
    }

    public void onPlayStart(int errorCode) {
    }

    public void onPlayStop() {
    }

    public void onCaptureSuccess(String filePath) {
    }

    public void onCaptureFailed() {
    }

    public void onRecordFileAvailable(String filePath) {
    }

    public void onChangPlayRateFail() {
    }

    public void onPlayRatioChanged(float playRatio) {
    }

    public void onSeekCloudSuccess() {
    }

}
