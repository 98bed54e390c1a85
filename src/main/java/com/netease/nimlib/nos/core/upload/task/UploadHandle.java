package com.netease.nimlib.nos.core.upload.task;

/** A running upload, which can be cancelled. */
public interface UploadHandle {
    void cancel();
}
