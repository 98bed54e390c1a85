/*
 * Looks up the grid cell's five views in the inflated row: time, cover, check box, duration and
 * today layout. unbind releases them again.
 */
package com.videogo.playback.cvlist.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.playback.R;

public class CloudGridAdapter$CloudGridHolder_ViewBinding implements Unbinder {
  public CloudGridAdapter.CloudGridHolder target;

  @UiThread
  public CloudGridAdapter$CloudGridHolder_ViewBinding(CloudGridAdapter.CloudGridHolder target, View source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of the wrong type makes
    // findRequiredViewAsType fail, so the layout must provide all five.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'coverImage'", ImageView.class);
    target.selectCheck = Utils.findRequiredViewAsType(source, R.id.check_cloud, "field 'selectCheck'", CheckBox.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.cloudTodayLayout = Utils.findRequiredViewAsType(source, R.id.cloud_today_layout, "field 'cloudTodayLayout'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudGridAdapter.CloudGridHolder target = this.target;
    // A second unbind throws because the target was already set to null. The holder is read first
    // so its fields can still be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;
    target.coverImage = null;
    target.selectCheck = null;
    target.duration = null;
    target.cloudTodayLayout = null;
  }
}
