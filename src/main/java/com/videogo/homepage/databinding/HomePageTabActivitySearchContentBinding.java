/*
 * Exposes the search page's delete button and two bound variables, a SearchResourcePresenter and a
 * SearchResourceVM. Each variable has a getter and an abstract setter that
 * HomePageTabActivitySearchContentBindingImpl implements. The static factories inflate the layout
 * or attach to an inflated view, passing the default binding component unless one is given. All of
 * them end in ViewDataBinding's inflateInternal or bind.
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

/** Typed view handles and bound variables for R.layout.home_page_tab_activity_search_content. */
public abstract class HomePageTabActivitySearchContentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView searchDelete;

  /**
   * Last value given to setSearchResourcePresenter; null until set.
   */
  @Bindable
  public com.videogo.home.presenter.SearchResourcePresenter mSearchResourcePresenter;

  /**
   * Last value given to setSearchResourceVm; the implementation reads its delete flag on each
   * rebind.
   */
  @Bindable
  public com.videogo.home.vewModel.SearchResourceVM mSearchResourceVm;

  /**
   * The implementation passes localFieldCount 2, though only the view model is registered, in slot
   * 1.
   */
  public HomePageTabActivitySearchContentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView searchDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchDelete = searchDelete;
  }

  public abstract void setSearchResourcePresenter(@Nullable com.videogo.home.presenter.SearchResourcePresenter searchResourcePresenter);

  @Nullable
  public com.videogo.home.presenter.SearchResourcePresenter getSearchResourcePresenter() {
    return mSearchResourcePresenter;
  }

  public abstract void setSearchResourceVm(@Nullable com.videogo.home.vewModel.SearchResourceVM searchResourceVm);

  @Nullable
  public com.videogo.home.vewModel.SearchResourceVM getSearchResourceVm() {
    return mSearchResourceVm;
  }

  @NonNull
  public static HomePageTabActivitySearchContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageTabActivitySearchContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomePageTabActivitySearchContentBinding>inflateInternal(inflater, R.layout.home_page_tab_activity_search_content, root, attachToRoot, component);
  }

  @NonNull
  public static HomePageTabActivitySearchContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the caller must add the returned root to a parent itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static HomePageTabActivitySearchContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageTabActivitySearchContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (HomePageTabActivitySearchContentBinding) bind(component, view, R.layout.home_page_tab_activity_search_content);
  }
}
