/*
 * Holds one UploadManager created when the class loads; getInstance returns that object.
 */
package com.netease.nimlib.nos.upload;

public final class UploadManagerHolder {

    public static UploadManager instance = new UploadManager((byte) 0);

    public static UploadManager getInstance() {
        return instance;
    }
}
