package com.netease.nimlib.nos.upload;

/** Told how a file transfer goes: its address once known, bytes moved, failure code, cancel. */
public interface TransferCallback {
    void onSuccess(String url);

    void onProgress(long total, long current);

    void onFailure(int code);

    void onCancel();
}
