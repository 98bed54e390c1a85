/*
 * Runnable that builds a new speed popup from the plugin's popup context, stores it on the plugin
 * and shows it anchored to the speed text view. The plugin field must be set first.
 */
package com.videogo.playback.ui.cloud;

public class CloudPlaybackPlugin$6 implements Runnable {
   public CloudPlaybackPlugin plugin;

   @Override
   public void run() {
      CloudPlaybackPlugin plugin = this.plugin;
      CloudPlaybackPlugin.setSpeedPopupWindow(plugin, new PlaybackSpeedPopupWindow(CloudPlaybackPlugin.getPopupContext(plugin)));
      CloudPlaybackPlugin.getSpeedPopupWindow(this.plugin).show(CloudPlaybackPlugin.getViewHolder(this.plugin).mSpeedTextView);
   }
}
