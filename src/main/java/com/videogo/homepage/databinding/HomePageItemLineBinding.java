/*
 * Gives typed ways to create or attach a binding for the home_page_item_line layout. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout id, and every bind overload
 * ends in ViewDataBinding.bind with it. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). No views or variables are declared, so a caller gets only
 * the root view and the base binding behaviour.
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

/** Bound variables for R.layout.home_page_item_line. */
public abstract class HomePageItemLineBinding extends ViewDataBinding {
  /**
   * The local field count is handed to the base class, which sizes its table of observed fields
   * from it.
   */
  public HomePageItemLineBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HomePageItemLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageItemLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomePageItemLineBinding>inflateInternal(inflater, R.layout.home_page_item_line, root, attachToRoot, component);
  }

  @NonNull
  public static HomePageItemLineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the root view is left detached and the caller must
    // add it to a container.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static HomePageItemLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageItemLineBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomePageItemLineBinding) bind(component, view, R.layout.home_page_item_line);
  }
}
