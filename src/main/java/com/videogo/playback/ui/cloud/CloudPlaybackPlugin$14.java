/*
 * Dialog button listener that starts the plugin's cloud service flow from its host activity with
 * the fixed arguments 10 and 2011. The plugin field has no constructor and must be assigned before
 * any click.
 */
package com.videogo.playback.ui.cloud;

import android.content.DialogInterface;

public class CloudPlaybackPlugin$14 implements DialogInterface.OnClickListener {
   public CloudPlaybackPlugin plugin;

   @Override
   public void onClick(DialogInterface dialog, int which) {
      CloudPlaybackPlugin.getCloudServiceHelper(this.plugin).startCloudService(CloudPlaybackPlugin.getHostActivity(this.plugin), 10, 2011);
   }
}
