/*
 * Binds the battery screen's seven view fields to views found by id under a root view and clears
 * them again on unbind. Lookups use ButterKnife's required-view helpers, so a view that is
 * missing, or of the wrong type for the typed fields, fails binding at once instead of leaving a
 * null field.
 */
package com.videogo.cateye.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.cateye.R;
import com.videogo.widget.TitleBar;

public class CateBatteryManagerActivity_ViewBinding implements Unbinder {
  public CateBatteryManagerActivity target;

  @UiThread
  public CateBatteryManagerActivity_ViewBinding(CateBatteryManagerActivity target) {
    // With no root given, the search starts at the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CateBatteryManagerActivity_ViewBinding(CateBatteryManagerActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the view is missing or has
    // another type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mBatteryImg = Utils.findRequiredViewAsType(source, R.id.icon_battery, "field 'mBatteryImg'", ImageView.class);
    target.mBatteryTv = Utils.findRequiredViewAsType(source, R.id.text_battery, "field 'mBatteryTv'", TextView.class);
    target.cateyeDescription = Utils.findRequiredView(source, R.id.module_layout_cat_eye_description, "field 'cateyeDescription'");
    target.doorbellDescription = Utils.findRequiredView(source, R.id.module_layout_doorbell_description, "field 'doorbellDescription'");
    target.watchDescription = Utils.findRequiredView(source, R.id.module_layout_watch_description, "field 'watchDescription'");
    target.paddingTop = Utils.findRequiredView(source, R.id.battery_padding_top, "field 'paddingTop'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CateBatteryManagerActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so this binding no longer holds the activity after
    // unbinding.
    this.target = null;

    target.mTitleBar = null;
    target.mBatteryImg = null;
    target.mBatteryTv = null;
    target.cateyeDescription = null;
    target.doorbellDescription = null;
    target.watchDescription = null;
    target.paddingTop = null;
  }
}
