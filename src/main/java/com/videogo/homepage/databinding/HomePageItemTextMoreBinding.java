/*
 * Declares the binding type for the home_page_item_text_more layout, carrying a
 * SearchResourcePresenter and a TextMoreVM as bound variables. The subclass implements
 * setPresenter and setTextMore. The getters return the fields those setters write, or null before
 * any call. Creation goes through inflate or bind, all ending in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with this layout id; overloads that omit the component use
 * DataBindingUtil.getDefaultComponent().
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

/** Bound variables for R.layout.home_page_item_text_more; HomePageItemTextMoreBindingImpl evaluates the bindings. */
public abstract class HomePageItemTextMoreBinding extends ViewDataBinding {
  /**
   * Same SearchResourcePresenter type as the search resource list binding uses, so one presenter
   * object can be handed to both kinds of row.
   */
  @Bindable
  public com.videogo.home.presenter.SearchResourcePresenter mPresenter;

  @Bindable
  public com.videogo.home.vewModel.TextMoreVM mTextMore;

  public HomePageItemTextMoreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPresenter(@Nullable com.videogo.home.presenter.SearchResourcePresenter presenter);

  @Nullable
  public com.videogo.home.presenter.SearchResourcePresenter getPresenter() {
    return mPresenter;
  }

  /**
   * Abstract; getTextMore returns null until the subclass implementation of this setter has stored
   * a value.
   */
  public abstract void setTextMore(@Nullable com.videogo.home.vewModel.TextMoreVM textMore);

  @Nullable
  public com.videogo.home.vewModel.TextMoreVM getTextMore() {
    return mTextMore;
  }

  @NonNull
  public static HomePageItemTextMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageItemTextMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is forwarded unchanged, so a null passed here reaches inflateInternal as null.
    // The shorter overloads always supply the default component instead.
    return ViewDataBinding.<HomePageItemTextMoreBinding>inflateInternal(inflater, R.layout.home_page_item_text_more, root, attachToRoot, component);
  }

  @NonNull
  public static HomePageItemTextMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static HomePageItemTextMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageItemTextMoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomePageItemTextMoreBinding) bind(component, view, R.layout.home_page_item_text_more);
  }
}
