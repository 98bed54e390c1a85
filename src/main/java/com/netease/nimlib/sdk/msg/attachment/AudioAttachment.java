/*
 * The FileAttachment constructor parses the shared file keys and then calls load, which here adds
 * the duration; toJson calls save, which writes it back under the same key.
 */
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

/** A voice message: a file with its length in milliseconds ("dur"). */
public class AudioAttachment extends FileAttachment {
    /**
     * No initializer on purpose: load runs inside the superclass constructor, before subclass
     * initializers, so one here would overwrite the loaded value.
     */
    private long duration;

    public AudioAttachment(String attach) {
        super(attach);
    }

    @Override
    protected void load(JSONObject json) {
        // optLong gives 0 when "dur" is missing or not a number.
        duration = json.optLong("dur");
    }

    @Override
    protected void save(JSONObject json) throws JSONException {
        json.put("dur", duration);
    }

    public long getDuration() {
        return duration;
    }
}
