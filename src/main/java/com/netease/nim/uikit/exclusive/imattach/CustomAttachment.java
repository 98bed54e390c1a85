/*
 * Base of the custom attachments. Subclasses read their fields from a data object and build it
 * back. This class keeps the numeric type and hands the built data to CustomAttachParser for
 * wrapping.
 */
package com.netease.nim.uikit.exclusive.imattach;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * A custom message's attachment: its type (CustomAttachmentType) and its data, sent as
 * {"type":n,"data":{...}}.
 */
public abstract class CustomAttachment implements MsgAttachment {
    protected int type;

    CustomAttachment(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void fromJson(JSONObject data) {
        // A null data object never reaches parseData, so every field keeps its default.
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        // The send flag is not used here, so the same JSON comes out whether or not the message is
        // being sent.
        return CustomAttachParser.packData(type, packData());
    }

    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData();
}
