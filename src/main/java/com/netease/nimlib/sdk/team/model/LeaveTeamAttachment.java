package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;

import org.json.JSONObject;

/** The operator left the team; nothing else comes with it. */
public class LeaveTeamAttachment extends NotificationAttachment {
    @Override
    protected void parseData(JSONObject data) {
    }
}
