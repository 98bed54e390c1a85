/*
 * Data-binding class for a home-page camera card: it keeps references to the card's views and to
 * three nested layout bindings, and holds the camera view model and click presenter as bindable
 * variables. The static inflate methods create it from the home_page_device_list_camera_card
 * layout, and bind attaches it to a view already inflated from that layout. The setters are
 * abstract, so a concrete subclass decides how each variable reaches the views.
 */
package com.videogo.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.presenter.HomePageClickPresenter;
import com.videogo.home.vewModel.DeviceListCameraCardVM;
import com.videogo.homepage.R;
import com.videogo.widget.common.RatioFrameLayout;

public abstract class HomePageDeviceListCameraCardBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar cameraCardRefreshCoverLayout;

  @NonNull
  public final TextView cameraNameTv;

  @NonNull
  public final View cameraNameTvBelowLine;

  @NonNull
  public final CardView cameraPic;

  @NonNull
  public final View cameraPicAboveLine;

  @NonNull
  public final View cameraPicBelowLine;

  @NonNull
  public final RatioFrameLayout cameraPicRf;

  @NonNull
  public final ImageView moreOperationsIv;

  @NonNull
  public final HomePageVideoCloudStatusLayoutBinding videoCloudStatusLayout;

  @NonNull
  public final HomePageCameraCardFuncBinding videoFunLy;

  @NonNull
  public final HomePageCameraCardStatusLayoutBinding videoStatusLayout;

  /**
   * getCamera returns this field as it stands; because setCamera is abstract, whether the field is
   * updated depends on the subclass.
   */
  @Bindable
  public DeviceListCameraCardVM mCamera;

  @Bindable
  public HomePageClickPresenter mClickPresenter;

  public HomePageDeviceListCameraCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar cameraCardRefreshCoverLayout, TextView cameraNameTv,
      View cameraNameTvBelowLine, CardView cameraPic, View cameraPicAboveLine,
      View cameraPicBelowLine, RatioFrameLayout cameraPicRf, ImageView moreOperationsIv,
      HomePageVideoCloudStatusLayoutBinding videoCloudStatusLayout,
      HomePageCameraCardFuncBinding videoFunLy,
      HomePageCameraCardStatusLayoutBinding videoStatusLayout) {
    // The local field count tells the base class how many observable fields this binding tracks
    // for change notifications.
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraCardRefreshCoverLayout = cameraCardRefreshCoverLayout;
    this.cameraNameTv = cameraNameTv;
    this.cameraNameTvBelowLine = cameraNameTvBelowLine;
    this.cameraPic = cameraPic;
    this.cameraPicAboveLine = cameraPicAboveLine;
    this.cameraPicBelowLine = cameraPicBelowLine;
    this.cameraPicRf = cameraPicRf;
    this.moreOperationsIv = moreOperationsIv;
    this.videoCloudStatusLayout = videoCloudStatusLayout;
    // Registering each nested binding ties it to this parent, so its pending bindings are executed
    // together with the parent's instead of separately.
    setContainedBinding(this.videoCloudStatusLayout);
    this.videoFunLy = videoFunLy;
    setContainedBinding(this.videoFunLy);
    this.videoStatusLayout = videoStatusLayout;
    setContainedBinding(this.videoStatusLayout);
  }

  public abstract void setCamera(@Nullable DeviceListCameraCardVM camera);

  @Nullable
  public DeviceListCameraCardVM getCamera() {
    return mCamera;
  }

  public abstract void setClickPresenter(@Nullable HomePageClickPresenter clickPresenter);

  @Nullable
  public HomePageClickPresenter getClickPresenter() {
    return mClickPresenter;
  }

  @NonNull
  public static HomePageDeviceListCameraCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and delegates to the component-taking overload, so
    // both paths inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomePageDeviceListCameraCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the overload below with no parent and no attaching, so the returned root view
    // has no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageDeviceListCameraCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, LayoutInflater uses root only to build layout params and does
    // not add the card to it.
    return ViewDataBinding.<HomePageDeviceListCameraCardBinding>inflateInternal(inflater, R.layout.home_page_device_list_camera_card, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HomePageDeviceListCameraCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomePageDeviceListCameraCardBinding>inflateInternal(inflater, R.layout.home_page_device_list_camera_card, null, false, component);
  }

  public static HomePageDeviceListCameraCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageDeviceListCameraCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for the given view and layout id, then casts the result to this type.
    return (HomePageDeviceListCameraCardBinding)bind(component, view, R.layout.home_page_device_list_camera_card);
  }
}
