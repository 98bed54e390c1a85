/*
 * Connects a FilterFaceView to its layout. The constructor looks up ten views in source, casts
 * each to its declared widget type and assigns it to a target field; no click listeners are set
 * here. unbind may run once, and it nulls all ten fields so the target no longer holds the view
 * tree.
 */
package com.videogo.playbackcomponent.ui.filter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.back.R;

public final class FilterFaceView_ViewBinding implements Unbinder {
  public FilterFaceView target;

  /**
   * Each lookup throws an exception naming the field if the id is absent or the view has another
   * type, so the layout must contain all ten ids with matching widget types.
   */
  @UiThread
  public FilterFaceView_ViewBinding(FilterFaceView target, View source) {
    this.target = target;

    target.listLayout = Utils.findRequiredViewAsType(source, R.id.filter_face_listlayout, "field 'listLayout'", FrameLayout.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.filter_face_title_cancel_btn, "field 'cancelBtn'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.filter_face_title_back_btn, "field 'backBtn'", ImageView.class);
    target.titleBtn = Utils.findRequiredViewAsType(source, R.id.filter_face_title_tv, "field 'titleBtn'", TextView.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.filter_face_title_ok_btn, "field 'okBtn'", TextView.class);
    target.tipsLayout = Utils.findRequiredViewAsType(source, R.id.filter_face_tipslayout, "field 'tipsLayout'", LinearLayout.class);
    target.failedLayout = Utils.findRequiredViewAsType(source, R.id.filter_face_failedlayout, "field 'failedLayout'", LinearLayout.class);
    target.retryTv = Utils.findRequiredViewAsType(source, R.id.filter_face_retry_tv, "field 'retryTv'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.filter_face_emptylayout, "field 'emptyLayout'", LinearLayout.class);
    target.mLoadingImg = Utils.findRequiredViewAsType(source, R.id.filter_loading_img, "field 'mLoadingImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    FilterFaceView target = this.target;
    // Because target is cleared before the fields, a repeat call finds null and throws instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listLayout = null;
    target.cancelBtn = null;
    target.backBtn = null;
    target.titleBtn = null;
    target.okBtn = null;
    target.tipsLayout = null;
    target.failedLayout = null;
    target.retryTv = null;
    target.emptyLayout = null;
    target.mLoadingImg = null;
  }
}
