/*
 * Declares the binding for the home page device-list fragment layout: a RecyclerView plus three
 * included layouts for the empty, error and loading states, with a click presenter and a status
 * view-model as variables. All the static inflate and bind methods resolve to the
 * home_page_fragment_device_list layout id. The getters return the stored fields, while the two
 * setters are abstract, so a subclass decides how variable changes reach the views.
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
import androidx.recyclerview.widget.RecyclerView;

import com.videogo.home.presenter.HomePageClickPresenter;
import com.videogo.home.vewModel.HomePageDevieListStatusVM;
import com.videogo.homepage.R;

public abstract class HomePageFragmentDeviceListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView deviceListRecyclerView;

  @NonNull
  public final HomePageLayoutDeviceListEmptyBinding emptyLayout;

  @NonNull
  public final HomePageLayoutDeviceListErrorBinding errorLayout;

  @NonNull
  public final HomePageDeviceListLoadingLayoutBinding homePageDeviceListLoadingLayout;

  @Bindable
  public HomePageClickPresenter mClickPresenter;

  @Bindable
  public HomePageDevieListStatusVM mStatus;

  public HomePageFragmentDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView deviceListRecyclerView, HomePageLayoutDeviceListEmptyBinding emptyLayout,
      HomePageLayoutDeviceListErrorBinding errorLayout,
      HomePageDeviceListLoadingLayoutBinding homePageDeviceListLoadingLayout) {
    // _localFieldCount tells the base class how many observable fields it tracks for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceListRecyclerView = deviceListRecyclerView;
    this.emptyLayout = emptyLayout;
    // Each included binding is registered with setContainedBinding, so this binding becomes its
    // parent.
    setContainedBinding(this.emptyLayout);
    this.errorLayout = errorLayout;
    setContainedBinding(this.errorLayout);
    this.homePageDeviceListLoadingLayout = homePageDeviceListLoadingLayout;
    setContainedBinding(this.homePageDeviceListLoadingLayout);
  }

  @NonNull
  public static HomePageFragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; the deprecated overload below takes one
    // explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageFragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomePageFragmentDeviceListBinding>inflateInternal(inflater, R.layout.home_page_fragment_device_list, root, attachToRoot, component);
  }

  @NonNull
  public static HomePageFragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageFragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root still has to be added to a
    // container by the caller.
    return ViewDataBinding.<HomePageFragmentDeviceListBinding>inflateInternal(inflater, R.layout.home_page_fragment_device_list, null, false, component);
  }

  public static HomePageFragmentDeviceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageFragmentDeviceListBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast to this type, so view must be the root of the
    // home_page_fragment_device_list layout.
    return (HomePageFragmentDeviceListBinding)bind(component, view, R.layout.home_page_fragment_device_list);
  }

  @Nullable
  public HomePageClickPresenter getClickPresenter() {
    return mClickPresenter;
  }

  @Nullable
  public HomePageDevieListStatusVM getStatus() {
    return mStatus;
  }

  public abstract void setClickPresenter(@Nullable HomePageClickPresenter clickPresenter);

  public abstract void setStatus(@Nullable HomePageDevieListStatusVM status);
}
