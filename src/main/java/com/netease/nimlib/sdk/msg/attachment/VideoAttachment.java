/*
 * Extends the image attachment with a duration. load and save each call the image version first,
 * so "w" and "h" are handled before "dur".
 */
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

/** A video: a picture-sized file with its length in milliseconds ("dur"). */
public class VideoAttachment extends ImageAttachment {
    /**
     * No initializer, so the value load sets during the superclass constructor is kept.
     */
    private long duration;

    public VideoAttachment(String attach) {
        super(attach);
    }

    @Override
    protected void load(JSONObject json) {
        // Without this call width and height would never be read.
        super.load(json);
        duration = json.optLong("dur");
    }

    @Override
    protected void save(JSONObject json) throws JSONException {
        super.save(json);
        json.put("dur", duration);
    }

    public long getDuration() {
        return duration;
    }
}
