package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;

import org.json.JSONObject;

/** The team was dismissed (by the operator); nothing else comes with it. */
public class DismissAttachment extends NotificationAttachment {
    @Override
    protected void parseData(JSONObject data) {
    }
}
