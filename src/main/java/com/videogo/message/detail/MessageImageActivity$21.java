/*
 * Dialog button handler that opens the cloud space screen through ActivityUtils for the activity
 * held in its field.
 */
package com.videogo.message.detail;

import android.content.DialogInterface;

import com.videogo.message.ActivityUtils;

public class MessageImageActivity$21 implements DialogInterface.OnClickListener {
    public MessageImageActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityUtils.goToCloudSpaceActivity(this.activity);
    }
}
