package com.netease.nimlib.nos.core.upload.model;

/** One upload: the server, bucket and object the file goes to, the client's key and the file's type. */
public class HttpRequest {
    private final String uploadUrl;
    private final String bucket;
    private final String objectKey;
    private final String key;
    private String mimeType;

    public HttpRequest(String uploadUrl, String bucket, String objectKey, String key) {
        this.uploadUrl = uploadUrl;
        this.bucket = bucket;
        this.objectKey = objectKey;
        this.key = key;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getBucket() {
        return bucket;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public String getKey() {
        return key;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
