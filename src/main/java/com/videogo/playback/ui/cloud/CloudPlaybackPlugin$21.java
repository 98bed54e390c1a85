/*
 * Cancel listener for the cloud video delete dialog. It only records a delete-cancel statistics
 * event against the plugin's stat context, and nothing is deleted or reset.
 */
package com.videogo.playback.ui.cloud;

import android.content.DialogInterface;

import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;

public class CloudPlaybackPlugin$21 implements DialogInterface.OnCancelListener {
   public final CloudPlaybackPlugin plugin;

   public CloudPlaybackPlugin$21(CloudPlaybackPlugin plugin) {
      this.plugin = plugin;
   }

   @Override
   public void onCancel(DialogInterface dialog) {
      HikStat.onEvent(CloudPlaybackPlugin.getStatContext(this.plugin), HikAction.ACTION_PBACK_CLOUD_delete_cancel);
   }
}
