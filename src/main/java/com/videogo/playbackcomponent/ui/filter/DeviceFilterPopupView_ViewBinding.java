/*
 * Connects a DeviceFilterPopupView to views in its inflated layout. The constructor stores the
 * main frame layout on the target and sends confirm-button clicks to target.onClick. unbind clears
 * both so the views can be released.
 */
package com.videogo.playbackcomponent.ui.filter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.back.R;

public class DeviceFilterPopupView_ViewBinding implements Unbinder {
  public DeviceFilterPopupView target;

  /**
   * Held here only so unbind can remove the click listener, because the target keeps no field for
   * this button.
   */
  public View okBtnView;

  @UiThread
  public DeviceFilterPopupView_ViewBinding(DeviceFilterPopupView target, View source) {
    this.target = target;

    View view;
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.device_filter_popup_main_layout, "field 'mMainLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.device_filter_ok_btn, "method 'onClick'");
    okBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call super, so the main layout and the button listener
   * are still released.
   */
  @CallSuper
  @Override
  public void unbind() {
    DeviceFilterPopupView target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainLayout = null;

    okBtnView.setOnClickListener(null);
    okBtnView = null;
  }
}
