/*
 * Dialog button listener that ignores every click, doing nothing at all.
 */
package com.videogo.devicesetting.cover;

import android.content.DialogInterface;

public class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
