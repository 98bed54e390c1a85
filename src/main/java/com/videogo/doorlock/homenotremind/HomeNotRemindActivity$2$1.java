/*
 * Positive-button listener for the dialog about too many reminders; its onClick does nothing, so
 * pressing the button only closes the dialog.
 */
package com.videogo.doorlock.homenotremind;

import android.content.DialogInterface;

public class HomeNotRemindActivity$2$1 implements DialogInterface.OnClickListener {
public HomeNotRemindActivity$2$1(HomeNotRemindActivity$2 clickListener) {
}

@Override // android.content.DialogInterface.OnClickListener
public void onClick(DialogInterface dialogInterface, int i) {
}
}
