/*
 * Positive-button listener for the SMS warning dialog: confirming opens this app's page in the
 * system settings, where the permission can be turned off.
 */
package com.videogo.personalmanage.personalset;

import android.content.DialogInterface;

public class SystemPermissionSettingActivity$12 implements DialogInterface.OnClickListener {
    public final SystemPermissionSettingActivity activity;

    public SystemPermissionSettingActivity$12(SystemPermissionSettingActivity hostActivity) {
        this.activity = hostActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SystemPermissionSettingActivity.jumpToAppSettings(this.activity);
    }
}
