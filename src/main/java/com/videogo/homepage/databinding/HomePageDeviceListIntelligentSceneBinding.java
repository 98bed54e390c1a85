/*
 * Exposes the intelligentSceneFl frame of the home_page_device_list_intelligent_scene layout and
 * holds the model that the layout binds to. Instances come from the inflate or bind factories, all
 * of which resolve through the base class by layout id. setIntelligentScene is left to a subclass,
 * and getIntelligentScene returns the last stored model.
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

/** Typed view handles and bound variables for R.layout.home_page_device_list_intelligent_scene. */
public abstract class HomePageDeviceListIntelligentSceneBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout intelligentSceneFl;

  /**
   * Read back by getIntelligentScene; reading it does not cause a rebind.
   */
  @Bindable
  public com.videogo.home.vewModel.DeviceListIntelligentSceneVM mIntelligentScene;

  /**
   * The subclass passes 1 for _localFieldCount, which gives the model one observed slot.
   */
  public HomePageDeviceListIntelligentSceneBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout intelligentSceneFl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.intelligentSceneFl = intelligentSceneFl;
  }

  public abstract void setIntelligentScene(@Nullable com.videogo.home.vewModel.DeviceListIntelligentSceneVM intelligentScene);

  @Nullable
  public com.videogo.home.vewModel.DeviceListIntelligentSceneVM getIntelligentScene() {
    return mIntelligentScene;
  }

  @NonNull
  public static HomePageDeviceListIntelligentSceneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so a globally installed component applies to this layout too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageDeviceListIntelligentSceneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomePageDeviceListIntelligentSceneBinding>inflateInternal(inflater, R.layout.home_page_device_list_intelligent_scene, root, attachToRoot, component);
  }

  @NonNull
  public static HomePageDeviceListIntelligentSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach returns a detached root that the caller must add to a container
    // itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static HomePageDeviceListIntelligentSceneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageDeviceListIntelligentSceneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view is this layout's root, because the layout id decides the
    // binding type.
    return (HomePageDeviceListIntelligentSceneBinding) bind(component, view, R.layout.home_page_device_list_intelligent_scene);
  }
}
