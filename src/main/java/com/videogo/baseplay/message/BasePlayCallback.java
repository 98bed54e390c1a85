package com.videogo.baseplay.message;

import androidx.annotation.Nullable;

/**
 * What every player reports to its screen about capture and recording; a screen overrides what
 * it shows.
 */
public abstract class BasePlayCallback {

    public void onCaptureSuccess(@Nullable String picture) {
    }

    public void onCaptureFailed() {
    }

    public void onStartRecordSuccess(@Nullable String filePath) {
    }

    public void onStartRecordFailed(int errorCode) {
    }

    public void onRecordFileAvaliable(@Nullable String recordFile) {
    }

    public void onRecordStop() {
    }
}
