/*
 * Exposes the four views of the home_page_group_info_list_item layout, which are two ImageViews, a
 * Button and a TextView, and holds the GroupInfoListClickPresenter and group model that the row
 * binds to. Callers create the binding with inflate or bind and then set the presenter and model
 * through the abstract setters. The getters return the stored values and never update the views.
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

/** Typed view handles and bound variables for R.layout.home_page_group_info_list_item. */
public abstract class HomePageGroupInfoListItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView addGroupBg;

  @NonNull
  public final android.widget.ImageView groupIcn;

  /**
   * Declared as a Button, so code that reads it as another widget type needs the layout to change
   * as well.
   */
  @NonNull
  public final android.widget.Button groupMoreIv;

  @NonNull
  public final android.widget.TextView groupName;

  /**
   * Read back by getClickPresenter; the same presenter type serves the add, close and group rows.
   */
  @Bindable
  public com.videogo.home.presenter.GroupInfoListClickPresenter mClickPresenter;

  /**
   * getGroupInfo returns this field unchanged, and reading it does not cause a rebind.
   */
  @Bindable
  public com.videogo.home.vewModel.GroupInfoListItemVM mGroupInfo;

  /**
   * The four views are stored in parameter order, and each must already be cast to the type of its
   * field.
   */
  public HomePageGroupInfoListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView addGroupBg, android.widget.ImageView groupIcn, android.widget.Button groupMoreIv, android.widget.TextView groupName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addGroupBg = addGroupBg;
    this.groupIcn = groupIcn;
    this.groupMoreIv = groupMoreIv;
    this.groupName = groupName;
  }

  public abstract void setClickPresenter(@Nullable com.videogo.home.presenter.GroupInfoListClickPresenter clickPresenter);

  @Nullable
  public com.videogo.home.presenter.GroupInfoListClickPresenter getClickPresenter() {
    return mClickPresenter;
  }

  public abstract void setGroupInfo(@Nullable com.videogo.home.vewModel.GroupInfoListItemVM groupInfo);

  @Nullable
  public com.videogo.home.vewModel.GroupInfoListItemVM getGroupInfo() {
    return mGroupInfo;
  }

  @NonNull
  public static HomePageGroupInfoListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so a globally installed component also applies to the group row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageGroupInfoListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomePageGroupInfoListItemBinding>inflateInternal(inflater, R.layout.home_page_group_info_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomePageGroupInfoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach returns a detached row root, which the caller adds to the list.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static HomePageGroupInfoListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageGroupInfoListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of the group row layout, because the layout id
    // picks the binding type.
    return (HomePageGroupInfoListItemBinding) bind(component, view, R.layout.home_page_group_info_list_item);
  }
}
