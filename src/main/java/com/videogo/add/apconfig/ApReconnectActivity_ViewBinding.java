/*
 * Looks up the views of an ApReconnectActivity layout, stores them in the activity's fields and
 * sends clicks on four of them to the activity's single onViewClicked handler; unbind undoes this.
 * The views that get a listener are also kept in this object's own fields, so unbind can detach
 * their listeners after the activity's references are cleared. Binding happens once, in the
 * constructor, and unbind is meant to run once afterwards: a second call finds target already null
 * and throws.
 */
package com.videogo.add.apconfig;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.add.R;

public class ApReconnectActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  public ApReconnectActivity target;

  public View moreConfigMethodView;

  public View tvLightBlueView;

  public View tvLightRedView;

  public View manualConnectView;

  @UiThread
  public ApReconnectActivity_ViewBinding(ApReconnectActivity target) {
    // Uses the window's decor view as the root, so every id below is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApReconnectActivity_ViewBinding(final ApReconnectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing under source, and ButterKnife reports the
    // description string with that failure.
    view = Utils.findRequiredView(source, R.id.more_config_method, "field 'moreConfigMethod' and method 'onViewClicked'");
    target.moreConfigMethod = Utils.castView(view, R.id.more_config_method, "field 'moreConfigMethod'", TextView.class);
    moreConfigMethodView = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a fast double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share onViewClicked, and the view passed as its argument is the
        // only thing that tells them apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_light_blue, "field 'mTvLightBlue' and method 'onViewClicked'");
    target.mTvLightBlue = Utils.castView(view, R.id.tv_light_blue, "field 'mTvLightBlue'", Button.class);
    tvLightBlueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_light_red, "field 'mTvLightRed' and method 'onViewClicked'");
    target.mTvLightRed = Utils.castView(view, R.id.tv_light_red, "field 'mTvLightRed'", Button.class);
    tvLightRedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The image views get no click listener, so this binder keeps no field for them.
    target.mImgRed = Utils.findRequiredViewAsType(source, R.id.img_red, "field 'mImgRed'", ImageView.class);
    target.mImgBlue = Utils.findRequiredViewAsType(source, R.id.img_blue, "field 'mImgBlue'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lly_manual_connect, "field 'lineConnect' and method 'onViewClicked'");
    // Stored as a plain View, so no cast or type check is applied here.
    target.lineConnect = view;
    manualConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mManuallyConnectTv = Utils.findRequiredViewAsType(source, R.id.manually_connect_tv, "field 'mManuallyConnectTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApReconnectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are reset, so from this point the binder counts as unbound.
    this.target = null;

    target.moreConfigMethod = null;
    target.mTvLightBlue = null;
    target.mTvLightRed = null;
    target.mImgRed = null;
    target.mImgBlue = null;
    target.lineConnect = null;
    target.mManuallyConnectTv = null;

    // The listeners are detached through the views kept here, because the activity's fields are
    // already null at this point.
    moreConfigMethodView.setOnClickListener(null);
    moreConfigMethodView = null;
    tvLightBlueView.setOnClickListener(null);
    tvLightBlueView = null;
    tvLightRedView.setOnClickListener(null);
    tvLightRedView = null;
    manualConnectView.setOnClickListener(null);
    manualConnectView = null;
  }
}
