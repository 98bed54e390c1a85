/*
 * Exposes the tab search bar's cancel text, delete icon, text field, header row and return icon,
 * plus a search view model and a search presenter as variables. The constructor fixes the five
 * views, and the variables are written only by the subclass setters and read through the getters.
 * Inflating and binding use the base ViewDataBinding with R.layout.layout_home_page_tab_search.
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

/** Typed view handles and bound variables for R.layout.layout_home_page_tab_search. */
public abstract class LayoutHomePageTabSearchBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView cancel;

  @NonNull
  public final android.widget.ImageView searchDelete;

  @NonNull
  public final android.widget.EditText searchResourceEt;

  @NonNull
  public final android.widget.LinearLayout searchResourceHeader;

  /**
   * Stored like the other handles, final and non-null once constructed.
   */
  @NonNull
  public final android.widget.ImageView searchReturnIv;

  @Bindable
  public com.videogo.home.vewModel.SearchResourceVM mSearchResourceVm;

  @Bindable
  public com.videogo.home.presenter.SearchResourcePresenter mSearchResourcePresenter;

  public LayoutHomePageTabSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView cancel, android.widget.ImageView searchDelete, android.widget.EditText searchResourceEt, android.widget.LinearLayout searchResourceHeader, android.widget.ImageView searchReturnIv) {
    // The view arguments map by position to cancel, searchDelete, searchResourceEt,
    // searchResourceHeader and searchReturnIv.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.searchDelete = searchDelete;
    this.searchResourceEt = searchResourceEt;
    this.searchResourceHeader = searchResourceHeader;
    this.searchReturnIv = searchReturnIv;
  }

  public abstract void setSearchResourceVm(@Nullable com.videogo.home.vewModel.SearchResourceVM searchResourceVm);

  @Nullable
  public com.videogo.home.vewModel.SearchResourceVM getSearchResourceVm() {
    // Returns the last value passed to setSearchResourceVm, or null if it was never set.
    return mSearchResourceVm;
  }

  public abstract void setSearchResourcePresenter(@Nullable com.videogo.home.presenter.SearchResourcePresenter searchResourcePresenter);

  @Nullable
  public com.videogo.home.presenter.SearchResourcePresenter getSearchResourcePresenter() {
    return mSearchResourcePresenter;
  }

  @NonNull
  public static LayoutHomePageTabSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomePageTabSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the tab search layout id to inflateInternal; the other overloads delegate here with
    // the default component.
    return ViewDataBinding.<LayoutHomePageTabSearchBinding>inflateInternal(inflater, R.layout.layout_home_page_tab_search, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomePageTabSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutHomePageTabSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomePageTabSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base ViewDataBinding result to this tab search type.
    return (LayoutHomePageTabSearchBinding) bind(component, view, R.layout.layout_home_page_tab_search);
  }
}
