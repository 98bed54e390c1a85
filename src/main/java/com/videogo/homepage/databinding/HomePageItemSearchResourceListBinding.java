/*
 * Holds typed references to the seven views of the home_page_item_search_resource_list layout. It
 * also holds the two variables its expressions read: a SearchResourcePresenter and a
 * SearchResourceListItemVM. A concrete subclass supplies the views to the constructor and
 * implements the two abstract setters. The getters only return what those setters stored in
 * mPresenter and mSearchResourceItem. Every inflate and bind overload resolves to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id, using
 * DataBindingUtil.getDefaultComponent() when no component is passed.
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

/** Typed view handles and bound variables for R.layout.home_page_item_search_resource_list; HomePageItemSearchResourceListBindingImpl evaluates the bindings. */
public abstract class HomePageItemSearchResourceListBinding extends ViewDataBinding {
  /**
   * View handles are final and assigned once in the constructor, so each keeps pointing at the
   * same view for the life of the binding.
   */
  @NonNull
  public final android.widget.FrameLayout searchCoverFl;

  @NonNull
  public final android.widget.LinearLayout searchCoverFlRn;

  @NonNull
  public final com.videogo.widget.common.RoundImageView searchResourceIcn;

  @NonNull
  public final com.videogo.widget.common.RoundImageView searchResourceIcnBg;

  @NonNull
  public final android.widget.TextView searchResourceName;

  @NonNull
  public final android.widget.TextView searchResourceOffline;

  @NonNull
  public final android.widget.TextView searchResourceSubName;

  /**
   * Written by the subclass's setPresenter and returned as is by getPresenter, so it reads null
   * until that setter has run.
   */
  @Bindable
  public com.videogo.home.presenter.SearchResourcePresenter mPresenter;

  @Bindable
  public com.videogo.home.vewModel.SearchResourceListItemVM mSearchResourceItem;

  /**
   * Each view argument is stored exactly as given. Swapping two arguments of the same type, such
   * as the two RoundImageViews or the three TextViews, would compile and silently bind the wrong
   * view.
   */
  public HomePageItemSearchResourceListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout searchCoverFl, android.widget.LinearLayout searchCoverFlRn, com.videogo.widget.common.RoundImageView searchResourceIcn, com.videogo.widget.common.RoundImageView searchResourceIcnBg, android.widget.TextView searchResourceName, android.widget.TextView searchResourceOffline, android.widget.TextView searchResourceSubName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchCoverFl = searchCoverFl;
    this.searchCoverFlRn = searchCoverFlRn;
    this.searchResourceIcn = searchResourceIcn;
    this.searchResourceIcnBg = searchResourceIcnBg;
    this.searchResourceName = searchResourceName;
    this.searchResourceOffline = searchResourceOffline;
    this.searchResourceSubName = searchResourceSubName;
  }

  /**
   * Callers should set the presenter through this method rather than writing mPresenter, since
   * only the subclass implementation decides what a change must trigger.
   */
  public abstract void setPresenter(@Nullable com.videogo.home.presenter.SearchResourcePresenter presenter);

  @Nullable
  public com.videogo.home.presenter.SearchResourcePresenter getPresenter() {
    return mPresenter;
  }

  /**
   * Abstract for the same reason as setPresenter; getSearchResourceItem reflects the value only
   * after this setter stores it.
   */
  public abstract void setSearchResourceItem(@Nullable com.videogo.home.vewModel.SearchResourceListItemVM searchResourceItem);

  @Nullable
  public com.videogo.home.vewModel.SearchResourceListItemVM getSearchResourceItem() {
    return mSearchResourceItem;
  }

  @NonNull
  public static HomePageItemSearchResourceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageItemSearchResourceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomePageItemSearchResourceListBinding>inflateInternal(inflater, R.layout.home_page_item_search_resource_list, root, attachToRoot, component);
  }

  @NonNull
  public static HomePageItemSearchResourceListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the root gets no layout params from a container and
    // must be attached by the caller.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static HomePageItemSearchResourceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageItemSearchResourceListBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomePageItemSearchResourceListBinding) bind(component, view, R.layout.home_page_item_search_resource_list);
  }
}
