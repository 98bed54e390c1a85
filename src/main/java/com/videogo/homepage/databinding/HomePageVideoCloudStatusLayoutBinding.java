/*
 * Declares the two bound variables of a camera card's cloud-storage status layout, a
 * DeviceListCameraCardVM and a HomePageClickPresenter. Each has a getter and an abstract setter
 * implemented by HomePageVideoCloudStatusLayoutBindingImpl. Two factories inflate the layout or
 * attach to an inflated view, both with the default binding component.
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

/** Bound variables for R.layout.home_page_video_cloud_status_layout; HomePageVideoCloudStatusLayoutBindingImpl evaluates the bindings. */
public abstract class HomePageVideoCloudStatusLayoutBinding extends ViewDataBinding {
  /**
   * Set through setCamera, which also registers it for property changes.
   */
  @Bindable
  public com.videogo.home.vewModel.DeviceListCameraCardVM mCamera;

  /**
   * Set through setClickPresenter; unlike the camera, it is not registered for property changes.
   */
  @Bindable
  public com.videogo.home.presenter.HomePageClickPresenter mClickPresenter;

  /**
   * Takes no view arguments, since the layout exposes no views to callers.
   */
  public HomePageVideoCloudStatusLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setCamera(@Nullable com.videogo.home.vewModel.DeviceListCameraCardVM camera);

  @Nullable
  public com.videogo.home.vewModel.DeviceListCameraCardVM getCamera() {
    return mCamera;
  }

  public abstract void setClickPresenter(@Nullable com.videogo.home.presenter.HomePageClickPresenter clickPresenter);

  @Nullable
  public com.videogo.home.presenter.HomePageClickPresenter getClickPresenter() {
    return mClickPresenter;
  }

  @NonNull
  public static HomePageVideoCloudStatusLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the layout and returns the binding attached to its root.
    return ViewDataBinding.<HomePageVideoCloudStatusLayoutBinding>inflateInternal(inflater, R.layout.home_page_video_cloud_status_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static HomePageVideoCloudStatusLayoutBinding bind(@NonNull View view) {
    return (HomePageVideoCloudStatusLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_page_video_cloud_status_layout);
  }
}
