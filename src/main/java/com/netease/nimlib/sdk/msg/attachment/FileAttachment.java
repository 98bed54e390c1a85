/*
 * Parses a file attachment from JSON and writes it back. The constructor reads the shared keys and
 * then calls load; toJson writes the shared keys and then calls save, so a subclass overrides both
 * to add its own keys. Malformed JSON is logged, and every field keeps its default.
 */
package com.netease.nimlib.sdk.msg.attachment;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A file sent with a message: its name, size, MD5, download URL and extension, and where it is
 * kept on this device (never sent).
 */
public class FileAttachment implements MsgAttachment {
    protected String displayName;
    protected long size;
    protected String md5;
    protected String url;
    protected String extension;
    protected String path;

    public FileAttachment() {
    }

    public FileAttachment(String attach) {
        // A null or empty string leaves every field null or 0 without logging.
        if (TextUtils.isEmpty(attach)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(attach);
            // The null fallback keeps an absent key null instead of "", so toJson's putOpt leaves
            // it out again.
            displayName = json.optString("name", null);
            size = json.optLong("size");
            md5 = json.optString("md5", null);
            url = json.optString("url", null);
            extension = json.optString("ext", null);
            path = json.optString("path", null);
            // Runs inside this constructor, before any subclass field initializers, so a subclass
            // field that load sets must have no initializer.
            load(json);
        } catch (JSONException e) {
            com.netease.nimlib.log.core.wrapper.NimLog.warn("Attach", "bad attachment: " + e);
        }
    }

    /** Reads what a kind of file adds. */
    protected void load(JSONObject json) {
    }

    /** Writes what a kind of file adds. */
    protected void save(JSONObject json) throws JSONException {
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            // putOpt skips null values, so a missing name is left out rather than written as null.
            json.putOpt("name", displayName);
            // Always written, 0 included, unlike the optional string keys.
            json.put("size", size);
            json.putOpt("md5", md5);
            json.putOpt("url", url);
            json.putOpt("ext", extension);
            // The local path goes out only when send is false, so a sent attachment never carries
            // where the file sits on this device.
            if (!send) {
                json.putOpt("path", path);
            }
            save(json);
        } catch (JSONException e) {
            // Any JSONException, including one from a subclass's save, makes the whole result null
            // rather than partial JSON.
            return null;
        }
        return json.toString();
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getSize() {
        return size;
    }

    public String getMd5() {
        return md5;
    }

    public String getUrl() {
        return url;
    }

    public String getExtension() {
        return extension;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
