/*
 * Negative-button listener for the phone state warning dialog; it takes no action of its own when
 * pressed.
 */
package com.videogo.personalmanage.personalset;

import android.content.DialogInterface;

public class SystemPermissionSettingActivity$15 implements DialogInterface.OnClickListener {
    public SystemPermissionSettingActivity$15(SystemPermissionSettingActivity hostActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
