/*
 * Parses a robot message's JSON in its constructor and rebuilds it in toJson. The nested
 * "robotMsg" object is kept as JSON text and parsed again only when writing. Null, empty or
 * malformed input leaves the account null, the flag false and the response null.
 */
package com.netease.nimlib.sdk.robot.model;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message to or from a robot: the robot's account, whether the robot sent it, and the robot's
 * reply as JSON.
 */
public class RobotAttachment implements MsgAttachment {
    private String robotAccount;
    private boolean fromRobot;
    private String response;

    public RobotAttachment(String attach) {
        if (TextUtils.isEmpty(attach)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(attach);
            robotAccount = json.optString("robotAccid", null);
            // optBoolean gives false when the key is missing.
            fromRobot = json.optBoolean("clientMsgFromRobot");
            JSONObject robotMsg = json.optJSONObject("robotMsg");
            // When "robotMsg" is missing or not an object, for example a plain string,
            // optJSONObject returns null and so does getResponse.
            response = robotMsg == null ? null : robotMsg.toString();
        } catch (JSONException e) {
            com.netease.nimlib.log.core.wrapper.NimLog.warn("Attach", "bad robot attachment: " + e);
        }
    }

    @Override
    public String toJson(boolean send) {
        try {
            // putOpt leaves out a null account; the flag is always written.
            JSONObject json = new JSONObject().putOpt("robotAccid", robotAccount).put("clientMsgFromRobot", fromRobot);
            if (response != null) {
                // response is set only from JSONObject.toString or left null, so this reparse gets
                // valid JSON; the send flag changes nothing.
                json.put("robotMsg", new JSONObject(response));
            }
            return json.toString();
        } catch (JSONException e) {
            // On any JSONException the result is null rather than partial JSON.
            return null;
        }
    }

    public String getRobotAccount() {
        return robotAccount;
    }

    public boolean isRobotSend() {
        return fromRobot;
    }

    public String getResponse() {
        return response;
    }
}
