/*
 * Declares the two variables of the cloud-video error layout, a camera-card view model and a click
 * presenter, plus the factories that produce a binding for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's id, and every bind overload ends in the base
 * bind with the same id. The subclass supplies the setters, and the getters return whatever those
 * setters last stored.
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

/** Bound variables for R.layout.layout_home_page_cloud_video_error. */
public abstract class LayoutHomePageCloudVideoErrorBinding extends ViewDataBinding {
  @Bindable
  public com.videogo.home.vewModel.DeviceListCameraCardVM mCameraCardVm;

  @Bindable
  public com.videogo.home.presenter.HomePageClickPresenter mClickPresenter;

  public LayoutHomePageCloudVideoErrorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // _localFieldCount is the number of observable slots the subclass tracks;
    // LayoutHomePageCloudVideoErrorBindingImpl passes 2.
    super(_bindingComponent, _root, _localFieldCount);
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

  @NonNull
  public static LayoutHomePageCloudVideoErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomePageCloudVideoErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is passed through unchanged; the other inflate forms pass
    // DataBindingUtil's default component here.
    return ViewDataBinding.<LayoutHomePageCloudVideoErrorBinding>inflateInternal(inflater, R.layout.layout_home_page_cloud_video_error, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomePageCloudVideoErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the new root detached and without layout params
    // from any parent.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutHomePageCloudVideoErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomePageCloudVideoErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, so the result is cast to this layout's type.
    return (LayoutHomePageCloudVideoErrorBinding) bind(component, view, R.layout.layout_home_page_cloud_video_error);
  }
}
