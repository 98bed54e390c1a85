package com.videogo.fileplay;

/**
 * Hears how saving a recorded video file as a playable video ended.
 */
public interface OnDownloadVideoListener {

    void onDownloadVideoSuccess();

    void onDownloadVideoFailure();
}
