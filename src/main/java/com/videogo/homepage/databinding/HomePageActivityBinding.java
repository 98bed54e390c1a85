/*
 * Declares the binding for the home_page_activity layout: eight non-null view references plus two
 * bindable variables, a click presenter and a header view model. Every static inflate and bind
 * method ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that one layout id.
 * The concrete subclass then fills the view fields through the constructor. Variables are set
 * through the abstract setters, which subclasses implement, and the getters return whatever value
 * was last stored.
 */
package com.videogo.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.videogo.home.presenter.HomePageClickPresenter;
import com.videogo.home.promptarea.HomePageHeaderVM;
import com.videogo.home.widget.HomePageGroupTabScrollView;
import com.videogo.homepage.R;

public abstract class HomePageActivityBinding extends ViewDataBinding {
  /**
   * The view fields are final and assigned only in the constructor, in the same order in which the
   * concrete subclass pulls them from its binding slots.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final HomePageGroupTabScrollView homePageGroupTabScrollView;

  @NonNull
  public final CollapsingToolbarLayout homePageHeader;

  @NonNull
  public final LinearLayout tabLl;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final LinearLayout weatherMessageLl;

  @NonNull
  public final FrameLayout weatherRnView;

  /**
   * Holds the last value given to setClickPresenter, or null if none was set; getClickPresenter
   * returns it unchanged.
   */
  @Bindable
  public HomePageClickPresenter mClickPresenter;

  @Bindable
  public HomePageHeaderVM mHomePageHeaderVm;

  /**
   * Forwards the binding component, the root view and the count of observable local fields to
   * ViewDataBinding, then stores each view argument as passed.
   */
  public HomePageActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout,
      HomePageGroupTabScrollView homePageGroupTabScrollView,
      CollapsingToolbarLayout homePageHeader, LinearLayout tabLl, ViewPager viewPager,
      LinearLayout weatherMessageLl, FrameLayout weatherRnView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.homePageGroupTabScrollView = homePageGroupTabScrollView;
    this.homePageHeader = homePageHeader;
    this.tabLl = tabLl;
    this.viewPager = viewPager;
    this.weatherMessageLl = weatherMessageLl;
    this.weatherRnView = weatherRnView;
  }

  public abstract void setClickPresenter(@Nullable HomePageClickPresenter clickPresenter);

  @Nullable
  public HomePageClickPresenter getClickPresenter() {
    return mClickPresenter;
  }

  public abstract void setHomePageHeaderVm(@Nullable HomePageHeaderVM homePageHeaderVm);

  @Nullable
  public HomePageHeaderVM getHomePageHeaderVm() {
    return mHomePageHeaderVm;
  }

  @NonNull
  public static HomePageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent so callers need not supply one; root and attachToRoot
    // behave as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomePageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToRoot false, using the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload reaches this call with R.layout.home_page_activity, so the result is
    // always a binding for that layout.
    return ViewDataBinding.<HomePageActivityBinding>inflateInternal(inflater, R.layout.home_page_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HomePageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomePageActivityBinding>inflateInternal(inflater, R.layout.home_page_activity, null, false, component);
  }

  public static HomePageActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a home_page_activity layout, because bind looks up
    // the binding class by that layout id.
    return (HomePageActivityBinding)bind(component, view, R.layout.home_page_activity);
  }
}
