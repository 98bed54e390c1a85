/*
 * Listens to the animation that handleClick starts when a device is picked with nothing selected
 * yet, which moves a copy of the tapped item into the selected slot. The connect button stays
 * disabled while it plays. On end the button is re-enabled, the selected view refreshed and the
 * background image and name text shown (onPostExecute hid the background for multi-device lists).
 * The moving copy is then hidden and the row rebuilt without the picked device.
 */
package com.videogo.devicesetting.bind;

import android.view.View;
import android.view.animation.Animation;

public class AddProbeActivity$SearchProbe$ItemClickListener$SecondAnimListener implements Animation.AnimationListener {
    public final AddProbeActivity$SearchProbe$ItemClickListener clickListener;

    public AddProbeActivity$SearchProbe$ItemClickListener$SecondAnimListener(AddProbeActivity$SearchProbe$ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        AddProbeActivity.getConnectButton(this.clickListener.searchProbe.activity).setEnabled(false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Nothing is touched once the activity is finishing.
        if (!this.clickListener.searchProbe.activity.isFinishing()) {
            AddProbeActivity.getConnectButton(this.clickListener.searchProbe.activity).setEnabled(true);
            AddProbeActivity.SearchProbe.refreshSelectedDeviceView(this.clickListener.searchProbe);
            AddProbeActivity.getA1DeviceBgImage(this.clickListener.searchProbe.activity).setVisibility(View.VISIBLE);
            AddProbeActivity.getDeviceNameText(this.clickListener.searchProbe.activity).setVisibility(View.VISIBLE);
            AddProbeActivity.getSelectedDeviceLayout(this.clickListener.searchProbe.activity).setVisibility(View.VISIBLE);
            AddProbeActivity.getSelectedDeviceAnimView(this.clickListener.searchProbe.activity).setVisibility(View.GONE);
            AddProbeActivity.SearchProbe.refreshDevicesContainer(this.clickListener.searchProbe);
        }
    }
}
