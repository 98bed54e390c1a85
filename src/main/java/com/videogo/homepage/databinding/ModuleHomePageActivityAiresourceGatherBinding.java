/*
 * Exposes the views of the AI resource gather screen: two background images, a drag background
 * frame, a close button, a DragSortGridView, two text views and a plain View named
 * toHomeTvVirtual. It also declares an AiResourceGatherVM variable and a HomePageClickPresenter
 * variable. All eight views are fixed by the constructor, while the variables change only through
 * the abstract setters. The static factories reach the base ViewDataBinding with
 * R.layout.module_home_page_activity_airesource_gather.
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

/** Typed view handles and bound variables for R.layout.module_home_page_activity_airesource_gather. */
public abstract class ModuleHomePageActivityAiresourceGatherBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView closeBg;

  @NonNull
  public final android.widget.ImageView gatherBg;

  @NonNull
  public final android.widget.FrameLayout smartDeviceDragBg;

  /**
   * Declared as a Button even though its name ends in Iv, so code using it must treat it as a
   * Button.
   */
  @NonNull
  public final android.widget.Button smartDeviceGatherCloseIv;

  /**
   * A DragSortGridView from com.videogo.home.widget, held directly so callers can reach it without
   * looking it up by id.
   */
  @NonNull
  public final com.videogo.home.widget.DragSortGridView smartDeviceGatherDsg;

  @NonNull
  public final android.widget.TextView titleTv;

  @NonNull
  public final android.widget.TextView toHomeTv;

  /**
   * Typed as a plain View rather than a text view; only View methods are available through this
   * handle.
   */
  @NonNull
  public final android.view.View toHomeTvVirtual;

  @Bindable
  public com.videogo.home.vewModel.AiResourceGatherVM mAiResourceGatherVM;

  /**
   * Same presenter type as in the cloud-video error binding; this binding keeps its own reference.
   */
  @Bindable
  public com.videogo.home.presenter.HomePageClickPresenter mClickPresenter;

  public ModuleHomePageActivityAiresourceGatherBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView closeBg, android.widget.ImageView gatherBg, android.widget.FrameLayout smartDeviceDragBg, android.widget.Button smartDeviceGatherCloseIv, com.videogo.home.widget.DragSortGridView smartDeviceGatherDsg, android.widget.TextView titleTv, android.widget.TextView toHomeTv, android.view.View toHomeTvVirtual) {
    // The eight view arguments are assigned by position, so the order must match the field list.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBg = closeBg;
    this.gatherBg = gatherBg;
    this.smartDeviceDragBg = smartDeviceDragBg;
    this.smartDeviceGatherCloseIv = smartDeviceGatherCloseIv;
    this.smartDeviceGatherDsg = smartDeviceGatherDsg;
    this.titleTv = titleTv;
    this.toHomeTv = toHomeTv;
    this.toHomeTvVirtual = toHomeTvVirtual;
  }

  public abstract void setAiResourceGatherVM(@Nullable com.videogo.home.vewModel.AiResourceGatherVM aiResourceGatherVM);

  @Nullable
  public com.videogo.home.vewModel.AiResourceGatherVM getAiResourceGatherVM() {
    // Returns the stored view model, or null before setAiResourceGatherVM runs.
    return mAiResourceGatherVM;
  }

  public abstract void setClickPresenter(@Nullable com.videogo.home.presenter.HomePageClickPresenter clickPresenter);

  @Nullable
  public com.videogo.home.presenter.HomePageClickPresenter getClickPresenter() {
    return mClickPresenter;
  }

  @NonNull
  public static ModuleHomePageActivityAiresourceGatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleHomePageActivityAiresourceGatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the gather layout through inflateInternal; the component is passed as given.
    return ViewDataBinding.<ModuleHomePageActivityAiresourceGatherBinding>inflateInternal(inflater, R.layout.module_home_page_activity_airesource_gather, root, attachToRoot, component);
  }

  @NonNull
  public static ModuleHomePageActivityAiresourceGatherBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the screen with no parent and the default component, leaving the caller to attach the
    // root.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ModuleHomePageActivityAiresourceGatherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleHomePageActivityAiresourceGatherBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the result is cast to this gather binding.
    return (ModuleHomePageActivityAiresourceGatherBinding) bind(component, view, R.layout.module_home_page_activity_airesource_gather);
  }
}
