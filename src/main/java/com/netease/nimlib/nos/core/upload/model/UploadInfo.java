/*
 * Holds where an uploaded file lives and turns it into JSON and back; toJson writes each field
 * under its own name and fromJson reads the same names, so a round trip keeps all five values.
 */
package com.netease.nimlib.nos.core.upload.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Where a file is uploaded and found: the upload server, bucket and object, the download URL
 * (when the server gives one) and how long the file lives (seconds, 0 for ever).
 */
public class UploadInfo {
    private String uploadUrl;
    private String bucket;
    private String objectKey;
    private String url;
    private long ttl;

    public UploadInfo(String uploadUrl, String bucket, String objectKey, String url, long ttl) {
        this.uploadUrl = uploadUrl;
        this.bucket = bucket;
        this.objectKey = objectKey;
        this.url = url;
        this.ttl = ttl;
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

    public String getUrl() {
        return url;
    }

    public long getTtl() {
        return ttl;
    }

    public static String toJson(UploadInfo info) {
        try {
            // putOpt leaves out a null string, so a missing field is absent from the JSON, while
            // ttl is always written.
            return new JSONObject().putOpt("uploadUrl", info.uploadUrl).putOpt("bucket", info.bucket)
                    .putOpt("objectKey", info.objectKey).putOpt("url", info.url).put("ttl", info.ttl).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    public static UploadInfo fromJson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            // A missing string key reads as null through the null fallback, and a missing ttl
            // reads as 0; malformed JSON gives null instead of an exception.
            return new UploadInfo(o.optString("uploadUrl", null), o.optString("bucket", null),
                    o.optString("objectKey", null), o.optString("url", null), o.optLong("ttl"));
        } catch (JSONException e) {
            return null;
        }
    }
}
