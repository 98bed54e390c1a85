/*
 * Keeps one dynamic launcher shortcut, SHORTCUT_ID, in step with LocalInfo's sign-in state. When
 * nobody is signed in the shortcut is removed. Otherwise the app's dynamic shortcuts are replaced
 * by one that opens the launch intent with ACTION_VIEW.
 */
package com.videogo.user.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;

import com.videogo.user.R;
import com.videogo.util.LocalInfo;

import java.util.Collections;

/**
 * The launcher shortcut to the signed-in user's own page: published while a user is signed in,
 * removed once nobody is.
 */
public class ShortcutUtils {
    public static final String SHORTCUT_ID = "user_microportal";

    public static void updateUserMicroportalShortcut() {
        // ShortcutManager exists only from API 25 (N_MR1), so older devices skip the update.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return;
        }
        Context context = LocalInfo.getInstance().getContext();
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        if (shortcutManager == null) {
            return;
        }
        if (!LocalInfo.getInstance().getIsLogin()) {
            shortcutManager.removeDynamicShortcuts(Collections.singletonList(SHORTCUT_ID));
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Without a launch intent nothing is published, and any shortcut already there stays.
        if (intent == null) {
            return;
        }
        intent.setAction(Intent.ACTION_VIEW);
        ShortcutInfo shortcut = new ShortcutInfo.Builder(context, SHORTCUT_ID)
                .setShortLabel(context.getString(R.string.user_microportal_shortcut))
                .setIntent(intent)
                .build();
        // setDynamicShortcuts replaces every dynamic shortcut of the app, so repeated calls leave
        // exactly this one.
        shortcutManager.setDynamicShortcuts(Collections.singletonList(shortcut));
    }
}
