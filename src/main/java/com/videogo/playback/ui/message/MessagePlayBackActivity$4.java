/*
 * Dialog button handler that starts the cloud service for the activity's device camera. The
 * activity field must be assigned before any click.
 */
package com.videogo.playback.ui.message;

import android.content.DialogInterface;

public class MessagePlayBackActivity$4 implements DialogInterface.OnClickListener {
    public MessagePlayBackActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.deviceCameraInfo.startCloudService(this.activity, 10, 2011);
    }
}
