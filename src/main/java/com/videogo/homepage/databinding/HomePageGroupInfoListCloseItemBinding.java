/*
 * Holds the GroupInfoListClickPresenter and close-item model that the
 * home_page_group_info_list_close_item layout binds to. No view handles are exposed, so code
 * reaches the layout only through its variables or through the root that the base class keeps.
 * Callers create it with inflate or bind and set both variables through the abstract setters; the
 * getters return what was last stored.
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

/** Bound variables for R.layout.home_page_group_info_list_close_item. */
public abstract class HomePageGroupInfoListCloseItemBinding extends ViewDataBinding {
  /**
   * Read back by getClickPresenter; this is the presenter type used by the other group list
   * bindings.
   */
  @Bindable
  public com.videogo.home.presenter.GroupInfoListClickPresenter mClickPresenter;

  /**
   * getGroupInfoListCloseItem returns this field unchanged, and reading it does not cause a
   * rebind.
   */
  @Bindable
  public com.videogo.home.vewModel.GroupInfoListCloseItemVM mGroupInfoListCloseItem;

  /**
   * With no view handles, the constructor only forwards the component, the root and the slot
   * count.
   */
  public HomePageGroupInfoListCloseItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setClickPresenter(@Nullable com.videogo.home.presenter.GroupInfoListClickPresenter clickPresenter);

  @Nullable
  public com.videogo.home.presenter.GroupInfoListClickPresenter getClickPresenter() {
    return mClickPresenter;
  }

  public abstract void setGroupInfoListCloseItem(@Nullable com.videogo.home.vewModel.GroupInfoListCloseItemVM groupInfoListCloseItem);

  @Nullable
  public com.videogo.home.vewModel.GroupInfoListCloseItemVM getGroupInfoListCloseItem() {
    return mGroupInfoListCloseItem;
  }

  @NonNull
  public static HomePageGroupInfoListCloseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so a globally installed component applies to this item too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageGroupInfoListCloseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomePageGroupInfoListCloseItemBinding>inflateInternal(inflater, R.layout.home_page_group_info_list_close_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomePageGroupInfoListCloseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach gives a detached root that the caller must add to the list.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static HomePageGroupInfoListCloseItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageGroupInfoListCloseItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of the close item layout, because the layout id decides
    // which binding is built.
    return (HomePageGroupInfoListCloseItemBinding) bind(component, view, R.layout.home_page_group_info_list_close_item);
  }
}
