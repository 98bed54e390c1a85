/*
 * Binds and unbinds the popup's calendar view field for ButterKnife.
 */
package com.videogo.playbackcomponent.widget.calendar;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.back.R;

public class CloudCalenderPopupWindow_ViewBinding implements Unbinder {
  public CloudCalenderPopupWindow target;

  @UiThread
  public CloudCalenderPopupWindow_ViewBinding(CloudCalenderPopupWindow target, View source) {
    this.target = target;

    // Throws if the source has no view with this id or that view is not a CloudCalenderView.
    target.mCalenderView = Utils.findRequiredViewAsType(source, R.id.calender, "field 'mCalenderView'", CloudCalenderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudCalenderPopupWindow target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCalenderView = null;
  }
}
