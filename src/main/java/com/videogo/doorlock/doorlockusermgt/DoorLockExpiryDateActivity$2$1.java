/*
 * Positive-button handler of the save confirmation dialog: confirming makes the owning activity
 * build its expiry-date request from the screen and pass it to the presenter.
 */
package com.videogo.doorlock.doorlockusermgt;

import android.content.DialogInterface;

public class DoorLockExpiryDateActivity$2$1 implements DialogInterface.OnClickListener {
    public final DoorLockExpiryDateActivity$2 listener;

    public DoorLockExpiryDateActivity$2$1(DoorLockExpiryDateActivity$2 listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DoorLockExpiryDateActivity.requestSaveExpiryDate(this.listener.activity);
    }
}
