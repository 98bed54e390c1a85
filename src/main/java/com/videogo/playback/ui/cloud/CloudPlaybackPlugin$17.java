/*
 * Handles a pick in the history playback speed dialog by closing and dropping the dialog, logging
 * the chosen rate, storing it as the plugin's speed and then refreshing playback.
 */
package com.videogo.playback.ui.cloud;

import com.videogo.playback.widget.HistorySpeedDialog;
import com.videogo.remoteplayback.PlaybackSpeedEnum;

public class CloudPlaybackPlugin$17 implements HistorySpeedDialog.OnHistorySpeedItemClickListener {
   public final CloudPlaybackPlugin plugin;

   public CloudPlaybackPlugin$17(CloudPlaybackPlugin plugin) {
      this.plugin = plugin;
   }

   @Override
   public void onSpeedItemClickListener(PlaybackSpeedEnum speed) {
      CloudPlaybackPlugin.getHistorySpeedDialog(this.plugin).dismiss();
      // Clearing the reference after dismiss stops the plugin from holding a closed dialog.
      CloudPlaybackPlugin.setHistorySpeedDialog(this.plugin, (HistorySpeedDialog)null);
      speed.setPlayRateDclog(CloudPlaybackPlugin.getLogContext(this.plugin), true);
      // The speed must be stored before updatePlaybackSpeed runs, because that call takes no speed
      // argument.
      CloudPlaybackPlugin.setPlaybackSpeed(this.plugin, speed);
      CloudPlaybackPlugin.updatePlaybackSpeed(this.plugin);
   }
}
