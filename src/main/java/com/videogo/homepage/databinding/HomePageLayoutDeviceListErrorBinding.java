/*
 * Declares the typed binding for the device-list error layout: five view references, the bindable
 * presenter and status variables, and static factories that inflate the layout resource or bind an
 * existing view. HomePageLayoutDeviceListErrorBindingImpl supplies the setters and the logic that
 * updates the views. The getters here simply return the last stored values, or null until they are
 * set.
 */
package com.videogo.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.presenter.HomePageClickPresenter;
import com.videogo.home.vewModel.HomePageDevieListStatusVM;
import com.videogo.homepage.R;

public abstract class HomePageLayoutDeviceListErrorBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout errorDescLl;

  @NonNull
  public final ImageView errorIv;

  @NonNull
  public final RelativeLayout errorLl;

  @NonNull
  public final TextView errorTryTv;

  @NonNull
  public final TextView errorTv;

  @Bindable
  public HomePageClickPresenter mClickPresenter;

  @Bindable
  public HomePageDevieListStatusVM mStatus;

  /**
   * Only stores the views the subclass has located; _localFieldCount sizes the base class's table
   * of observed objects.
   */
  public HomePageLayoutDeviceListErrorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout errorDescLl, ImageView errorIv, RelativeLayout errorLl,
      TextView errorTryTv, TextView errorTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorDescLl = errorDescLl;
    this.errorIv = errorIv;
    this.errorLl = errorLl;
    this.errorTryTv = errorTryTv;
    this.errorTv = errorTv;
  }

  public abstract void setClickPresenter(@Nullable HomePageClickPresenter clickPresenter);

  public abstract void setStatus(@Nullable HomePageDevieListStatusVM status);

  /**
   * Returns the last presenter stored, or null if none was set.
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
   * Uses the default component from DataBindingUtil; attachToRoot decides whether the inflated
   * root is added to root.
   */
  @NonNull
  public static HomePageLayoutDeviceListErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageLayoutDeviceListErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomePageLayoutDeviceListErrorBinding>inflateInternal(inflater, R.layout.home_page_layout_device_list_error, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching; the caller must add the returned root view to a
   * hierarchy.
   */
  @NonNull
  public static HomePageLayoutDeviceListErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; passes a null parent and false for attaching, the same as the
   * single-argument overload.
   */
  @NonNull
  @Deprecated
  public static HomePageLayoutDeviceListErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomePageLayoutDeviceListErrorBinding>inflateInternal(inflater, R.layout.home_page_layout_device_list_error, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout using the default component; the overload below
   * casts the result to this type.
   */
  public static HomePageLayoutDeviceListErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageLayoutDeviceListErrorBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HomePageLayoutDeviceListErrorBinding)bind(component, view, R.layout.home_page_layout_device_list_error);
  }
}
