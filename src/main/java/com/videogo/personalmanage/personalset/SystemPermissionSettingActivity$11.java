/*
 * Negative-button listener for the storage warning dialog; it takes no action of its own when
 * pressed.
 */
package com.videogo.personalmanage.personalset;

import android.content.DialogInterface;

public class SystemPermissionSettingActivity$11 implements DialogInterface.OnClickListener {
    public SystemPermissionSettingActivity$11(SystemPermissionSettingActivity hostActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
