/*
 * Exposes three pairs of views, an ImageView with its LinearLayout each for info, mall and video,
 * plus two variables: a search view model and a search presenter. The constructor stores all six
 * views as final fields, in the order the subclass passes them. The variables are set through the
 * abstract setters and returned by the getters. Every inflate and bind overload reaches the base
 * ViewDataBinding with R.layout.layout_home_page_head_search_more.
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

/** Typed view handles and bound variables for R.layout.layout_home_page_head_search_more; LayoutHomePageHeadSearchMoreBindingImpl evaluates the bindings. */
public abstract class LayoutHomePageHeadSearchMoreBinding extends ViewDataBinding {
  /**
   * Paired with searchInfoLayout below, as the mall and video icons are paired with their layouts.
   */
  @NonNull
  public final android.widget.ImageView searchInfoIv;

  @NonNull
  public final android.widget.LinearLayout searchInfoLayout;

  @NonNull
  public final android.widget.ImageView searchMallIv;

  /**
   * Container for searchMallIv; the icon and its layout are separate handles, so each can be
   * changed on its own.
   */
  @NonNull
  public final android.widget.LinearLayout searchMallLayout;

  @NonNull
  public final android.widget.ImageView searchVideoIv;

  @NonNull
  public final android.widget.LinearLayout searchVideoLayout;

  /**
   * Same SearchResourceVM type as the header and tab search bindings, though each binding keeps
   * its own field.
   */
  @Bindable
  public com.videogo.home.vewModel.SearchResourceVM mSearchResourceVm;

  /**
   * Set only through setSearchResourcePresenter; stays null until then.
   */
  @Bindable
  public com.videogo.home.presenter.SearchResourcePresenter mSearchResourcePresenter;

  public LayoutHomePageHeadSearchMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView searchInfoIv, android.widget.LinearLayout searchInfoLayout, android.widget.ImageView searchMallIv, android.widget.LinearLayout searchMallLayout, android.widget.ImageView searchVideoIv, android.widget.LinearLayout searchVideoLayout) {
    // The six view arguments must come in declaration order, because each is assigned by position
    // to its named field.
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInfoIv = searchInfoIv;
    this.searchInfoLayout = searchInfoLayout;
    this.searchMallIv = searchMallIv;
    this.searchMallLayout = searchMallLayout;
    this.searchVideoIv = searchVideoIv;
    this.searchVideoLayout = searchVideoLayout;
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
  public static LayoutHomePageHeadSearchMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomePageHeadSearchMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is untyped here and passed to inflateInternal unchanged.
    return ViewDataBinding.<LayoutHomePageHeadSearchMoreBinding>inflateInternal(inflater, R.layout.layout_home_page_head_search_more, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomePageHeadSearchMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, with the default component; the root is returned detached.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutHomePageHeadSearchMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomePageHeadSearchMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns ViewDataBinding.
    return (LayoutHomePageHeadSearchMoreBinding) bind(component, view, R.layout.layout_home_page_head_search_more);
  }
}
