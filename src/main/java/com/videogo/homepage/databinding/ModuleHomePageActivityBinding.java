/*
 * Exposes the home page's root views: a background image, an error include, a frame, a loading
 * include, the pull-to-refresh coordinator, an expanded background view and the
 * WatchOverServiceView. It also declares a HomePageVM variable and a HomePagePresenter variable.
 * The two includes are held as their own binding objects, so their views are reached through those
 * child bindings. Views are fixed at construction, the variables change only through the abstract
 * setters, and the factories go through the base ViewDataBinding with
 * R.layout.module_home_page_activity.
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

/** Typed view handles and bound variables for R.layout.module_home_page_activity; ModuleHomePageActivityBindingImpl evaluates the bindings. */
public abstract class ModuleHomePageActivityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView homePageBg;

  /**
   * Held as a child binding, HomePageErrorLayoutBinding, rather than a view, so the error layout's
   * own handles are reached through it.
   */
  @NonNull
  public final com.videogo.homepage.databinding.HomePageErrorLayoutBinding homePageErrorLayout;

  @NonNull
  public final android.widget.FrameLayout homePageFl;

  /**
   * Also a child binding; the loading layout's views and variables are accessed through this
   * HomePageLoadingLayoutBinding.
   */
  @NonNull
  public final com.videogo.homepage.databinding.HomePageLoadingLayoutBinding homePageLoadingLayout;

  /**
   * A PullToRefreshCoordinatorLayout from com.videogo.home.widget, held as the typed widget.
   */
  @NonNull
  public final com.videogo.home.widget.PullToRefreshCoordinatorLayout pullToRefreshView;

  @NonNull
  public final android.view.View watchOverExpandedBg;

  /**
   * The WatchOverServiceView placed in this layout, held by its own type.
   */
  @NonNull
  public final com.videogo.home.watchover.WatchOverServiceView watchOverServiceView;

  @Bindable
  public com.videogo.home.vewModel.HomePageVM mHomepageVm;

  @Bindable
  public com.videogo.home.presenter.HomePagePresenter mPresenter;

  public ModuleHomePageActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView homePageBg, com.videogo.homepage.databinding.HomePageErrorLayoutBinding homePageErrorLayout, android.widget.FrameLayout homePageFl, com.videogo.homepage.databinding.HomePageLoadingLayoutBinding homePageLoadingLayout, com.videogo.home.widget.PullToRefreshCoordinatorLayout pullToRefreshView, android.view.View watchOverExpandedBg, com.videogo.home.watchover.WatchOverServiceView watchOverServiceView) {
    // The two include bindings are passed in as already-built objects, alongside the five plain
    // views.
    super(_bindingComponent, _root, _localFieldCount);
    this.homePageBg = homePageBg;
    this.homePageErrorLayout = homePageErrorLayout;
    this.homePageFl = homePageFl;
    this.homePageLoadingLayout = homePageLoadingLayout;
    this.pullToRefreshView = pullToRefreshView;
    this.watchOverExpandedBg = watchOverExpandedBg;
    this.watchOverServiceView = watchOverServiceView;
  }

  public abstract void setHomepageVm(@Nullable com.videogo.home.vewModel.HomePageVM homepageVm);

  @Nullable
  public com.videogo.home.vewModel.HomePageVM getHomepageVm() {
    // Returns the last HomePageVM given to setHomepageVm, or null if none was set.
    return mHomepageVm;
  }

  public abstract void setPresenter(@Nullable com.videogo.home.presenter.HomePagePresenter presenter);

  @Nullable
  public com.videogo.home.presenter.HomePagePresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ModuleHomePageActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleHomePageActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes R.layout.module_home_page_activity to inflateInternal; the component argument is
    // untyped and passed through as is.
    return ViewDataBinding.<ModuleHomePageActivityBinding>inflateInternal(inflater, R.layout.module_home_page_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ModuleHomePageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the returned root is detached.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ModuleHomePageActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleHomePageActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast turns the base ViewDataBinding result into this home page binding.
    return (ModuleHomePageActivityBinding) bind(component, view, R.layout.module_home_page_activity);
  }
}
