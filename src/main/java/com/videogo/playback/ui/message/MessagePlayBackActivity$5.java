/*
 * Dialog button handler that gets the message playback navigator from XRouter and opens the cloud
 * space screen from the activity. The activity field must be assigned before the dialog is
 * clicked.
 */
package com.videogo.playback.ui.message;

import android.content.DialogInterface;

import com.oblatix.xrouter.XRouter;
import com.videogo.xrouter.navigator.MessagePlayBackNavigator;

public class MessagePlayBackActivity$5 implements DialogInterface.OnClickListener {
    public MessagePlayBackActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        XRouter.getRouter().create(MessagePlayBackNavigator.class).getMessagePlayBackService().goToCloudSpaceActivity(this.activity);
    }
}
