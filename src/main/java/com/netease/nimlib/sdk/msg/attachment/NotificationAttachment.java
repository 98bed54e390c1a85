package com.netease.nimlib.sdk.msg.attachment;

import com.netease.nimlib.sdk.msg.constant.NotificationType;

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

    public void parse(JSONObject data) throws Exception {
        operator = data.optString("operator", null);
        parseData(data);
    }

    /** Reads what the kind carries. */
    protected abstract void parseData(JSONObject data);

    @Override
    public String toJson(boolean send) {
        return null;
    }
}
