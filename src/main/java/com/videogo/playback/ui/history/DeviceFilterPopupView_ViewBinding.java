/*
 * Binds a DeviceFilterPopupView: it stores the popup's main layout in mMainLayout and sends clicks
 * on the OK button to its onClick. unbind reverses both steps and may be called only once.
 */
package com.videogo.playback.ui.history;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.playback.R;

public class DeviceFilterPopupView_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  public DeviceFilterPopupView target;

  public View view1;

  @UiThread
  public DeviceFilterPopupView_ViewBinding(final DeviceFilterPopupView target, View source) {
    this.target = target;

    View view;
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.device_filter_popup_main_layout, "field 'mMainLayout'", FrameLayout.class);
    // The OK button is bound only for its click, with no field, so the view is kept in view1 for
    // unbind.
    view = Utils.findRequiredView(source, R.id.device_filter_ok_btn, "method 'onClick'");
    view1 = view;
    // Debounced through ButterKnife's shared enabled flag, so a rapid repeat click is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceFilterPopupView target = this.target;
    // Calling unbind twice throws instead of failing on the nulled view1.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainLayout = null;

    view1.setOnClickListener(null);
    view1 = null;
  }
}
