/*
 * Declares the typed binding for the device-list empty layout: four view references, the two
 * bindable variables, and static factories that either inflate the layout resource or bind a view
 * that is already inflated. HomePageLayoutDeviceListEmptyBindingImpl implements the abstract
 * setters and turns variable changes into view updates. The getters return whatever was last
 * stored, or null before anything is set.
 */
package com.videogo.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.presenter.HomePageClickPresenter;
import com.videogo.home.vewModel.HomePageDevieListStatusVM;
import com.videogo.homepage.R;
import com.videogo.widget.common.RatioCardView;

public abstract class HomePageLayoutDeviceListEmptyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adDeviceBtn;

  @NonNull
  public final RatioCardView adDeviceBtnBg;

  @NonNull
  public final LinearLayout addTipLayout;

  @NonNull
  public final RelativeLayout emptyLl;

  @Bindable
  public HomePageClickPresenter mClickPresenter;

  @Bindable
  public HomePageDevieListStatusVM mStatus;

  /**
   * Only stores the views the subclass has already located; _localFieldCount tells the base class
   * how many observable slots to track.
   */
  public HomePageLayoutDeviceListEmptyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout adDeviceBtn, RatioCardView adDeviceBtnBg,
      LinearLayout addTipLayout, RelativeLayout emptyLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adDeviceBtn = adDeviceBtn;
    this.adDeviceBtnBg = adDeviceBtnBg;
    this.addTipLayout = addTipLayout;
    this.emptyLl = emptyLl;
  }

  public abstract void setClickPresenter(@Nullable HomePageClickPresenter clickPresenter);

  public abstract void setStatus(@Nullable HomePageDevieListStatusVM status);

  /**
   * Returns the stored presenter, which stays null until setClickPresenter or setVariable assigns
   * one.
   */
  @Nullable
  public HomePageClickPresenter getClickPresenter() {
    return mClickPresenter;
  }

  @Nullable
  public HomePageDevieListStatusVM getStatus() {
    return mStatus;
  }

  /**
   * Uses the default component from DataBindingUtil and delegates to the four-argument overload;
   * attachToRoot decides whether the inflated view is added to root.
   */
  @NonNull
  public static HomePageLayoutDeviceListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageLayoutDeviceListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomePageLayoutDeviceListEmptyBinding>inflateInternal(inflater, R.layout.home_page_layout_device_list_empty, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  public static HomePageLayoutDeviceListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageLayoutDeviceListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomePageLayoutDeviceListEmptyBinding>inflateInternal(inflater, R.layout.home_page_layout_device_list_empty, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout, using the default binding component; the overload
   * below casts the result for this layout's resource id.
   */
  public static HomePageLayoutDeviceListEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageLayoutDeviceListEmptyBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HomePageLayoutDeviceListEmptyBinding)bind(component, view, R.layout.home_page_layout_device_list_empty);
  }
}
