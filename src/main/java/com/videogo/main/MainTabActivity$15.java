/*
 * Sets the activity's tip dialog to null whenever that dialog is dismissed, whichever button or
 * path closed it.
 */
package com.videogo.main;

import android.content.DialogInterface;

import com.videogo.widget.oblatix.dialog.EZDialog;

public class MainTabActivity$15 implements DialogInterface.OnDismissListener {
    public MainTabActivity activityReference;
    
    @Override
    public void onDismiss(final DialogInterface dialogInterface) {
        MainTabActivity.setTipDialog(activityReference, (EZDialog) null);
    }
}
