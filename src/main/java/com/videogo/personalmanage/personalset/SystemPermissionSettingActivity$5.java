/*
 * Negative-button listener for the contacts warning dialog; it takes no action when pressed.
 */
package com.videogo.personalmanage.personalset;

import android.content.DialogInterface;

public class SystemPermissionSettingActivity$5 implements DialogInterface.OnClickListener {
    public SystemPermissionSettingActivity$5(SystemPermissionSettingActivity hostActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
