/*
 * Confirm-button listener for the share-limit dialog; a click only dismisses the dialog, and the
 * adapter given to the constructor is not stored.
 */
package com.videogo.videoshare.leavemessagedeatil;

import android.content.DialogInterface;

public class LeaveMessageDetailActivity$FriendAdapter$1 implements DialogInterface.OnClickListener {
    public LeaveMessageDetailActivity$FriendAdapter$1(LeaveMessageDetailActivity.FriendAdapter adapter) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
