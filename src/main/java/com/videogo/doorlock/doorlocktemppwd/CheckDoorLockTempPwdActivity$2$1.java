/*
 * Cancel-button listener for the delete-confirmation dialog; it ignores the listener it is given
 * and its click does nothing, so the dialog just closes.
 */
package com.videogo.doorlock.doorlocktemppwd;

import android.content.DialogInterface;

public class CheckDoorLockTempPwdActivity$2$1 implements DialogInterface.OnClickListener {
    public CheckDoorLockTempPwdActivity$2$1(CheckDoorLockTempPwdActivity$2 listener) {
        super();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
