/*
 * Gives typed ways to create or attach a binding for the home_page_margin_vh layout. The two
 * three-argument and one-argument inflate overloads delegate to the four-argument one, which calls
 * ViewDataBinding.inflateInternal with this layout id. Both bind overloads end in
 * ViewDataBinding.bind with that id. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(), and no views or variables are declared.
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

/** Bound variables for R.layout.home_page_margin_vh. */
public abstract class HomePageMarginVhBinding extends ViewDataBinding {
  public HomePageMarginVhBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HomePageMarginVhBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageMarginVhBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomePageMarginVhBinding>inflateInternal(inflater, R.layout.home_page_margin_vh, root, attachToRoot, component);
  }

  @NonNull
  public static HomePageMarginVhBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToRoot false: the root is returned detached, for the caller to add to a
    // container.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static HomePageMarginVhBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageMarginVhBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomePageMarginVhBinding) bind(component, view, R.layout.home_page_margin_vh);
  }
}
