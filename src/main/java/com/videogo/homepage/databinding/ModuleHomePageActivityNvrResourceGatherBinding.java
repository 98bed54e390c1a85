/*
 * Gives typed access to eight views of the NVR resource gather layout and holds the NVR resource
 * gather view model bound to it. All the static factories end in ViewDataBinding, either inflating
 * R.layout.module_home_page_activity_nvr_resource_gather or binding a view already inflated from
 * it. A concrete subclass supplies the view instances through the constructor and implements the
 * view model setter, which the getter's field is read back from.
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

/** Typed view handles and bound variables for R.layout.module_home_page_activity_nvr_resource_gather. */
public abstract class ModuleHomePageActivityNvrResourceGatherBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView closeBg;

  @NonNull
  public final android.widget.FrameLayout deviceListFl;

  @NonNull
  public final android.widget.ImageView gatherBg;

  @NonNull
  public final android.widget.ImageView ivNvrCollectHint;

  @NonNull
  public final android.widget.TextView titleTv;

  @NonNull
  public final android.widget.TextView tvNvr;

  @NonNull
  public final android.widget.TextView tvNvrAllChannel;

  @NonNull
  public final android.widget.TextView tvNvrPageClose;

  @Bindable
  public com.videogo.home.vewModel.NvrResourceGatherVM mNvrResourceGatherVM;

  /**
   * The subclass passes the views it found in the inflated layout, and _localFieldCount goes
   * straight to ViewDataBinding for its observed-field bookkeeping.
   */
  public ModuleHomePageActivityNvrResourceGatherBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView closeBg, android.widget.FrameLayout deviceListFl, android.widget.ImageView gatherBg, android.widget.ImageView ivNvrCollectHint, android.widget.TextView titleTv, android.widget.TextView tvNvr, android.widget.TextView tvNvrAllChannel, android.widget.TextView tvNvrPageClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBg = closeBg;
    this.deviceListFl = deviceListFl;
    this.gatherBg = gatherBg;
    this.ivNvrCollectHint = ivNvrCollectHint;
    this.titleTv = titleTv;
    this.tvNvr = tvNvr;
    this.tvNvrAllChannel = tvNvrAllChannel;
    this.tvNvrPageClose = tvNvrPageClose;
  }

  /**
   * Abstract here, so the subclass decides how assigning the model refreshes the bound views; null
   * is accepted.
   */
  public abstract void setNvrResourceGatherVM(@Nullable com.videogo.home.vewModel.NvrResourceGatherVM nvrResourceGatherVM);

  @Nullable
  public com.videogo.home.vewModel.NvrResourceGatherVM getNvrResourceGatherVM() {
    return mNvrResourceGatherVM;
  }

  /**
   * Uses the process-wide default binding component from DataBindingUtil.
   */
  @NonNull
  public static ModuleHomePageActivityNvrResourceGatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here, so the layout id is fixed in this one place; a null
   * component is passed through as is.
   */
  @NonNull
  @Deprecated
  public static ModuleHomePageActivityNvrResourceGatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ModuleHomePageActivityNvrResourceGatherBinding>inflateInternal(inflater, R.layout.module_home_page_activity_nvr_resource_gather, root, attachToRoot, component);
  }

  /**
   * With no parent, the root's layout_* attributes have no parent to resolve against, and the view
   * is returned unattached.
   */
  @NonNull
  public static ModuleHomePageActivityNvrResourceGatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds to a view already inflated from this layout, using the default component.
   */
  public static ModuleHomePageActivityNvrResourceGatherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleHomePageActivityNvrResourceGatherBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, hence the cast to this type.
    return (ModuleHomePageActivityNvrResourceGatherBinding) bind(component, view, R.layout.module_home_page_activity_nvr_resource_gather);
  }
}
