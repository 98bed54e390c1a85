/*
 * Negative-button listener for the location warning dialog; it takes no action when pressed.
 */
package com.videogo.personalmanage.personalset;

import android.content.DialogInterface;

public class SystemPermissionSettingActivity$3 implements DialogInterface.OnClickListener {
    public SystemPermissionSettingActivity$3(SystemPermissionSettingActivity hostActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
