/*
 * Connects the popup's fields and click handlers to its inflated views, as requested by
 * ButterKnife.bind(this, popupView) in the popup's constructor. Each required lookup throws if the
 * id is missing or has the wrong type, and its message names the field or method. The four
 * clickable views get debounced listeners that call target.onClick. unbind() reverses all of this,
 * and only once.
 */
package com.videogo.playback.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.playback.R;

public class CloudScreeningPopupWindow_ViewBinding implements Unbinder {
  public CloudScreeningPopupWindow target;

  /**
   * These views carry click listeners and are kept so that unbind() can detach them later.
   */
  public View statusLayoutView;

  public View confirmButtonView;

  public View videosTipView;

  public View closeImageView;

  @UiThread
  public CloudScreeningPopupWindow_ViewBinding(final CloudScreeningPopupWindow target,
      View source) {
    this.target = target;

    View view;
    target.mCloudAllVideosBtn = Utils.findRequiredViewAsType(source, R.id.cloud_all_video, "field 'mCloudAllVideosBtn'", VideoScreenItemView.class);
    target.mVideoScreenFace = Utils.findRequiredViewAsType(source, R.id.video_screen_face, "field 'mVideoScreenFace'", VideoScreenItemView.class);
    target.mVideoScreenPerson = Utils.findRequiredViewAsType(source, R.id.video_screen_person, "field 'mVideoScreenPerson'", VideoScreenItemView.class);
    target.mVideoScreenCar = Utils.findRequiredViewAsType(source, R.id.video_screen_car, "field 'mVideoScreenCar'", VideoScreenItemView.class);
    target.mVideoScreenPets = Utils.findRequiredViewAsType(source, R.id.video_screen_pets, "field 'mVideoScreenPets'", VideoScreenItemView.class);
    // The status area is both a bound field and a click target, so it is found once and then cast
    // to ViewGroup.
    view = Utils.findRequiredView(source, R.id.screen_status_layout, "field 'mScreenStatusLayout' and method 'onClick'");
    target.mScreenStatusLayout = Utils.castView(view, R.id.screen_status_layout, "field 'mScreenStatusLayout'", ViewGroup.class);
    statusLayoutView = view;
    // DebouncingOnClickListener drops taps that follow each other too quickly, so a double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mStatusDesc = Utils.findRequiredViewAsType(source, R.id.screen_status_desc, "field 'mStatusDesc'", TextView.class);
    target.mStatusButton = Utils.findRequiredViewAsType(source, R.id.screen_status_button, "field 'mStatusButton'", TextView.class);
    // The confirm button is only a click target, with no field; its tap reaches handleClick, which
    // dismisses and reports the filter.
    view = Utils.findRequiredView(source, R.id.cloud_confirm_btn, "method 'onClick'");
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cloud_videos_tip, "method 'onClick'");
    videosTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_image, "method 'onClick'");
    closeImageView = view;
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
    CloudScreeningPopupWindow target = this.target;
    // A second call to unbind() throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields releases the views; after this any use of the popup's item
    // fields throws NullPointerException.
    target.mCloudAllVideosBtn = null;
    target.mVideoScreenFace = null;
    target.mVideoScreenPerson = null;
    target.mVideoScreenCar = null;
    target.mVideoScreenPets = null;
    target.mScreenStatusLayout = null;
    target.mStatusDesc = null;
    target.mStatusButton = null;

    // Detaching the listeners drops their references to the popup.
    statusLayoutView.setOnClickListener(null);
    statusLayoutView = null;
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
    videosTipView.setOnClickListener(null);
    videosTipView = null;
    closeImageView.setOnClickListener(null);
    closeImageView = null;
  }
}
