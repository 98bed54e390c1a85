/*
 * Confirm-button listener for the share-limit dialog. It only dismisses the dialog, and the
 * adapter passed in is not kept.
 */
package com.videogo.videoshare.friendshare;

import android.content.DialogInterface;

public class FriendShareActivity$FriendAdapter$1 implements DialogInterface.OnClickListener {
    public FriendShareActivity$FriendAdapter$1(FriendShareActivity.FriendAdapter friendAdapter) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
