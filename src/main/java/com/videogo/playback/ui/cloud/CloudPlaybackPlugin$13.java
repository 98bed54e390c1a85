/*
 * Dialog button listener with an empty body, so a click on it does nothing of its own.
 */
package com.videogo.playback.ui.cloud;

import android.content.DialogInterface;

public class CloudPlaybackPlugin$13 implements DialogInterface.OnClickListener {
   @Override
   public void onClick(DialogInterface dialog, int which) {
   }
}
