/*
 * Reads the accounts through the parent's parseData, then the mute state.
 */
package com.netease.nimlib.sdk.team.model;

import org.json.JSONObject;

/** Members were muted or unmuted ("mute": 1 or 0). */
public class MuteMemberAttachment extends MemberChangeAttachment {
    private boolean mute;

    public boolean isMute() {
        return mute;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        // Only 1 means muted; 0, 2 or a missing key all give false.
        mute = data.optInt("mute") == 1;
    }
}
