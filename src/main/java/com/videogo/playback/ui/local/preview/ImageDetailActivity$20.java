/*
 * Clears the activity's stored share dialog when that dialog is dismissed; activity must be
 * assigned before that happens.
 */
package com.videogo.playback.ui.local.preview;

import android.content.DialogInterface;

import com.videogo.widget.ShareDialog;

public class ImageDetailActivity$20 implements DialogInterface.OnDismissListener {
    public ImageDetailActivity activity;

    @Override
    public void onDismiss(DialogInterface dialog) {
        ImageDetailActivity.setShareDialog(activity, (ShareDialog) null);
    }
}
