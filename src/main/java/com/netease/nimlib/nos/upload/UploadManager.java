package com.netease.nimlib.nos.upload;

import com.netease.nimlib.nos.core.upload.model.UploadInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the file uploads, one task each, and keeps the upload tokens still in use; a token the
 * server refused (403) is dropped so the next upload asks for a new one.
 */
public final class UploadManager {
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, UploadTask> tasks = new ConcurrentHashMap<>();
    private final Map<String, Boolean> refusedTokens = new ConcurrentHashMap<>();

    UploadManager(byte unused) {
    }

    public static UploadManager getInstance() {
        return UploadManagerHolder.getInstance();
    }

    /** Uploads the file to the place the info names; the callback hears how it goes. */
    public UploadTask upload(String filePath, String objectKey, Object attachment, String token, UploadInfo info,
            TransferCallback callback) {
        UploadTask task = new UploadTask(this, filePath, objectKey, attachment, token, callback);
        UploadTask.setInfo(task, info);
        tasks.put(filePath, task);
        executor.execute(task);
        return task;
    }

    public void cancel(String filePath) {
        UploadTask task = tasks.remove(filePath);
        if (task != null) {
            task.cancel();
        }
    }

    public boolean isTokenRefused(String token) {
        return token != null && refusedTokens.containsKey(token);
    }

    public static void refreshToken(UploadManager manager, String token) {
        if (token != null) {
            manager.refusedTokens.put(token, Boolean.TRUE);
        }
    }
}
