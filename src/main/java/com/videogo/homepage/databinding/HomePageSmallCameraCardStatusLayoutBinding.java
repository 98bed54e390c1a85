/*
 * Declares the one bound variable of the small camera card's status layout, a
 * DeviceListSmallCameraCardVM, with its getter and abstract setter. It also offers two factories:
 * inflate creates the layout under the given parent, and bind attaches to a view already inflated
 * from it. Both use the default binding component.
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

/** Bound variables for R.layout.home_page_small_camera_card_status_layout; HomePageSmallCameraCardStatusLayoutBindingImpl evaluates the bindings. */
public abstract class HomePageSmallCameraCardStatusLayoutBinding extends ViewDataBinding {
  @Bindable
  public com.videogo.home.vewModel.DeviceListSmallCameraCardVM mSmallCamera;

  /**
   * Takes no view arguments, since the layout exposes no views to callers.
   */
  public HomePageSmallCameraCardStatusLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSmallCamera(@Nullable com.videogo.home.vewModel.DeviceListSmallCameraCardVM smallCamera);

  @Nullable
  public com.videogo.home.vewModel.DeviceListSmallCameraCardVM getSmallCamera() {
    return mSmallCamera;
  }

  @NonNull
  public static HomePageSmallCameraCardStatusLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<HomePageSmallCameraCardStatusLayoutBinding>inflateInternal(inflater, R.layout.home_page_small_camera_card_status_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static HomePageSmallCameraCardStatusLayoutBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from this layout.
    return (HomePageSmallCameraCardStatusLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_page_small_camera_card_status_layout);
  }
}
