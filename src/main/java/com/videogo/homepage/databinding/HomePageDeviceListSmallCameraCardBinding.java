/*
 * Declares the binding type for the small camera card layout. It holds eight view references, one
 * of them a nested status-layout binding, plus two bindable variables: a click presenter and a
 * small-camera view model. Their setters are abstract and left to a subclass, while the getters
 * return the stored fields. Static bind and inflate overloads tie views or inflation to layout
 * home_page_device_list_small_camera_card and cast the result to this type.
 */
package com.videogo.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.presenter.HomePageClickPresenter;
import com.videogo.home.vewModel.DeviceListSmallCameraCardVM;
import com.videogo.homepage.R;
import com.videogo.widget.common.RatioRoundImageView;

public abstract class HomePageDeviceListSmallCameraCardBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar cameraCardRefreshCoverLayout;

  @NonNull
  public final FrameLayout cameraCoverFl;

  @NonNull
  public final TextView cameraNameTv;

  @NonNull
  public final RatioRoundImageView cameraPic;

  @NonNull
  public final View cameraPicAboveLine;

  @NonNull
  public final View cameraPicBelowLine;

  @NonNull
  public final ImageView moreOperationsIv;

  /**
   * A nested binding for the included status layout, not a plain view.
   */
  @NonNull
  public final HomePageSmallCameraCardStatusLayoutBinding smallVideoStatusLayout;

  /**
   * Written by the subclass's setClickPresenter; stays null until that is called.
   */
  @Bindable
  public HomePageClickPresenter mClickPresenter;

  /**
   * Written by the subclass's setSmallCamera; getSmallCamera returns null before then.
   */
  @Bindable
  public DeviceListSmallCameraCardVM mSmallCamera;

  public HomePageDeviceListSmallCameraCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar cameraCardRefreshCoverLayout, FrameLayout cameraCoverFl,
      TextView cameraNameTv, RatioRoundImageView cameraPic, View cameraPicAboveLine,
      View cameraPicBelowLine, ImageView moreOperationsIv,
      HomePageSmallCameraCardStatusLayoutBinding smallVideoStatusLayout) {
    // The local field count is passed up unchanged to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraCardRefreshCoverLayout = cameraCardRefreshCoverLayout;
    this.cameraCoverFl = cameraCoverFl;
    this.cameraNameTv = cameraNameTv;
    this.cameraPic = cameraPic;
    this.cameraPicAboveLine = cameraPicAboveLine;
    this.cameraPicBelowLine = cameraPicBelowLine;
    this.moreOperationsIv = moreOperationsIv;
    this.smallVideoStatusLayout = smallVideoStatusLayout;
    // Registers the nested status-layout binding with this one as its parent; it must run after
    // the field is assigned.
    setContainedBinding(this.smallVideoStatusLayout);
  }

  /**
   * The subclass stores the presenter in mClickPresenter and requests a rebind.
   */
  public abstract void setClickPresenter(@Nullable HomePageClickPresenter clickPresenter);

  @Nullable
  public HomePageClickPresenter getClickPresenter() {
    return mClickPresenter;
  }

  /**
   * The subclass stores the view model in mSmallCamera and requests a rebind.
   */
  public abstract void setSmallCamera(@Nullable DeviceListSmallCameraCardVM smallCamera);

  @Nullable
  public DeviceListSmallCameraCardVM getSmallCamera() {
    return mSmallCamera;
  }

  /**
   * Uses the default binding component.
   */
  public static HomePageDeviceListSmallCameraCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomePageDeviceListSmallCameraCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageDeviceListSmallCameraCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view against the small camera card layout and casts the result to this
    // type.
    return (HomePageDeviceListSmallCameraCardBinding)bind(component, view, R.layout.home_page_device_list_small_camera_card);
  }

  @Deprecated
  @NonNull
  public static HomePageDeviceListSmallCameraCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only when attachToRoot is true.
    return (HomePageDeviceListSmallCameraCardBinding)inflateInternal(inflater, R.layout.home_page_device_list_small_camera_card, root, attachToRoot, component);
  }

  @NonNull
  public static HomePageDeviceListSmallCameraCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomePageDeviceListSmallCameraCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach; the caller adds the returned root view itself.
    return (HomePageDeviceListSmallCameraCardBinding)inflateInternal(inflater, R.layout.home_page_device_list_small_camera_card, null, false, component);
  }
}
