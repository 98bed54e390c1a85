/*
 * Adds width and height to the shared file keys through the load and save hooks that
 * FileAttachment calls when parsing and when building JSON.
 */
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

/** A picture: a file with its width and height ("w", "h"). */
public class ImageAttachment extends FileAttachment {
    /**
     * No initializers: load runs during the superclass constructor, and an initializer would reset
     * these values after it.
     */
    protected int width;
    protected int height;

    public ImageAttachment(String attach) {
        super(attach);
    }

    @Override
    protected void load(JSONObject json) {
        // optInt gives 0 for a missing or non-numeric key.
        width = json.optInt("w");
        height = json.optInt("h");
    }

    @Override
    protected void save(JSONObject json) throws JSONException {
        json.put("w", width);
        json.put("h", height);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
