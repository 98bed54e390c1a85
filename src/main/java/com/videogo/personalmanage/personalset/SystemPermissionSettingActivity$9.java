/*
 * Negative-button listener for the audio warning dialog; it takes no action when pressed.
 */
package com.videogo.personalmanage.personalset;

import android.content.DialogInterface;

public class SystemPermissionSettingActivity$9 implements DialogInterface.OnClickListener {
    public SystemPermissionSettingActivity$9(SystemPermissionSettingActivity hostActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
