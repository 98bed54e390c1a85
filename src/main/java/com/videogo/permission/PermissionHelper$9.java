/*
 * On dismissal, passes null to PermissionHelper.wrapDialog, which returns its argument unchanged.
 */
package com.videogo.permission;

import android.content.DialogInterface;

public final class PermissionHelper$9 implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        PermissionHelper.wrapDialog(null);
    }
}
