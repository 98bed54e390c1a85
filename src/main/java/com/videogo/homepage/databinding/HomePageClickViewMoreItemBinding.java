/*
 * Gives code a typed handle on the viewMoreBtn button of the home_page_click_view_more_item
 * layout, and holds the click presenter and view-more model that the layout binds to. Callers get
 * an instance from an inflate or bind factory, then set both variables through the abstract
 * setters. The getters only read back the last stored value and never touch the views.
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

/** Typed view handles and bound variables for R.layout.home_page_click_view_more_item; HomePageClickViewMoreItemBindingImpl evaluates the bindings. */
public abstract class HomePageClickViewMoreItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button viewMoreBtn;

  @Bindable
  public com.videogo.home.presenter.HomePageClickPresenter mClickPresenter;

  @Bindable
  public com.videogo.home.vewModel.ClickViewMoreVM mClickViewMoreVm;

  /**
   * _localFieldCount goes unchanged to the base class, which sizes its table of observed variables
   * from it; the button arrives already cast from the caller.
   */
  public HomePageClickViewMoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button viewMoreBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewMoreBtn = viewMoreBtn;
  }

  public abstract void setClickPresenter(@Nullable com.videogo.home.presenter.HomePageClickPresenter clickPresenter);

  @Nullable
  public com.videogo.home.presenter.HomePageClickPresenter getClickPresenter() {
    return mClickPresenter;
  }

  public abstract void setClickViewMoreVm(@Nullable com.videogo.home.vewModel.ClickViewMoreVM clickViewMoreVm);

  @Nullable
  public com.videogo.home.vewModel.ClickViewMoreVM getClickViewMoreVm() {
    return mClickViewMoreVm;
  }

  @NonNull
  public static HomePageClickViewMoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component, so a component installed globally through
    // DataBindingUtil also applies to this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageClickViewMoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every other inflate overload ends here; inflateInternal inflates the layout by its id and
    // returns the binding made for it.
    return ViewDataBinding.<HomePageClickViewMoreItemBinding>inflateInternal(inflater, R.layout.home_page_click_view_more_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomePageClickViewMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns a detached root that has no parent layout
    // parameters, so the caller must add it to a view tree.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static HomePageClickViewMoreItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageClickViewMoreItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of this same layout, because the layout id tells the base
    // class which binding type to build.
    return (HomePageClickViewMoreItemBinding) bind(component, view, R.layout.home_page_click_view_more_item);
  }
}
