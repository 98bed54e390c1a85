/*
 * Declares the binding type for the home_page_item_text_title layout, with one bound variable, a
 * TextTitleVM. setTextTitle is abstract. HomePageItemTextTitleBindingImpl implements it by
 * registering the object for change notifications and requesting a rebind, while getTextTitle just
 * returns the stored field. Every inflate and bind overload resolves to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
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

/** Bound variables for R.layout.home_page_item_text_title; HomePageItemTextTitleBindingImpl evaluates the bindings. */
public abstract class HomePageItemTextTitleBinding extends ViewDataBinding {
  /**
   * Public, but assigning it directly skips the observer registration and rebind request that
   * setTextTitle performs in the implementation.
   */
  @Bindable
  public com.videogo.home.vewModel.TextTitleVM mTextTitle;

  /**
   * The implementation passes 1, giving one observed slot for the TextTitleVM.
   */
  public HomePageItemTextTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTextTitle(@Nullable com.videogo.home.vewModel.TextTitleVM textTitle);

  @Nullable
  public com.videogo.home.vewModel.TextTitleVM getTextTitle() {
    return mTextTitle;
  }

  @NonNull
  public static HomePageItemTextTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageItemTextTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomePageItemTextTitleBinding>inflateInternal(inflater, R.layout.home_page_item_text_title, root, attachToRoot, component);
  }

  @NonNull
  public static HomePageItemTextTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static HomePageItemTextTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageItemTextTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomePageItemTextTitleBinding) bind(component, view, R.layout.home_page_item_text_title);
  }
}
