/*
 * Cancel listener of the delete dialog built in UserTerminalActivity.performOnClick; its onClick
 * takes no action.
 */
package com.videogo.terminalmanage;

import android.content.DialogInterface;

public class UserTerminalActivity$4 implements DialogInterface.OnClickListener {

    public UserTerminalActivity$4(UserTerminalActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
