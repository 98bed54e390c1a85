/*
 * Gives callers typed access to the device search tab: its empty-result text view, its result list
 * and the SearchDeviceVM it is bound to. It also offers static factories that inflate the layout
 * or attach to a view already inflated from it. The subclass HomePageSearchDeviceLayoutBindingImpl
 * fills the view fields through this constructor and implements the setter. Every factory ends in
 * ViewDataBinding's inflateInternal or bind, with the default binding component unless one is
 * passed.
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

/** Typed view handles and bound variables for R.layout.home_page_search_device_layout. */
public abstract class HomePageSearchDeviceLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView searchDeviceEmptyTv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView searchDeviceRecyclerView;

  @Bindable
  public com.videogo.home.vewModel.SearchDeviceVM mSearchDeviceVm;

  /**
   * localFieldCount is the number of observable slots ViewDataBinding reserves; the implementation
   * passes 1, a single slot for the view model.
   */
  public HomePageSearchDeviceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView searchDeviceEmptyTv, androidx.recyclerview.widget.RecyclerView searchDeviceRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchDeviceEmptyTv = searchDeviceEmptyTv;
    this.searchDeviceRecyclerView = searchDeviceRecyclerView;
  }

  public abstract void setSearchDeviceVm(@Nullable com.videogo.home.vewModel.SearchDeviceVM searchDeviceVm);

  @Nullable
  public com.videogo.home.vewModel.SearchDeviceVM getSearchDeviceVm() {
    return mSearchDeviceVm;
  }

  @NonNull
  public static HomePageSearchDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageSearchDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomePageSearchDeviceLayoutBinding>inflateInternal(inflater, R.layout.home_page_search_device_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HomePageSearchDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add the returned root view to a parent
    // itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static HomePageSearchDeviceLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageSearchDeviceLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomePageSearchDeviceLayoutBinding) bind(component, view, R.layout.home_page_search_device_layout);
  }
}
