/*
 * Connects LampSettingActivity's three check-box fields and three clickable rows to views found by
 * id, and undoes the connection in unbind. Each row click goes through ButterKnife's debouncing
 * listener to onViewClicked. The row views are kept in fields so that unbind can remove their
 * listeners.
 */
package com.videogo.devicesetting.nightlight;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.devicesetting.R;

public class LampSettingActivity_ViewBinding implements Unbinder {
  public LampSettingActivity target;

  public View view2131428514;

  public View view2131428510;

  public View view2131428512;

  @UiThread
  public LampSettingActivity_ViewBinding(LampSettingActivity target) {
    // With only the activity given, views are looked up under its window's decor view, so the
    // content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LampSettingActivity_ViewBinding(final LampSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mLightStateStrongCkb = Utils.findRequiredViewAsType(source, R.id.light_state_strong_ckb, "field 'mLightStateStrongCkb'", CheckBox.class);
    target.mLightStateNormalCkb = Utils.findRequiredViewAsType(source, R.id.light_state_normal_ckb, "field 'mLightStateNormalCkb'", CheckBox.class);
    target.mLightStateOffCkb = Utils.findRequiredViewAsType(source, R.id.light_state_off_ckb, "field 'mLightStateOffCkb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.light_state_strong_lly, "method 'onViewClicked'");
    view2131428514 = view;
    // The debouncing listener drops a repeat click that comes before the previous one is handled,
    // so a quick double tap on a row sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.light_state_normal_lly, "method 'onViewClicked'");
    view2131428510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.light_state_off_lly, "method 'onViewClicked'");
    view2131428512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LampSettingActivity target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLightStateStrongCkb = null;
    target.mLightStateNormalCkb = null;
    target.mLightStateOffCkb = null;

    view2131428514.setOnClickListener(null);
    view2131428514 = null;
    view2131428510.setOnClickListener(null);
    view2131428510 = null;
    view2131428512.setOnClickListener(null);
    view2131428512 = null;
  }
}
