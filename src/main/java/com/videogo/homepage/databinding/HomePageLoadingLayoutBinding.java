/*
 * Gives the two ways to get a binding for the home_page_loading_layout layout. inflate builds the
 * views through ViewDataBinding.inflateInternal, and bind attaches to an existing view through
 * ViewDataBinding.bind. Both fix the component to DataBindingUtil.getDefaultComponent(), since no
 * overload takes one, and no views or variables are declared.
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

/** Bound variables for R.layout.home_page_loading_layout; HomePageLoadingLayoutBindingImpl evaluates the bindings. */
public abstract class HomePageLoadingLayoutBinding extends ViewDataBinding {
  /**
   * The implementation passes 0 here, so nothing is observed.
   */
  public HomePageLoadingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HomePageLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<HomePageLoadingLayoutBinding>inflateInternal(inflater, R.layout.home_page_loading_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static HomePageLoadingLayoutBinding bind(@NonNull View view) {
    return (HomePageLoadingLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_page_loading_layout);
  }
}
