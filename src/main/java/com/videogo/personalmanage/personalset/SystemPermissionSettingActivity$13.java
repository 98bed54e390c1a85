/*
 * Negative-button listener for the SMS warning dialog; it takes no action of its own when pressed.
 */
package com.videogo.personalmanage.personalset;

import android.content.DialogInterface;

public class SystemPermissionSettingActivity$13 implements DialogInterface.OnClickListener {
    public SystemPermissionSettingActivity$13(SystemPermissionSettingActivity hostActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
