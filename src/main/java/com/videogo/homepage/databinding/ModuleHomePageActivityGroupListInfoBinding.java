/*
 * Exposes the group list screen's background image, close image, close button, RecyclerView and
 * title, with a GroupInfoListClickPresenter and a GroupListInfoVM as variables. The five views are
 * fixed in the constructor. The two variables are written by the subclass setters and returned by
 * the getters. Inflation and binding pass R.layout.module_home_page_activity_group_list_info to
 * the base ViewDataBinding helpers.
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

/** Typed view handles and bound variables for R.layout.module_home_page_activity_group_list_info. */
public abstract class ModuleHomePageActivityGroupListInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView gatherBg;

  @NonNull
  public final android.widget.ImageView groupListCloseBg;

  /**
   * A Button despite the Iv suffix in its name; treat it as a Button when changing it.
   */
  @NonNull
  public final android.widget.Button groupListCloseIv;

  /**
   * The RecyclerView is exposed directly, so its adapter and layout manager are set by whoever
   * holds this binding.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView groupListRv;

  @NonNull
  public final android.widget.TextView titleTv;

  /**
   * Its presenter type differs from the HomePageClickPresenter used by the other home page
   * bindings.
   */
  @Bindable
  public com.videogo.home.presenter.GroupInfoListClickPresenter mClickPresenter;

  @Bindable
  public com.videogo.home.vewModel.GroupListInfoVM mGroupListInfo;

  public ModuleHomePageActivityGroupListInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView gatherBg, android.widget.ImageView groupListCloseBg, android.widget.Button groupListCloseIv, androidx.recyclerview.widget.RecyclerView groupListRv, android.widget.TextView titleTv) {
    // Views are assigned in the order gatherBg, groupListCloseBg, groupListCloseIv, groupListRv,
    // titleTv, so callers must pass them in that order.
    super(_bindingComponent, _root, _localFieldCount);
    this.gatherBg = gatherBg;
    this.groupListCloseBg = groupListCloseBg;
    this.groupListCloseIv = groupListCloseIv;
    this.groupListRv = groupListRv;
    this.titleTv = titleTv;
  }

  public abstract void setClickPresenter(@Nullable com.videogo.home.presenter.GroupInfoListClickPresenter clickPresenter);

  @Nullable
  public com.videogo.home.presenter.GroupInfoListClickPresenter getClickPresenter() {
    return mClickPresenter;
  }

  public abstract void setGroupListInfo(@Nullable com.videogo.home.vewModel.GroupListInfoVM groupListInfo);

  @Nullable
  public com.videogo.home.vewModel.GroupListInfoVM getGroupListInfo() {
    // Returns the view model last passed to setGroupListInfo, or null.
    return mGroupListInfo;
  }

  @NonNull
  public static ModuleHomePageActivityGroupListInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleHomePageActivityGroupListInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the group list layout through inflateInternal with the given component.
    return ViewDataBinding.<ModuleHomePageActivityGroupListInfoBinding>inflateInternal(inflater, R.layout.module_home_page_activity_group_list_info, root, attachToRoot, component);
  }

  @NonNull
  public static ModuleHomePageActivityGroupListInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate using the default component and no parent.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ModuleHomePageActivityGroupListInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleHomePageActivityGroupListInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result, a plain ViewDataBinding, to this group list binding.
    return (ModuleHomePageActivityGroupListInfoBinding) bind(component, view, R.layout.module_home_page_activity_group_list_info);
  }
}
