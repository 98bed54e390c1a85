package com.netease.nimlib.nos.core.upload.model;

/** Told how an upload goes: started, bytes sent, done (with the object's path), failed, cancelled. */
public interface UploadEvents {
    void onStart();

    void onProgress(long total, long current);

    void onSuccess(String encodePath);

    void onFailure(HttpResult response);

    void onCancel();
}
