/*
 * Exposes the eight views of the home_page_device_list_smart_device_card layout and holds the
 * smart-card click presenter and the smart device model that the layout binds to. The eight views
 * are two CardViews, two ImageViews, one plain View, two TextViews and a RatioRelativeLayout. The
 * constructor receives each view already cast and stores it in a final field, so the handles stay
 * the same for the life of the binding. Callers create an instance through inflate or bind and
 * then set both variables through the abstract setters. The getters return the stored values
 * without refreshing any view.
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

/** Typed view handles and bound variables for R.layout.home_page_device_list_smart_device_card; HomePageDeviceListSmartDeviceCardBindingImpl evaluates the bindings. */
public abstract class HomePageDeviceListSmartDeviceCardBinding extends ViewDataBinding {
  @NonNull
  public final androidx.cardview.widget.CardView homeMpAiCard;

  @NonNull
  public final android.widget.ImageView homePaAiCardActionBtn;

  @NonNull
  public final android.widget.ImageView homePaAiCardDeviceIcon;

  /**
   * Typed as a plain View, so only methods of View, such as those for visibility or background,
   * are available without a cast.
   */
  @NonNull
  public final android.view.View homePaAiCardHightBg;

  @NonNull
  public final android.widget.TextView homePaAiCardStatus;

  @NonNull
  public final android.widget.TextView homePaAiCardTv;

  @NonNull
  public final androidx.cardview.widget.CardView homeRnAiCard;

  @NonNull
  public final com.videogo.widget.ratioview.RatioRelativeLayout smartDeviceListItemView;

  /**
   * The type is HomePageMiniprogramSmartCardPresenter, not the HomePageClickPresenter used by the
   * other home page bindings, so a presenter given here must be of that type.
   */
  @Bindable
  public com.videogo.home.presenter.HomePageMiniprogramSmartCardPresenter mClickPresenter;

  /**
   * getSmartDevice reads this field back, and setSmartDevice is the abstract entry point a
   * subclass implements to bind it.
   */
  @Bindable
  public com.videogo.home.vewModel.DeviceListSmartDeviceCardVM mSmartDevice;

  public HomePageDeviceListSmartDeviceCardBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.cardview.widget.CardView homeMpAiCard, android.widget.ImageView homePaAiCardActionBtn, android.widget.ImageView homePaAiCardDeviceIcon, android.view.View homePaAiCardHightBg, android.widget.TextView homePaAiCardStatus, android.widget.TextView homePaAiCardTv, androidx.cardview.widget.CardView homeRnAiCard, com.videogo.widget.ratioview.RatioRelativeLayout smartDeviceListItemView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeMpAiCard = homeMpAiCard;
    this.homePaAiCardActionBtn = homePaAiCardActionBtn;
    this.homePaAiCardDeviceIcon = homePaAiCardDeviceIcon;
    this.homePaAiCardHightBg = homePaAiCardHightBg;
    this.homePaAiCardStatus = homePaAiCardStatus;
    this.homePaAiCardTv = homePaAiCardTv;
    this.homeRnAiCard = homeRnAiCard;
    this.smartDeviceListItemView = smartDeviceListItemView;
  }

  /**
   * The setter is abstract, so the subclass decides how a new presenter is stored and applied to
   * the views.
   */
  public abstract void setClickPresenter(@Nullable com.videogo.home.presenter.HomePageMiniprogramSmartCardPresenter clickPresenter);

  @Nullable
  public com.videogo.home.presenter.HomePageMiniprogramSmartCardPresenter getClickPresenter() {
    return mClickPresenter;
  }

  public abstract void setSmartDevice(@Nullable com.videogo.home.vewModel.DeviceListSmartDeviceCardVM smartDevice);

  @Nullable
  public com.videogo.home.vewModel.DeviceListSmartDeviceCardVM getSmartDevice() {
    return mSmartDevice;
  }

  @NonNull
  public static HomePageDeviceListSmartDeviceCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so a globally installed component also applies to this card.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageDeviceListSmartDeviceCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomePageDeviceListSmartDeviceCardBinding>inflateInternal(inflater, R.layout.home_page_device_list_smart_device_card, root, attachToRoot, component);
  }

  @NonNull
  public static HomePageDeviceListSmartDeviceCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach returns a detached card root, which the caller adds to a list
    // or container.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static HomePageDeviceListSmartDeviceCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageDeviceListSmartDeviceCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of this card layout, because the layout id chooses
    // the binding type.
    return (HomePageDeviceListSmartDeviceCardBinding) bind(component, view, R.layout.home_page_device_list_smart_device_card);
  }
}
