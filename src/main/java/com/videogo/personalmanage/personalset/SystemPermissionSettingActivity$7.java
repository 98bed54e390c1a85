/*
 * Negative-button listener for the camera warning dialog; it takes no action when pressed.
 */
package com.videogo.personalmanage.personalset;

import android.content.DialogInterface;

public class SystemPermissionSettingActivity$7 implements DialogInterface.OnClickListener {
    public SystemPermissionSettingActivity$7(SystemPermissionSettingActivity hostActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
