/*
 * Cancel button handler of the confirm dialog. It does nothing and leaves dismissal to the
 * dialog's own button handling.
 */
package com.videogo.doorlock.doorlocktemppwd;

import android.content.DialogInterface;

public class AddDoorLockTempPwdActivity$2$2 implements DialogInterface.OnClickListener {
    public AddDoorLockTempPwdActivity$2$2(AddDoorLockTempPwdActivity$2 listener) {
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
