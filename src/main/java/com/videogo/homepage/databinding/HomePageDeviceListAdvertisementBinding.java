/*
 * Provides factories that either inflate the home_page_device_list_advertisement layout or attach
 * to a root that is already inflated, returning a binding with no view handles and no variables.
 * Every inflate overload ends in the four-argument form, and both bind overloads end in the base
 * class lookup by layout id.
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

/** Bound variables for R.layout.home_page_device_list_advertisement. */
public abstract class HomePageDeviceListAdvertisementBinding extends ViewDataBinding {
  /**
   * The subclass passes 0 for _localFieldCount, because this layout observes nothing.
   */
  public HomePageDeviceListAdvertisementBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HomePageDeviceListAdvertisementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so a globally installed component applies here as well.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageDeviceListAdvertisementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomePageDeviceListAdvertisementBinding>inflateInternal(inflater, R.layout.home_page_device_list_advertisement, root, attachToRoot, component);
  }

  @NonNull
  public static HomePageDeviceListAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach gives a detached root without parent layout parameters, which
    // the caller then adds to a container.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static HomePageDeviceListAdvertisementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageDeviceListAdvertisementBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of this layout, since the layout id picks the
    // binding type.
    return (HomePageDeviceListAdvertisementBinding) bind(component, view, R.layout.home_page_device_list_advertisement);
  }
}
