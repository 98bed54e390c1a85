/*
 * Confirm-button listener for the delete-confirmation dialog; a click calls invokeDeleteTempPwd on
 * the activity held by the enclosing delete-button listener, which starts the server-side delete.
 */
package com.videogo.doorlock.doorlocktemppwd;

import android.content.DialogInterface;

public class CheckDoorLockTempPwdActivity$2$2 implements DialogInterface.OnClickListener {
    public final CheckDoorLockTempPwdActivity$2 listener;

    public CheckDoorLockTempPwdActivity$2$2(CheckDoorLockTempPwdActivity$2 listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CheckDoorLockTempPwdActivity.invokeDeleteTempPwd(listener.activity);
    }
}
