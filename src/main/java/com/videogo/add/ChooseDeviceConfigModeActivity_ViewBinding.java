/*
 * Binds ChooseDeviceConfigModeActivity's title bar and two hint text views from its layout. Taps
 * on the four option views go to onViewClicked with the tapped view, so the activity can branch on
 * its id. Every lookup is required, so binding fails at once if a view is missing or has the wrong
 * type. unbind reverses all of this and may run only once.
 */
package com.videogo.add;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.widget.TitleBar;

public class ChooseDeviceConfigModeActivity_ViewBinding implements Unbinder {
   public ChooseDeviceConfigModeActivity target;
   /**
    * The four option views are kept only so unbind can remove their listeners; the activity has no
    * fields for them.
    */
   public View viewConfigModeAp;
   public View viewConfigModeWifi;
   public View viewConfigModeLine;
   public View viewConfigMode4gSimCard;

   @UiThread
   public ChooseDeviceConfigModeActivity_ViewBinding(ChooseDeviceConfigModeActivity target) {
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public ChooseDeviceConfigModeActivity_ViewBinding(final ChooseDeviceConfigModeActivity target, View source) {
      this.target = target;
      target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
      target.mConfigModeApTv = Utils.findRequiredViewAsType(source, R.id.config_mode_ap_tv, "field 'mConfigModeApTv'", TextView.class);
      target.mConfigModeWifiTv = Utils.findRequiredViewAsType(source, R.id.config_mode_wifi_tv, "field 'mConfigModeWifiTv'", TextView.class);
      // Each option gets its own DebouncingOnClickListener, which drops quick repeat taps, and all
      // four forward the clicked view to the same onViewClicked.
      View view = Utils.findRequiredView(source, R.id.config_mode_ap, "method 'onViewClicked'");
      this.viewConfigModeAp = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.config_mode_wifi, "method 'onViewClicked'");
      this.viewConfigModeWifi = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.config_mode_line, "method 'onViewClicked'");
      this.viewConfigModeLine = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.config_mode_4g_sim_card, "method 'onViewClicked'");
      this.viewConfigMode4gSimCard = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
   }

   @Override
   @CallSuper
   public void unbind() {
      ChooseDeviceConfigModeActivity target = this.target;
      if(target == null) {
         // Reached on a second unbind, because the first one nulled target.
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.mTitleBar = null;
         target.mConfigModeApTv = null;
         target.mConfigModeWifiTv = null;
         // Detaching the listeners stops the option views from calling into the activity after
         // unbinding.
         this.viewConfigModeAp.setOnClickListener(null);
         this.viewConfigModeAp = null;
         this.viewConfigModeWifi.setOnClickListener(null);
         this.viewConfigModeWifi = null;
         this.viewConfigModeLine.setOnClickListener(null);
         this.viewConfigModeLine = null;
         this.viewConfigMode4gSimCard.setOnClickListener(null);
         this.viewConfigMode4gSimCard = null;
      }
   }
}
