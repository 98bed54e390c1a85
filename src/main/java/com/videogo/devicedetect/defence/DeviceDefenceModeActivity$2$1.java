/*
 * Result callback for the SetDefenceModeTask started by a mode tap: whatever the result, it has
 * the activity reload the device from the local repository and redraw the alarm sound row.
 */
package com.videogo.devicedetect.defence;

import com.videogo.devicemgt.task.SetDefenceModeTask;

public class DeviceDefenceModeActivity$2$1 implements SetDefenceModeTask.OnResultListener {

   public final DeviceDefenceModeActivity$2 clickHandler;


   public DeviceDefenceModeActivity$2$1(DeviceDefenceModeActivity$2 clickHandler) {
      this.clickHandler = clickHandler;
   }

   @Override
   public void onResult(boolean result) {
      DeviceDefenceModeActivity.callRefreshAlarmSoundState(this.clickHandler.activity);
   }
}
