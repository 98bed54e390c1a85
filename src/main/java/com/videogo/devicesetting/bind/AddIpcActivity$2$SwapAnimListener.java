/*
 * Brackets the swap animation between the old selection and a newly clicked tile. On start it
 * disables relating and hides the selected slot. On end, unless the activity is finishing, it
 * shows the new selection, hides both flying copies and rebuilds the tile list.
 */
package com.videogo.devicesetting.bind;

import android.view.View;
import android.view.animation.Animation;

public class AddIpcActivity$2$SwapAnimListener implements Animation.AnimationListener {
   public final AddIpcActivity$2 clickListener;

   public AddIpcActivity$2$SwapAnimListener(AddIpcActivity$2 clickListener) {
      this.clickListener = clickListener;
   }

   public void onAnimationStart(Animation animation) {
      AddIpcActivity.getConnectButton(this.clickListener.activity).setEnabled(false);
      AddIpcActivity.getSelectedLayout(this.clickListener.activity).setVisibility(View.INVISIBLE);
   }

   public void onAnimationEnd(Animation animation) {
      if(!this.clickListener.activity.isFinishing()) {
         AddIpcActivity.getConnectButton(this.clickListener.activity).setEnabled(true);
         AddIpcActivity.updateSelectedDeviceViews(this.clickListener.activity);
         AddIpcActivity.getSelectedLayout(this.clickListener.activity).setVisibility(View.VISIBLE);
         AddIpcActivity.getSelectedAnimView(this.clickListener.activity).setVisibility(View.GONE);
         AddIpcActivity.getUnselectedAnimView(this.clickListener.activity).setVisibility(View.GONE);
         // The rebuilt list now shows the old selection in the clicked tile's place.
         AddIpcActivity.addDeviceViews(this.clickListener.activity);
      }

   }

   public void onAnimationRepeat(Animation animation) {
   }
}
