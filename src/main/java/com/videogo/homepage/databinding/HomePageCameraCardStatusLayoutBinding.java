/*
 * Holds the two bound variables of a camera card's status strip, the card's DeviceListCameraCardVM
 * and a HomePageClickPresenter, with no typed view handles. The setters are abstract and the
 * getters read the fields, so they return null until set. inflate and bind build or attach an
 * instance for R.layout.home_page_camera_card_status_layout.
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

/** Bound variables for R.layout.home_page_camera_card_status_layout; HomePageCameraCardStatusLayoutBindingImpl evaluates the bindings. */
public abstract class HomePageCameraCardStatusLayoutBinding extends ViewDataBinding {
  @Bindable
  public com.videogo.home.vewModel.DeviceListCameraCardVM mCamera;

  @Bindable
  public com.videogo.home.presenter.HomePageClickPresenter mClickPresenter;

  /**
   * Only the base class's root and slot count are set; there are no view fields to fill.
   */
  public HomePageCameraCardStatusLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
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

  /**
   * Unlike the other bindings shown, no overload here takes a component, so
   * DataBindingUtil.getDefaultComponent() is always used.
   */
  @NonNull
  public static HomePageCameraCardStatusLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<HomePageCameraCardStatusLayoutBinding>inflateInternal(inflater, R.layout.home_page_camera_card_status_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static HomePageCameraCardStatusLayoutBinding bind(@NonNull View view) {
    return (HomePageCameraCardStatusLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_page_camera_card_status_layout);
  }
}
