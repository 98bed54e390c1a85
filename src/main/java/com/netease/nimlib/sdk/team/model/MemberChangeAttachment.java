/*
 * Reads the accounts a team notification names, from an "ids" array or a single "id", into a list
 * that getTargets hands out directly.
 */
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Members joined, left, were made managers or handed the team: their accounts ("ids"). */
public class MemberChangeAttachment extends NotificationAttachment {
    /**
     * Filled only by parseData and never cleared, so a second parse appends to the first; callers
     * get the live list, not a copy.
     */
    private final List<String> targets = new ArrayList<>();

    public List<String> getTargets() {
        return targets;
    }

    @Override
    protected void parseData(JSONObject data) {
        JSONArray ids = data.optJSONArray("ids");
        // Falls back to one "id"; when that is missing too, the list stays empty.
        if (ids == null) {
            String id = data.optString("id", null);
            if (id != null) {
                targets.add(id);
            }
            return;
        }
        for (int i = 0; i < ids.length(); i++) {
            // optString turns any non-string entry into its text form and gives "" for a null one.
            targets.add(ids.optString(i));
        }
    }
}
