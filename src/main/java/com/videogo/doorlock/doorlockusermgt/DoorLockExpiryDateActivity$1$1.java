/*
 * Positive-button handler of the unsaved-changes dialog opened by the back button: pressing it
 * makes the owning activity build its expiry-date request from the screen and send it.
 */
package com.videogo.doorlock.doorlockusermgt;

import android.content.DialogInterface;

public class DoorLockExpiryDateActivity$1$1 implements DialogInterface.OnClickListener {
    public final DoorLockExpiryDateActivity$1 listener;

    public DoorLockExpiryDateActivity$1$1(DoorLockExpiryDateActivity$1 listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DoorLockExpiryDateActivity.requestSaveExpiryDate(this.listener.activity);
    }
}
