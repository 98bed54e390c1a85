/*
 * Dialog click handler that cancels the dialog, printing any exception, then reports
 * permissionCancel with the stored requestCode to the listener when one is set.
 */
package com.videogo.permission;

import android.content.DialogInterface;

public final class PermissionHelper$10 implements DialogInterface.OnClickListener {
    public PermissionHelper.PermissionListener listener;
    public int requestCode;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            dialog.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.listener != null) {
            this.listener.permissionCancel(this.requestCode);
        }

    }
}
