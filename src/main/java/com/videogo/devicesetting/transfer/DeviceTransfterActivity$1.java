/*
 * Dismisses the dialog it is attached to when its button is pressed; the activity passed in is not
 * kept.
 */
package com.videogo.devicesetting.transfer;

import android.content.DialogInterface;

public class DeviceTransfterActivity$1 implements DialogInterface.OnClickListener {

    public DeviceTransfterActivity$1(DeviceTransfterActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
