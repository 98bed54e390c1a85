/*
 * Ends the flight that AddIpcActivity$2 starts when nothing was selected yet, which moves the
 * clicked device from its tile into the selected slot. It reaches the activity through the click
 * listener it wraps and the activity's static accessors.
 */
package com.videogo.devicesetting.bind;

import android.view.View;
import android.view.animation.Animation;

public class AddIpcActivity$2$ReturnAnimListener implements Animation.AnimationListener {
   public final AddIpcActivity$2 clickListener;

   public AddIpcActivity$2$ReturnAnimListener(AddIpcActivity$2 clickListener) {
      this.clickListener = clickListener;
   }

   /**
    * Keeps relating from starting while the device is still in flight.
    */
   public void onAnimationStart(Animation animation) {
      AddIpcActivity.getConnectButton(this.clickListener.activity).setEnabled(false);
   }

   public void onAnimationEnd(Animation animation) {
      // A finishing activity is left alone, so nothing is redrawn or rebuilt while it closes.
      if(!this.clickListener.activity.isFinishing()) {
         AddIpcActivity.getConnectButton(this.clickListener.activity).setEnabled(true);
         AddIpcActivity.getDeviceImg(this.clickListener.activity).setImageDrawable(AddIpcActivity.getSelectedDevice(this.clickListener.activity).getDrawable1());
         AddIpcActivity.getDeviceBgImg(this.clickListener.activity).setVisibility(View.VISIBLE);
         AddIpcActivity.getDeviceNameText(this.clickListener.activity).setVisibility(View.VISIBLE);
         AddIpcActivity.getSelectedLayout(this.clickListener.activity).setVisibility(View.VISIBLE);
         AddIpcActivity.getDeviceNameText(this.clickListener.activity).setText(AddIpcActivity.getSelectedDevice(this.clickListener.activity).getName());
         AddIpcActivity.getSelectedAnimView(this.clickListener.activity).setVisibility(View.GONE);
         // Rebuilding from mDevices drops the tile of the device just taken out of the list and
         // hidden for the flight.
         AddIpcActivity.addDeviceViews(this.clickListener.activity);
      }

   }

   public void onAnimationRepeat(Animation animation) {
   }
}
