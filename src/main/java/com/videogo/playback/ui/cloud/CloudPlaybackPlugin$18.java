/*
 * Dismiss listener that clears the plugin's stored speed dialog reference however the dialog
 * closes, so the plugin never keeps a closed dialog.
 */
package com.videogo.playback.ui.cloud;

import android.content.DialogInterface;

import com.videogo.playback.widget.HistorySpeedDialog;

public class CloudPlaybackPlugin$18 implements DialogInterface.OnDismissListener {
   public final CloudPlaybackPlugin plugin;

   public CloudPlaybackPlugin$18(CloudPlaybackPlugin plugin) {
      this.plugin = plugin;
   }

   @Override
   public void onDismiss(DialogInterface dialog) {
      CloudPlaybackPlugin.setHistorySpeedDialog(this.plugin, (HistorySpeedDialog)null);
   }
}
