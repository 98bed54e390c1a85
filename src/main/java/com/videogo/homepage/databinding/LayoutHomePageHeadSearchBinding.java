/*
 * Gives typed access to the search header's delete icon, text field and row container, and
 * declares three variables: a search view model, the Boolean mIsShowEditText and a search
 * presenter. The view references are final and fixed when the constructor runs. Each variable is
 * written only by its subclass setter and read back through its getter. Inflating or binding goes
 * through the base ViewDataBinding with this layout's id, and the result is typed as this class.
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

/** Typed view handles and bound variables for R.layout.layout_home_page_head_search; LayoutHomePageHeadSearchBindingImpl evaluates the bindings. */
public abstract class LayoutHomePageHeadSearchBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView searchDelete;

  @NonNull
  public final android.widget.EditText searchResourceEt;

  @NonNull
  public final android.widget.LinearLayout searchResourceHeader;

  @Bindable
  public com.videogo.home.vewModel.SearchResourceVM mSearchResourceVm;

  /**
   * Boxed Boolean, so it is null until the setter runs; a caller that unboxes it must handle null
   * first.
   */
  @Bindable
  public java.lang.Boolean mIsShowEditText;

  @Bindable
  public com.videogo.home.presenter.SearchResourcePresenter mSearchResourcePresenter;

  public LayoutHomePageHeadSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView searchDelete, android.widget.EditText searchResourceEt, android.widget.LinearLayout searchResourceHeader) {
    // The three views are supplied by the subclass constructor and stored as non-null finals, so
    // they cannot be swapped after construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.searchDelete = searchDelete;
    this.searchResourceEt = searchResourceEt;
    this.searchResourceHeader = searchResourceHeader;
  }

  public abstract void setSearchResourceVm(@Nullable com.videogo.home.vewModel.SearchResourceVM searchResourceVm);

  @Nullable
  public com.videogo.home.vewModel.SearchResourceVM getSearchResourceVm() {
    return mSearchResourceVm;
  }

  public abstract void setIsShowEditText(@Nullable java.lang.Boolean isShowEditText);

  @Nullable
  public java.lang.Boolean getIsShowEditText() {
    // Returns the stored object, not a copy of any view state; it is null before setIsShowEditText
    // runs.
    return mIsShowEditText;
  }

  public abstract void setSearchResourcePresenter(@Nullable com.videogo.home.presenter.SearchResourcePresenter searchResourcePresenter);

  @Nullable
  public com.videogo.home.presenter.SearchResourcePresenter getSearchResourcePresenter() {
    return mSearchResourcePresenter;
  }

  @NonNull
  public static LayoutHomePageHeadSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomePageHeadSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated because the component is untyped; it is passed straight to inflateInternal with
    // the header layout id.
    return ViewDataBinding.<LayoutHomePageHeadSearchBinding>inflateInternal(inflater, R.layout.layout_home_page_head_search, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomePageHeadSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached header: no parent, no attach, default component.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutHomePageHeadSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomePageHeadSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, hence the cast to this class.
    return (LayoutHomePageHeadSearchBinding) bind(component, view, R.layout.layout_home_page_head_search);
  }
}
