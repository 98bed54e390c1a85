/*
 * Exposes the function buttons of a camera card and its two bound variables, a
 * HomePageClickPresenter and the card's DeviceListCameraCardVM. Five FloatingActionButton handles
 * sit beside the FloatingActionsMenu cameraCardFuncs and two image views, packUpFuncIv and
 * singleFuncIv, and the constructor stores each as given. setClickPresenter and setCamera are
 * abstract and left to a subclass, and the getters read the fields. inflate and bind build or
 * attach an instance for R.layout.home_page_camera_card_func, using the default binding component
 * unless one is passed.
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

/** Typed view handles and bound variables for R.layout.home_page_camera_card_func; HomePageCameraCardFuncBindingImpl evaluates the bindings. */
public abstract class HomePageCameraCardFuncBinding extends ViewDataBinding {
  /**
   * action1 to action5 are five separate handles, not a list, so another button needs its own
   * field and constructor argument.
   */
  @NonNull
  public final com.videogo.widget.floatingactionbutton.FloatingActionButton action1;

  @NonNull
  public final com.videogo.widget.floatingactionbutton.FloatingActionButton action2;

  @NonNull
  public final com.videogo.widget.floatingactionbutton.FloatingActionButton action3;

  @NonNull
  public final com.videogo.widget.floatingactionbutton.FloatingActionButton action4;

  @NonNull
  public final com.videogo.widget.floatingactionbutton.FloatingActionButton action5;

  @NonNull
  public final com.videogo.widget.floatingactionbutton.FloatingActionsMenu cameraCardFuncs;

  @NonNull
  public final android.widget.ImageView packUpFuncIv;

  @NonNull
  public final android.widget.ImageView singleFuncIv;

  @Bindable
  public com.videogo.home.presenter.HomePageClickPresenter mClickPresenter;

  @Bindable
  public com.videogo.home.vewModel.DeviceListCameraCardVM mCamera;

  /**
   * Stores the eight views as given; nothing is looked up or checked here.
   */
  public HomePageCameraCardFuncBinding(Object _bindingComponent, View _root, int _localFieldCount, com.videogo.widget.floatingactionbutton.FloatingActionButton action1, com.videogo.widget.floatingactionbutton.FloatingActionButton action2, com.videogo.widget.floatingactionbutton.FloatingActionButton action3, com.videogo.widget.floatingactionbutton.FloatingActionButton action4, com.videogo.widget.floatingactionbutton.FloatingActionButton action5, com.videogo.widget.floatingactionbutton.FloatingActionsMenu cameraCardFuncs, android.widget.ImageView packUpFuncIv, android.widget.ImageView singleFuncIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action1 = action1;
    this.action2 = action2;
    this.action3 = action3;
    this.action4 = action4;
    this.action5 = action5;
    this.cameraCardFuncs = cameraCardFuncs;
    this.packUpFuncIv = packUpFuncIv;
    this.singleFuncIv = singleFuncIv;
  }

  public abstract void setClickPresenter(@Nullable com.videogo.home.presenter.HomePageClickPresenter clickPresenter);

  @Nullable
  public com.videogo.home.presenter.HomePageClickPresenter getClickPresenter() {
    return mClickPresenter;
  }

  public abstract void setCamera(@Nullable com.videogo.home.vewModel.DeviceListCameraCardVM camera);

  @Nullable
  public com.videogo.home.vewModel.DeviceListCameraCardVM getCamera() {
    return mCamera;
  }

  @NonNull
  public static HomePageCameraCardFuncBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageCameraCardFuncBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns an instance of a concrete subclass of this abstract type, cast from the binding made
    // for R.layout.home_page_camera_card_func.
    return ViewDataBinding.<HomePageCameraCardFuncBinding>inflateInternal(inflater, R.layout.home_page_camera_card_func, root, attachToRoot, component);
  }

  @NonNull
  public static HomePageCameraCardFuncBinding inflate(@NonNull LayoutInflater inflater) {
    // Unattached and without a parent, so the root keeps only its own layout attributes.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static HomePageCameraCardFuncBinding bind(@NonNull View view) {
    // Expects a view from home_page_camera_card_func and uses the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageCameraCardFuncBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomePageCameraCardFuncBinding) bind(component, view, R.layout.home_page_camera_card_func);
  }
}
