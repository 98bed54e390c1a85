/*
 * Declares typed handles to the three views of the second_floor_pull_to_refresh_header layout,
 * plus static factories that create them. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id. bind wraps a view of the same layout that
 * is already inflated. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). A concrete subclass finds the views in the hierarchy and
 * passes them to the constructor, which stores them in the final fields.
 */
package com.videogo.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.homepage.R;

public abstract class SecondFloorPullToRefreshHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView headerArrow;

  @NonNull
  public final ImageView loadingView;

  @NonNull
  public final TextView refreshText;

  /**
   * The views come already located by the caller, and _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  public SecondFloorPullToRefreshHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView headerArrow, ImageView loadingView, TextView refreshText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerArrow = headerArrow;
    this.loadingView = loadingView;
    this.refreshText = refreshText;
  }

  @NonNull
  public static SecondFloorPullToRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SecondFloorPullToRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the header is added to root; with false, root only supplies layout
    // parameters for the inflated view.
    return ViewDataBinding.<SecondFloorPullToRefreshHeaderBinding>inflateInternal(inflater, R.layout.second_floor_pull_to_refresh_header, root, attachToRoot, component);
  }

  @NonNull
  public static SecondFloorPullToRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SecondFloorPullToRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the header comes back detached and the caller must add it to a view
    // hierarchy.
    return ViewDataBinding.<SecondFloorPullToRefreshHeaderBinding>inflateInternal(inflater, R.layout.second_floor_pull_to_refresh_header, null, false, component);
  }

  public static SecondFloorPullToRefreshHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SecondFloorPullToRefreshHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view is the root of the second_floor_pull_to_refresh_header layout,
    // because ViewDataBinding.bind chooses the binding by the layout id passed here.
    return (SecondFloorPullToRefreshHeaderBinding)bind(component, view, R.layout.second_floor_pull_to_refresh_header);
  }
}
