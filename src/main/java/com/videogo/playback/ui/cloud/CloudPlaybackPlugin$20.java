/*
 * Permission callback for recording. Only a granted permission acts, by starting a recording
 * through the plugin's record controller. Every other outcome does nothing, and the request code
 * is never checked.
 */
package com.videogo.playback.ui.cloud;

import com.videogo.permission.PermissionHelper;

public class CloudPlaybackPlugin$20 implements PermissionHelper.PermissionListener {
   public final CloudPlaybackPlugin plugin;

   public CloudPlaybackPlugin$20(CloudPlaybackPlugin plugin) {
      this.plugin = plugin;
   }

   @Override
   public void permissionCancel(int requestCode) {
   }

   @Override
   public void permissionDenied(int requestCode) {
   }

   @Override
   public void permissionGranted(int requestCode) {
      CloudPlaybackPlugin.getRecordController(this.plugin).startRecord();
   }

   @Override
   public void permissionRationale(int requestCode) {
   }

   @Override
   public void permissionSetting(int requestCode) {
   }
}
