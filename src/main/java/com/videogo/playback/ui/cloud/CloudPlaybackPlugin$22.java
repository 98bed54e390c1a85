/*
 * Confirm listener for deleting a cloud video. It asks the presenter to delete the plugin's stored
 * delete target, using the current device serial and camera channel number.
 */
package com.videogo.playback.ui.cloud;

import android.content.DialogInterface;

public class CloudPlaybackPlugin$22 implements DialogInterface.OnClickListener {
   public final CloudPlaybackPlugin plugin;

   public CloudPlaybackPlugin$22(CloudPlaybackPlugin plugin) {
      this.plugin = plugin;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // prepareDelete runs before the presenter request is sent.
      CloudPlaybackPlugin.prepareDelete(this.plugin);
      ((CloudPlaybackContract.Presenter)this.plugin.getPresenter()).deleteCloudVideo(CloudPlaybackPlugin.getDeleteTarget(this.plugin), CloudPlaybackPlugin.getDeviceInfo(this.plugin).getDeviceSerial(), CloudPlaybackPlugin.getCameraInfo(this.plugin).getChannelNo());
   }
}
