/*
 * Dismiss handler for the video-lock low-battery dialog. The activity argument is unused.
 */
package com.videogo.devicesetting.upgrade;

import android.content.DialogInterface;

public class UpgradeOneDeviceActivity$4 implements DialogInterface.OnClickListener {
    public UpgradeOneDeviceActivity$4(UpgradeOneDeviceActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
