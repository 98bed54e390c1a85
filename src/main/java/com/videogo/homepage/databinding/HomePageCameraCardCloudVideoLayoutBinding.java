/*
 * Exposes the views of a camera card's cloud-video area and its three bound variables: the card's
 * DeviceListCameraCardVM, a HomePageClickPresenter and a CameraCardCloudVideoInfo. The constructor
 * stores each view handle; the error area is held as its own nested binding, while the empty and
 * loading areas are plain View handles. The setters are abstract and left to a subclass, and the
 * getters read the fields. inflate and bind build or attach an instance for
 * R.layout.home_page_camera_card_cloud_video_layout, using the default binding component when none
 * is passed.
 */
package com.videogo.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.homepage.R;

/** Typed view handles and bound variables for R.layout.home_page_camera_card_cloud_video_layout. */
public abstract class HomePageCameraCardCloudVideoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView cloudServiceDescTv;

  @NonNull
  public final android.widget.ImageView cloudVideoAdIm;

  /**
   * Kept as a plain View, unlike the error area below, so nothing inside it is typed here.
   */
  @NonNull
  public final android.view.View cloudVideoEmptyViewStub;

  /**
   * A nested binding, so the error area's child views are reached through it.
   */
  @NonNull
  public final com.videogo.homepage.databinding.LayoutHomePageCloudVideoErrorBinding cloudVideoErrorViewStub;

  @NonNull
  public final com.videogo.widget.UnscrollableGridView cloudVideoGv;

  @NonNull
  public final android.view.View cloudVideoLoadingViewStub;

  @NonNull
  public final android.widget.ImageView cloudVideoStatusIv;

  @NonNull
  public final android.view.View line;

  @NonNull
  public final android.widget.LinearLayout videoCloudDescLayout;

  @NonNull
  public final android.widget.TextView viewAllTv;

  /**
   * Three variables share this binding; each setter is abstract, so the subclass decides which
   * views rebind.
   */
  @Bindable
  public com.videogo.home.vewModel.DeviceListCameraCardVM mCameraCardVm;

  @Bindable
  public com.videogo.home.presenter.HomePageClickPresenter mClickPresenter;

  @Bindable
  public com.videogo.home.data.CameraCardCloudVideoInfo mCloudVideoInfo;

  /**
   * Takes views already found in the inflated tree; _localFieldCount sets how many observable
   * slots the base class keeps.
   */
  public HomePageCameraCardCloudVideoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView cloudServiceDescTv, android.widget.ImageView cloudVideoAdIm, android.view.View cloudVideoEmptyViewStub, com.videogo.homepage.databinding.LayoutHomePageCloudVideoErrorBinding cloudVideoErrorViewStub, com.videogo.widget.UnscrollableGridView cloudVideoGv, android.view.View cloudVideoLoadingViewStub, android.widget.ImageView cloudVideoStatusIv, android.view.View line, android.widget.LinearLayout videoCloudDescLayout, android.widget.TextView viewAllTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cloudServiceDescTv = cloudServiceDescTv;
    this.cloudVideoAdIm = cloudVideoAdIm;
    this.cloudVideoEmptyViewStub = cloudVideoEmptyViewStub;
    this.cloudVideoErrorViewStub = cloudVideoErrorViewStub;
    this.cloudVideoGv = cloudVideoGv;
    this.cloudVideoLoadingViewStub = cloudVideoLoadingViewStub;
    this.cloudVideoStatusIv = cloudVideoStatusIv;
    this.line = line;
    this.videoCloudDescLayout = videoCloudDescLayout;
    this.viewAllTv = viewAllTv;
  }

  public abstract void setCameraCardVm(@Nullable com.videogo.home.vewModel.DeviceListCameraCardVM cameraCardVm);

  @Nullable
  public com.videogo.home.vewModel.DeviceListCameraCardVM getCameraCardVm() {
    return mCameraCardVm;
  }

  public abstract void setClickPresenter(@Nullable com.videogo.home.presenter.HomePageClickPresenter clickPresenter);

  @Nullable
  public com.videogo.home.presenter.HomePageClickPresenter getClickPresenter() {
    return mClickPresenter;
  }

  public abstract void setCloudVideoInfo(@Nullable com.videogo.home.data.CameraCardCloudVideoInfo cloudVideoInfo);

  @Nullable
  public com.videogo.home.data.CameraCardCloudVideoInfo getCloudVideoInfo() {
    return mCloudVideoInfo;
  }

  @NonNull
  public static HomePageCameraCardCloudVideoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageCameraCardCloudVideoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast is valid only because this layout id is bound to this class.
    return ViewDataBinding.<HomePageCameraCardCloudVideoLayoutBinding>inflateInternal(inflater, R.layout.home_page_camera_card_cloud_video_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HomePageCameraCardCloudVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null root and no attach, so the result is unattached and has no
    // parent layout params.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view inflated from home_page_camera_card_cloud_video_layout; the default component
   * is filled in.
   */
  public static HomePageCameraCardCloudVideoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageCameraCardCloudVideoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomePageCameraCardCloudVideoLayoutBinding) bind(component, view, R.layout.home_page_camera_card_cloud_video_layout);
  }
}
