/*
 * Provides factories that inflate the home_page_device_list_smart_device_list_header layout or
 * attach to a root that is already inflated, returning a binding with no view handles and no
 * variables. Each inflate overload ends in the four-argument form, and both bind overloads use the
 * base class lookup by layout id.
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

/** Bound variables for R.layout.home_page_device_list_smart_device_list_header. */
public abstract class HomePageDeviceListSmartDeviceListHeaderBinding extends ViewDataBinding {
  /**
   * The subclass passes 0 here, because the header observes no variables.
   */
  public HomePageDeviceListSmartDeviceListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HomePageDeviceListSmartDeviceListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so a globally installed component applies to the header as well.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageDeviceListSmartDeviceListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomePageDeviceListSmartDeviceListHeaderBinding>inflateInternal(inflater, R.layout.home_page_device_list_smart_device_list_header, root, attachToRoot, component);
  }

  @NonNull
  public static HomePageDeviceListSmartDeviceListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach returns a detached header root that the caller must place in a
    // container.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static HomePageDeviceListSmartDeviceListHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageDeviceListSmartDeviceListHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is this header's root, because the layout id decides which binding is
    // built.
    return (HomePageDeviceListSmartDeviceListHeaderBinding) bind(component, view, R.layout.home_page_device_list_smart_device_list_header);
  }
}
