/*
 * Declares the binding type for the device-list loading layout, which exposes its one ImageView
 * and gives bind and inflate entry points that return this type.
 */
package com.videogo.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.homepage.R;

public abstract class HomePageDeviceListLoadingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView loadingGifIv;

  /**
   * Stores the view handed in by the implementing subclass; the local field count goes to
   * ViewDataBinding.
   */
  public HomePageDeviceListLoadingLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView loadingGifIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingGifIv = loadingGifIv;
  }

  /**
   * Uses the default binding component.
   */
  public static HomePageDeviceListLoadingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomePageDeviceListLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageDeviceListLoadingLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view against layout home_page_device_list_loading_layout and casts the
    // result to this type.
    return (HomePageDeviceListLoadingLayoutBinding)bind(component, view, R.layout.home_page_device_list_loading_layout);
  }

  @Deprecated
  @NonNull
  public static HomePageDeviceListLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the loading layout into root, attaching it only when attachToRoot is true.
    return (HomePageDeviceListLoadingLayoutBinding)inflateInternal(inflater, R.layout.home_page_device_list_loading_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HomePageDeviceListLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomePageDeviceListLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the returned root view itself.
    return (HomePageDeviceListLoadingLayoutBinding)inflateInternal(inflater, R.layout.home_page_device_list_loading_layout, null, false, component);
  }
}
