/*
 * Turns upload engine events into TransferCallback calls and keeps the resume cache in UploadCache
 * in step with them. onSuccess(encodePath) stores the upload URL and UploadInfo under the file
 * path, which UploadTask.run reads back to resume. onStart clears both entries and reports the
 * final download URL through TransferCallback.onSuccess. On failure, a 403 refreshes the token and
 * drops the cache, while other codes go to UploadMonitor.
 */
package com.netease.nimlib.nos.upload;

import android.text.TextUtils;

import com.netease.nimlib.NimContext;
import com.netease.nimlib.config.NosConfig;
import com.netease.nimlib.nos.core.common.UrlParamsHelper;
import com.netease.nimlib.nos.core.upload.engine.UploadEngine;
import com.netease.nimlib.nos.core.upload.model.HttpResult;
import com.netease.nimlib.nos.core.upload.model.UploadEvents;
import com.netease.nimlib.nos.core.upload.model.UploadInfo;
import com.netease.nimlib.nos.core.upload.monitor.UploadMonitor;
import com.netease.nimlib.nos.core.util.UrlChecker;

import java.net.URLDecoder;

public final class UploadTaskCallback implements UploadEvents {

    public final UploadManager manager;
    public TransferCallback callback;
    public String filePath;
    public UploadInfo uploadInfo;
    public String token;

    public UploadTaskCallback(UploadManager manager, String filePath, UploadInfo uploadInfo, String token, TransferCallback callback) {
        this.manager = manager;
        this.filePath = filePath;
        this.uploadInfo = uploadInfo;
        this.callback = callback;
        this.token = token;
    }

    /**
     * Cache entries are removed even when no TransferCallback is set; the URL is built only when
     * there is one.
     */
    @Override
    public final void onStart() {
        // 删除缓存的 URL
        UploadCache.removeCachedUrl(filePath);
        UploadCache.removeUploadInfo(filePath);
        if (callback != null) {
            UploadInfo uploadInfo = this.uploadInfo;
            final boolean isHttps = UploadEngine.useHttps;
            String url = uploadInfo.getUrl();
            if (!TextUtils.isEmpty(url)) {
                // The flag passed to build is true when the URL has no query string yet; in this
                // branch build runs whatever the ttl is, unlike the branch below, which requires
                // ttl > 0.
                String params = UrlParamsHelper.build(uploadInfo.getTtl(), !url.contains("?"));
                if (!TextUtils.isEmpty(params)) {
                    url = url + params;
                }
            } else {
                String objectKey = URLDecoder.decode(uploadInfo.getObjectKey());
                String bucket = URLDecoder.decode(uploadInfo.getBucket());
                String domain;
                String template = NosConfig.getUrlTemplate();
                if (UrlChecker.isValidTemplate(template)) {
                    domain = template.replace("{bucket}", bucket).replace("{object}", objectKey);
                } else {
                    domain = String.format("%s/%s/%s", NosConfig.getDefaultHost(), bucket, objectKey);
                }
                domain = (isHttps ? "https://" : "http://") + domain;
                url = domain;
                long ttl = uploadInfo.getTtl();
                // 拼接 ttl 参数
                if (ttl > 0) {
                    String params = UrlParamsHelper.build(uploadInfo.getTtl(), !url.contains("?"));
                    if (!TextUtils.isEmpty(params)) {
                        url = url + params;
                    }
                }
            }
            callback.onSuccess(url);
        }
    }

    @Override
    public final void onProgress(long total, long current) {
        if (callback != null) {
            callback.onProgress(total, current);
        }
    }

    @Override
    public final void onSuccess(String encodePath) {
        // 缓存 URL
        UploadCache.saveCachedUrl(filePath, encodePath);
        // 缓存客户端上传的信息
        UploadCache.saveUploadInfo(filePath, uploadInfo);
    }

    @Override
    public final void onFailure(HttpResult response) {
        // The TransferCallback hears the code before the token refresh and the cache removal
        // below.
        if (callback != null) {
            callback.onFailure(response.getCode());
        }
        int code = response.getCode();
        // A 403 refreshes the token this task used and drops its cached URL and info, so the next
        // run starts without them.
        if (code == 403) {
            UploadManager.refreshToken(UploadManager.getInstance(), token);
            UploadCache.removeCachedUrl(filePath);
            UploadCache.removeUploadInfo(filePath);
        } else {
            UploadMonitor.onUploadError(NimContext.getContext());
        }
    }

    @Override
    public final void onCancel() {
        if (callback != null) {
            callback.onCancel();
        }
    }
}
