package com.netease.nimlib.sdk.msg.attachment;

import com.netease.nimlib.sdk.msg.constant.NotificationType;

import org.a.c;
import org.json.JSONObject;

/**
 * A team notification: its kind, who did it ("operator") and what the kind carries.
 */
public abstract class NotificationAttachment implements MsgAttachment {
    private NotificationType type;
    private String operator;

    public NotificationType getType() {
        return type;
    }

    public void setType(NotificationType type) {
        this.type = type;
    }

    public String getOperator() {
        return operator;
    }

    public void parse(c data) throws Exception {
        JSONObject json = new JSONObject(data.toString());
        operator = json.optString("operator", null);
        parse(json);
    }

    /** Reads what the kind carries. */
    protected abstract void parse(JSONObject data);

    @Override
    public String toJson(boolean send) {
        return null;
    }
}
