/*
 * Connects the two views of a cloud space item holder to its inflated item view, and disconnects
 * them again. The constructor looks each view up by id and requires it to exist with the expected
 * type. unbind nulls both fields and allows only one call.
 */
package com.videogo.cateye.extention;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.cateye.R;
import com.videogo.widget.AlertImageView;

public class CloudSpaceItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CloudSpaceItemAdapter.ViewHolder viewHolder;

  @UiThread
  public CloudSpaceItemAdapter$ViewHolder_ViewBinding(CloudSpaceItemAdapter.ViewHolder viewHolder,
      View source) {
    this.viewHolder = viewHolder;
    viewHolder.cloudSpaceLayout = Utils.findRequiredViewAsType(source, R.id.cloud_space_layout, "field 'cloudSpaceLayout'", RelativeLayout.class);
    viewHolder.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", AlertImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudSpaceItemAdapter.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      // The holder reference is nulled on the first unbind, so a second call ends up here.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    viewHolder.cloudSpaceLayout = null;
    viewHolder.cover = null;
  }
}
