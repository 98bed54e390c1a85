/*
 * Exposes the search-history section's clear-all icon, record tag container, content container and
 * hint text, with one variable for the search presenter. The constructor fixes the four view
 * references, and the presenter field is written only through the abstract setter. The static
 * inflate and bind overloads all funnel into the base ViewDataBinding helpers with this layout's
 * id. The overloads without a component use DataBindingUtil's default.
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

/** Typed view handles and bound variables for R.layout.layout_home_page_head_search_history; LayoutHomePageHeadSearchHistoryBindingImpl evaluates the bindings. */
public abstract class LayoutHomePageHeadSearchHistoryBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView clearAllRecords;

  /**
   * A TagFlowLayout from com.videogo.widget.flowlayout, held directly so callers can fill it
   * without looking it up by id.
   */
  @NonNull
  public final com.videogo.widget.flowlayout.TagFlowLayout flSearchRecords;

  @NonNull
  public final android.widget.LinearLayout searchHistoryContent;

  @NonNull
  public final android.widget.TextView tvHistoryHint;

  /**
   * The only declared variable; it is null until setSearchResourcePresenter is called on the
   * subclass.
   */
  @Bindable
  public com.videogo.home.presenter.SearchResourcePresenter mSearchResourcePresenter;

  public LayoutHomePageHeadSearchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView clearAllRecords, com.videogo.widget.flowlayout.TagFlowLayout flSearchRecords, android.widget.LinearLayout searchHistoryContent, android.widget.TextView tvHistoryHint) {
    // _localFieldCount tells the base class how many observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.clearAllRecords = clearAllRecords;
    this.flSearchRecords = flSearchRecords;
    this.searchHistoryContent = searchHistoryContent;
    this.tvHistoryHint = tvHistoryHint;
  }

  public abstract void setSearchResourcePresenter(@Nullable com.videogo.home.presenter.SearchResourcePresenter searchResourcePresenter);

  @Nullable
  public com.videogo.home.presenter.SearchResourcePresenter getSearchResourcePresenter() {
    return mSearchResourcePresenter;
  }

  @NonNull
  public static LayoutHomePageHeadSearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomePageHeadSearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.layout_home_page_head_search_history and returns the binding that
    // inflateInternal builds, typed as this class.
    return ViewDataBinding.<LayoutHomePageHeadSearchHistoryBinding>inflateInternal(inflater, R.layout.layout_home_page_head_search_history, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomePageHeadSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add the root to a view group.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutHomePageHeadSearchHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomePageHeadSearchHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the plain ViewDataBinding returned by the base bind to this history binding.
    return (LayoutHomePageHeadSearchHistoryBinding) bind(component, view, R.layout.layout_home_page_head_search_history);
  }
}
