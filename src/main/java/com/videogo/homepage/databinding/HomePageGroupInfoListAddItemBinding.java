/*
 * Exposes the groupAddIm image of the home_page_group_info_list_add_item layout and holds the
 * GroupInfoListClickPresenter and add-item model that the layout binds to. Callers create the
 * binding through inflate or bind and then set both variables through the abstract setters. Each
 * getter returns only the last value stored in its field.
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

/** Typed view handles and bound variables for R.layout.home_page_group_info_list_add_item. */
public abstract class HomePageGroupInfoListAddItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView groupAddIm;

  /**
   * Read back by getClickPresenter; the group list rows share this presenter type, while the home
   * page rows use HomePageClickPresenter.
   */
  @Bindable
  public com.videogo.home.presenter.GroupInfoListClickPresenter mClickPresenter;

  /**
   * Read back by getGroupInfoListAddItem; reading it does not refresh the views.
   */
  @Bindable
  public com.videogo.home.vewModel.GroupInfoListAddItemVM mGroupInfoListAddItem;

  /**
   * The image handle is stored as given, and _localFieldCount goes to the base class unchanged.
   */
  public HomePageGroupInfoListAddItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView groupAddIm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupAddIm = groupAddIm;
  }

  public abstract void setClickPresenter(@Nullable com.videogo.home.presenter.GroupInfoListClickPresenter clickPresenter);

  @Nullable
  public com.videogo.home.presenter.GroupInfoListClickPresenter getClickPresenter() {
    return mClickPresenter;
  }

  public abstract void setGroupInfoListAddItem(@Nullable com.videogo.home.vewModel.GroupInfoListAddItemVM groupInfoListAddItem);

  @Nullable
  public com.videogo.home.vewModel.GroupInfoListAddItemVM getGroupInfoListAddItem() {
    return mGroupInfoListAddItem;
  }

  @NonNull
  public static HomePageGroupInfoListAddItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so a globally installed component applies here too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageGroupInfoListAddItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomePageGroupInfoListAddItemBinding>inflateInternal(inflater, R.layout.home_page_group_info_list_add_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomePageGroupInfoListAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach returns a detached root that the caller adds to the list.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static HomePageGroupInfoListAddItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageGroupInfoListAddItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of this item layout, because the layout id selects
    // the binding type.
    return (HomePageGroupInfoListAddItemBinding) bind(component, view, R.layout.home_page_group_info_list_add_item);
  }
}
