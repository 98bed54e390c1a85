/*
 * ButterKnife binding for CloudGridHolder. The constructor looks up five views in the cell (time
 * text, cover image, selection check box, duration text and the today container) and assigns each
 * one with a type check, so a missing id or wrong view type fails when the holder is created
 * rather than later. unbind drops the holder reference first, then clears every field.
 */
package com.videogo.playbackcomponent.ui.cvlist.cloudVideoList.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.back.R;

public class CloudGridAdapter$CloudGridHolder_ViewBinding implements Unbinder {
  public CloudGridAdapter.CloudGridHolder target;

  @UiThread
  public CloudGridAdapter$CloudGridHolder_ViewBinding(CloudGridAdapter.CloudGridHolder target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is absent or the view type differs; the quoted field
    // name appears in that error.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any later unbind fail at the check above.
    this.target = null;

    target.timeTv = null;
    target.coverImage = null;
    target.selectCheck = null;
    target.duration = null;
    target.cloudTodayLayout = null;
  }
}
