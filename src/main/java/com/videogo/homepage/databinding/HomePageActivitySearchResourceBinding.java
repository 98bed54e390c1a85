/*
 * Exposes the views of the search-resource page and its two bound variables, a SearchResourceVM
 * and a SearchResourcePresenter. The constructor stores each handle as given, and the three header
 * areas are held as nested bindings. The setters are abstract and the getters only read the
 * fields, so they return null until a setter runs. The inflate and bind overloads create or attach
 * an instance for the layout, filling in DataBindingUtil's default component when none is passed.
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

/** Typed view handles, included header bindings and bound variables for R.layout.home_page_activity_search_resource; HomePageActivitySearchResourceBindingImpl evaluates the bindings. */
public abstract class HomePageActivitySearchResourceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView cancel;

  /**
   * A nested binding rather than a view, so this header's own views are reached through it.
   */
  @NonNull
  public final LayoutHomePageHeadSearchBinding headerSearch;

  @NonNull
  public final LayoutHomePageHeadSearchHistoryBinding headerSearchHistory;

  @NonNull
  public final LayoutHomePageHeadSearchMoreBinding headerSearchMore;

  @NonNull
  public final android.widget.TextView searchEmptyTv;

  @NonNull
  public final android.widget.ImageView searchResourceBg;

  @NonNull
  public final android.widget.LinearLayout searchResourceLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView searchResourceRecyclerView;

  @NonNull
  public final android.widget.ScrollView searchResourceSv;

  @Bindable
  public com.videogo.home.vewModel.SearchResourceVM mSearchResourceVm;

  @Bindable
  public com.videogo.home.presenter.SearchResourcePresenter mSearchResourcePresenter;

  /**
   * Receives views already found in the inflated tree; _localFieldCount tells the base class how
   * many observable slots to keep for change listeners.
   */
  public HomePageActivitySearchResourceBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView cancel, LayoutHomePageHeadSearchBinding headerSearch, LayoutHomePageHeadSearchHistoryBinding headerSearchHistory, LayoutHomePageHeadSearchMoreBinding headerSearchMore, android.widget.TextView searchEmptyTv, android.widget.ImageView searchResourceBg, android.widget.LinearLayout searchResourceLayout, androidx.recyclerview.widget.RecyclerView searchResourceRecyclerView, android.widget.ScrollView searchResourceSv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.headerSearch = headerSearch;
    this.headerSearchHistory = headerSearchHistory;
    this.headerSearchMore = headerSearchMore;
    this.searchEmptyTv = searchEmptyTv;
    this.searchResourceBg = searchResourceBg;
    this.searchResourceLayout = searchResourceLayout;
    this.searchResourceRecyclerView = searchResourceRecyclerView;
    this.searchResourceSv = searchResourceSv;
  }

  public abstract void setSearchResourceVm(@Nullable com.videogo.home.vewModel.SearchResourceVM searchResourceVm);

  @Nullable
  public com.videogo.home.vewModel.SearchResourceVM getSearchResourceVm() {
    return mSearchResourceVm;
  }

  public abstract void setSearchResourcePresenter(@Nullable com.videogo.home.presenter.SearchResourcePresenter searchResourcePresenter);

  @Nullable
  public com.videogo.home.presenter.SearchResourcePresenter getSearchResourcePresenter() {
    return mSearchResourcePresenter;
  }

  @NonNull
  public static HomePageActivitySearchResourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageActivitySearchResourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast inside inflateInternal holds only because this layout is bound to this class; the
    // caller gets an instance of a concrete subclass.
    return ViewDataBinding.<HomePageActivitySearchResourceBinding>inflateInternal(inflater, R.layout.home_page_activity_search_resource, root, attachToRoot, component);
  }

  @NonNull
  public static HomePageActivitySearchResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view whose layout is home_page_activity_search_resource, and fills in the default
   * component.
   */
  public static HomePageActivitySearchResourceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageActivitySearchResourceBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the same layout id as inflate, so a view reached by either path maps to this binding
    // type.
    return (HomePageActivitySearchResourceBinding) bind(component, view, R.layout.home_page_activity_search_resource);
  }
}
