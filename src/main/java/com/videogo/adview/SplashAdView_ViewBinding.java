/*
 * Copies views out of an inflated layout into the fields of a SplashAdView, looking each one up by
 * resource id under a root view, and later clears those same fields. Construction must run on the
 * UI thread. unbind may run once; after it the fields are null and a second call throws.
 */
package com.videogo.adview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.ad.R;
import com.videogo.widget.FullVideoView;

public class SplashAdView_ViewBinding implements Unbinder {
  public SplashAdView target;

  @UiThread
  public SplashAdView_ViewBinding(SplashAdView target) {
    // The single-argument form treats the splash view itself as the root that is searched for
    // child views.
    this(target, target);
  }

  @UiThread
  public SplashAdView_ViewBinding(SplashAdView target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is absent or the view
    // has another type, so a layout change fails here rather than as a later null.
    target.mSplashRootLayout = Utils.findRequiredViewAsType(source, R.id.splash_root_layout, "field 'mSplashRootLayout'", ViewGroup.class);
    target.lodingLogo = Utils.findRequiredViewAsType(source, R.id.loding_logo, "field 'lodingLogo'", RelativeLayout.class);
    target.splashSkipView = Utils.findRequiredViewAsType(source, R.id.splash_skip_view, "field 'splashSkipView'", SplashSkipView.class);
    target.splashAdFl = Utils.findRequiredViewAsType(source, R.id.splash_ad_fl, "field 'splashAdFl'", FrameLayout.class);
    target.adVideo = Utils.findRequiredViewAsType(source, R.id.ad_video, "field 'adVideo'", FullVideoView.class);
    // backView and adSkip are bound as plain View, so any view type is accepted for these two ids.
    target.backView = Utils.findRequiredView(source, R.id.back_view, "field 'backView'");
    target.adVImageContainer = Utils.findRequiredViewAsType(source, R.id.adv_image_container, "field 'adVImageContainer'", FrameLayout.class);
    target.adVImage = Utils.findRequiredViewAsType(source, R.id.adv_image, "field 'adVImage'", ImageView.class);
    target.adLabel = Utils.findRequiredViewAsType(source, R.id.ad_label, "field 'adLabel'", TextView.class);
    target.adSkip = Utils.findRequiredView(source, R.id.ad_skip, "field 'adSkip'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashAdView target = this.target;
    // Clearing target first makes the null check a one-shot guard: a repeated unbind throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSplashRootLayout = null;
    target.lodingLogo = null;
    target.splashSkipView = null;
    target.splashAdFl = null;
    target.adVideo = null;
    target.backView = null;
    target.adVImageContainer = null;
    target.adVImage = null;
    target.adLabel = null;
    target.adSkip = null;
  }
}
