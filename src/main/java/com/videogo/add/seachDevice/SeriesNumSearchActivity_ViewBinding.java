/*
 * Copies views from a SeriesNumSearchActivity layout into the activity's fields and sends clicks
 * on two of those views to its onViewClicked method. unbind undoes this.
 */
package com.videogo.add.seachDevice;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.add.R;

public class SeriesNumSearchActivity_ViewBinding implements Unbinder {
  /**
   * This field is non-null while the views are bound. unbind sets it to null, which is how a
   * second unbind call is detected.
   */
  public SeriesNumSearchActivity activity;

  /**
   * Holds the clicked view so unbind can detach its listener after the activity's fields have been
   * cleared.
   */
  public View electricOnView;

  public View electricOnTipView;

  @UiThread
  public SeriesNumSearchActivity_ViewBinding(SeriesNumSearchActivity target) {
    // Uses the window's decor view as the root, so every id below is looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeriesNumSearchActivity_ViewBinding(final SeriesNumSearchActivity activity, View source) {
    this.activity = activity;

    // Throws if the id is missing or has the wrong type. The quoted text names the field in that
    // error.
    activity.tvDeleteDeviceTip = Utils.findRequiredViewAsType(source, R.id.delete_device_tip, "field 'tvDeleteDeviceTip'", TextView.class);
    activity.tvShareDeviceTip = Utils.findRequiredViewAsType(source, R.id.share_device_tip, "field 'tvShareDeviceTip'", TextView.class);
    activity.mCkbElectricOn = Utils.findRequiredViewAsType(source, R.id.ckb_electric_on, "field 'mCkbElectricOn'", CheckBox.class);
    View view = Utils.findRequiredView(source, R.id.tv_ckb_electric_on, "field 'mTvElectricOn' and method 'onViewClicked'");
    activity.mTvElectricOn = Utils.castView(view, R.id.tv_ckb_electric_on, "field 'mTvElectricOn'", TextView.class);
    electricOnView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    // Both clickable views call the same handler, so onViewClicked must tell them apart by the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.lly_ckb_electric_on_tip, "field 'llyElectricOnTip' and method 'onViewClicked'");
    activity.llyElectricOnTip = Utils.castView(view, R.id.lly_ckb_electric_on_tip, "field 'llyElectricOnTip'", LinearLayout.class);
    electricOnTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesNumSearchActivity activity = this.activity;
    // A second unbind call fails here instead of running again.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.tvDeleteDeviceTip = null;
    activity.tvShareDeviceTip = null;
    activity.mCkbElectricOn = null;
    activity.mTvElectricOn = null;
    activity.llyElectricOnTip = null;

    // Removing the listener stops the view from keeping the activity reachable through the
    // anonymous class.
    electricOnView.setOnClickListener(null);
    electricOnView = null;

    electricOnTipView.setOnClickListener(null);
    electricOnTipView = null;
  }
}
