package com.videogo.patch;

import android.text.TextUtils;

import com.videogo.util.LocalInfo;

/**
 * Whether a patch is meant for the signed-in user.
 */
public class PatchCheck {
    /** True when the patch names no users, or names the signed-in one. */
    public static boolean checkUserSpec(PatchSpec spec) {
        if (spec == null) {
            return false;
        }
        if (TextUtils.isEmpty(spec.userIds)) {
            return true;
        }
        String userId = LocalInfo.getInstance().getUserID();
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        for (String id : spec.userIds.split(",")) {
            if (userId.equals(id.trim())) {
                return true;
            }
        }
        return false;
    }
}
