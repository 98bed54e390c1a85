/*
 * Runs one file upload. It first looks up a cached upload URL and UploadInfo for the file path,
 * then builds an HttpRequest from the UploadInfo and object key, guesses a MIME type from the file
 * extension and hands everything to UploadStarter. The returned UploadHandle is kept so cancel can
 * stop the transfer. Engine events go to an UploadTaskCallback that holds the same manager, path,
 * info, token and TransferCallback.
 */
package com.netease.nimlib.nos.upload;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.netease.nimlib.NimContext;
import com.netease.nimlib.nos.core.upload.model.HttpRequest;
import com.netease.nimlib.nos.core.upload.model.UploadInfo;
import com.netease.nimlib.nos.core.upload.task.UploadHandle;
import com.netease.nimlib.nos.core.upload.task.UploadStarter;
import com.netease.nimlib.util.HashUtils;

import java.io.File;

public final class UploadTask implements Runnable {

    public UploadHandle handle;
    public UploadInfo info;
    public final UploadManager manager;
    public String filePath;
    public String objectKey;
    public Object attachment;
    public TransferCallback callback;
    public String token;

    public UploadTask(UploadManager manager, String filePath, String objectKey, Object attachment, String token, TransferCallback callback) {
        this.manager = manager;
        this.filePath = filePath;
        this.objectKey = objectKey;
        this.attachment = attachment;
        this.callback = callback;
        this.token = token;
    }

    // 静态访问方法，供外部读写任务状态
    public static UploadInfo setInfo(UploadTask task, UploadInfo info) {
        task.info = info;
        return info;
    }

    public static String getToken(UploadTask task) {
        return task.token;
    }

    public static UploadInfo getInfo(UploadTask task) {
        return task.info;
    }

    public static TransferCallback getCallback(UploadTask task) {
        return task.callback;
    }

    /**
     * Does nothing until run has stored a handle, and also does nothing when UploadStarter threw.
     */
    public final void cancel() {
        if (handle != null) handle.cancel();
    }

    @Override
    public final void run() {
        // Cached info replaces the current info only when a non-empty cached URL also exists;
        // otherwise info must already be set (for example via setInfo) before run, since it is
        // dereferenced right after.
        String urlCache = UploadCache.getCachedUrl(filePath);
        if (!TextUtils.isEmpty(urlCache)) {
            UploadInfo cachedUploadInfo = UploadCache.getUploadInfo(filePath);
            if (cachedUploadInfo != null) {
                info = cachedUploadInfo;
            }
        }
        // 生成上传的请求
        HttpRequest request = new HttpRequest(info.getUploadUrl(), info.getBucket(), info.getObjectKey(), objectKey);
        // 根据文件扩展名推断 MIME 类型
        String path = filePath;
        String mimeType = "";
        if (!TextUtils.isEmpty(path)) {
            // The extension is taken from the lowercased path; MimeTypeMap returns null for an
            // unknown extension, so mimeType ends up as "" when there is no extension, or null
            // when it is not recognised.
            String extension = HashUtils.getExtension(path.toLowerCase());
            if (!TextUtils.isEmpty(extension)) {
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            }
        }
        request.setMimeType(mimeType);
        try {
            handle = UploadStarter.start(NimContext.getContext(), new File(filePath), attachment, urlCache, request, new UploadTaskCallback(manager, filePath, info, token, callback));
        } catch (Exception e) {
            if (callback != null) {
                StringBuilder msg = new StringBuilder();
                msg.append("exception: ");
                msg.append(e.getMessage());
                callback.onFailure(1000);
            }
        }
    }
}
