/*
 * Dismiss handler for the general low-battery dialog. The activity argument is unused.
 */
package com.videogo.devicesetting.upgrade;

import android.content.DialogInterface;

public class UpgradeOneDeviceActivity$5 implements DialogInterface.OnClickListener {
    public UpgradeOneDeviceActivity$5(UpgradeOneDeviceActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
