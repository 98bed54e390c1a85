/*
 * Listens to the animation that handleClick starts when a device is tapped while another is
 * already selected. Until the swap finishes, it keeps the real selected slot hidden and the
 * connect button disabled. On end it refreshes the selected device view, restores the slot, hides
 * both moving copies and rebuilds the device row so it matches the reordered list.
 */
package com.videogo.devicesetting.bind;

import android.view.View;
import android.view.animation.Animation;

public class AddProbeActivity$SearchProbe$ItemClickListener$FirstAnimListener implements Animation.AnimationListener {
    public final AddProbeActivity$SearchProbe$ItemClickListener clickListener;

    public AddProbeActivity$SearchProbe$ItemClickListener$FirstAnimListener(AddProbeActivity$SearchProbe$ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        AddProbeActivity.getConnectButton(this.clickListener.searchProbe.activity).setEnabled(false);
        AddProbeActivity.getSelectedDeviceLayout(this.clickListener.searchProbe.activity).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Skipped once the activity is finishing, so a late animation end does not touch a closing
        // screen's views.
        if (!this.clickListener.searchProbe.activity.isFinishing()) {
            AddProbeActivity.getConnectButton(this.clickListener.searchProbe.activity).setEnabled(true);
            AddProbeActivity.SearchProbe.refreshSelectedDeviceView(this.clickListener.searchProbe);
            AddProbeActivity.getSelectedDeviceLayout(this.clickListener.searchProbe.activity).setVisibility(View.VISIBLE);
            AddProbeActivity.getSelectedDeviceAnimView(this.clickListener.searchProbe.activity).setVisibility(View.GONE);
            AddProbeActivity.getUnSelectedDeviceAnimView(this.clickListener.searchProbe.activity).setVisibility(View.GONE);
            AddProbeActivity.SearchProbe.refreshDevicesContainer(this.clickListener.searchProbe);
        }
    }
}
