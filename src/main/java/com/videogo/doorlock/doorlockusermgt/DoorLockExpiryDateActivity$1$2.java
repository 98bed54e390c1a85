/*
 * Negative-button handler of the unsaved-changes dialog: pressing it drops the edits and runs the
 * activity's normal back navigation, so no request is built or sent.
 */
package com.videogo.doorlock.doorlockusermgt;

import android.content.DialogInterface;

public class DoorLockExpiryDateActivity$1$2 implements DialogInterface.OnClickListener {
    public final DoorLockExpiryDateActivity$1 listener;

    public DoorLockExpiryDateActivity$1$2(DoorLockExpiryDateActivity$1 listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.listener.activity.onBackPressed();
    }
}
