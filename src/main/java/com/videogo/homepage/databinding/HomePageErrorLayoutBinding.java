/*
 * Exposes the four views of the home_page_error_layout layout, which are a LinearLayout, an
 * ImageView and two TextViews, and holds the HomePageClickPresenter the layout binds to. It has a
 * presenter but no model variable, so after inflating or binding, callers only set the presenter.
 * getClickPresenter returns the stored presenter without touching any view.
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

/** Typed view handles and bound variables for R.layout.home_page_error_layout; HomePageErrorLayoutBindingImpl evaluates the bindings. */
public abstract class HomePageErrorLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout errorOrEmptyDescLl;

  @NonNull
  public final android.widget.ImageView errorOrEmptyIv;

  @NonNull
  public final android.widget.TextView errorOrEmptyTryTv;

  @NonNull
  public final android.widget.TextView errorOrEmptyTv;

  /**
   * Read back by getClickPresenter; setClickPresenter is the abstract method a subclass implements
   * to bind it.
   */
  @Bindable
  public com.videogo.home.presenter.HomePageClickPresenter mClickPresenter;

  /**
   * The four views are stored in the same order as the parameters and must come from this layout.
   */
  public HomePageErrorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout errorOrEmptyDescLl, android.widget.ImageView errorOrEmptyIv, android.widget.TextView errorOrEmptyTryTv, android.widget.TextView errorOrEmptyTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorOrEmptyDescLl = errorOrEmptyDescLl;
    this.errorOrEmptyIv = errorOrEmptyIv;
    this.errorOrEmptyTryTv = errorOrEmptyTryTv;
    this.errorOrEmptyTv = errorOrEmptyTv;
  }

  public abstract void setClickPresenter(@Nullable com.videogo.home.presenter.HomePageClickPresenter clickPresenter);

  @Nullable
  public com.videogo.home.presenter.HomePageClickPresenter getClickPresenter() {
    return mClickPresenter;
  }

  @NonNull
  public static HomePageErrorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so a globally installed component also applies to this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageErrorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomePageErrorLayoutBinding>inflateInternal(inflater, R.layout.home_page_error_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HomePageErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach returns a detached root, which the caller must add to a
    // container.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static HomePageErrorLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageErrorLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of the error layout, because the layout id picks
    // the binding type.
    return (HomePageErrorLayoutBinding) bind(component, view, R.layout.home_page_error_layout);
  }
}
