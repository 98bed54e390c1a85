/*
 * Exposes the two views of an AI-gather list item, homeRnAiCard and smartDeviceListItemView, and
 * its two bound variables, a HomePageMiniprogramSmartCardPresenter and a
 * DeviceListSmartDeviceCardVM. HomePageAdapterAiGatherListItemBindingImpl implements the abstract
 * setters, storing each value and marking it dirty. The getters here read the fields and return
 * null until set, and inflate and bind create or attach an instance for the layout.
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

/** Typed view handles and bound variables for R.layout.home_page_adapter_ai_gather_list_item. */
public abstract class HomePageAdapterAiGatherListItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout homeRnAiCard;

  @NonNull
  public final com.videogo.widget.ratioview.RatioRelativeLayout smartDeviceListItemView;

  @Bindable
  public com.videogo.home.presenter.HomePageMiniprogramSmartCardPresenter mClickPresenter;

  @Bindable
  public com.videogo.home.vewModel.DeviceListSmartDeviceCardVM mSmartDevice;

  /**
   * _localFieldCount is 2 when HomePageAdapterAiGatherListItemBindingImpl calls this, one slot per
   * bound variable.
   */
  public HomePageAdapterAiGatherListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout homeRnAiCard, com.videogo.widget.ratioview.RatioRelativeLayout smartDeviceListItemView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeRnAiCard = homeRnAiCard;
    this.smartDeviceListItemView = smartDeviceListItemView;
  }

  public abstract void setClickPresenter(@Nullable com.videogo.home.presenter.HomePageMiniprogramSmartCardPresenter clickPresenter);

  @Nullable
  public com.videogo.home.presenter.HomePageMiniprogramSmartCardPresenter getClickPresenter() {
    return mClickPresenter;
  }

  public abstract void setSmartDevice(@Nullable com.videogo.home.vewModel.DeviceListSmartDeviceCardVM smartDevice);

  @Nullable
  public com.videogo.home.vewModel.DeviceListSmartDeviceCardVM getSmartDevice() {
    return mSmartDevice;
  }

  /**
   * Delegates to the four-argument overload with the default component; root may be null when
   * attachToRoot is false.
   */
  @NonNull
  public static HomePageAdapterAiGatherListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageAdapterAiGatherListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomePageAdapterAiGatherListItemBinding>inflateInternal(inflater, R.layout.home_page_adapter_ai_gather_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomePageAdapterAiGatherListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For a view already inflated from home_page_adapter_ai_gather_list_item, using the default
   * component.
   */
  public static HomePageAdapterAiGatherListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageAdapterAiGatherListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning the binding registered for this layout id.
    return (HomePageAdapterAiGatherListItemBinding) bind(component, view, R.layout.home_page_adapter_ai_gather_list_item);
  }
}
