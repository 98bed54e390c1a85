/*
 * Declares the typed view fields and the two bindable variables, a header view model and a click
 * presenter, for the device-list camera header layout, and offers static factories that inflate or
 * bind that layout. Subclasses supply the setters that store the variables and schedule rebinding,
 * while the getters here just return the stored fields.
 */
package com.videogo.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.presenter.HomePageClickPresenter;
import com.videogo.home.vewModel.DeviceListCameraListHeaderVM;
import com.videogo.homepage.R;

public abstract class HomePageDeviceListCameraListHeaderBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout camerasNumberBtn;
    @NonNull
    public final ImageView changeDeviceListModeBtn;
    @NonNull
    public final TextView deviceListTitleTv;
    @NonNull
    public final LinearLayout headerCl;
    /**
     * Returned by the getter and assigned only through the subclass setter; the same holds for
     * mPresenter.
     */
    @Bindable
    public DeviceListCameraListHeaderVM mCameraListHeader;
    @Bindable
    public HomePageClickPresenter mPresenter;
    /**
     * The caller passes the view references already resolved; _localFieldCount is the number of
     * observed fields the subclass tracks.
     */
    public HomePageDeviceListCameraListHeaderBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout camerasNumberBtn, ImageView changeDeviceListModeBtn,
        TextView deviceListTitleTv, LinearLayout headerCl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.camerasNumberBtn = camerasNumberBtn;
        this.changeDeviceListModeBtn = changeDeviceListModeBtn;
        this.deviceListTitleTv = deviceListTitleTv;
        this.headerCl = headerCl;
    }
    public abstract void setCameraListHeader(@Nullable DeviceListCameraListHeaderVM cameraListHeader);
    @Nullable
    public DeviceListCameraListHeaderVM getCameraListHeader() {
        return mCameraListHeader;
    }

    public abstract void setPresenter(@Nullable HomePageClickPresenter presenter);
    @Nullable
    public HomePageClickPresenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static HomePageDeviceListCameraListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // The short inflate and bind overloads pass DataBindingUtil's default component on to the
        // overloads that take one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomePageDeviceListCameraListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomePageDeviceListCameraListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return (HomePageDeviceListCameraListHeaderBinding)ViewDataBinding.<HomePageDeviceListCameraListHeaderBinding>inflateInternal(inflater, R.layout.home_page_device_list_camera_list_header, null, false, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static HomePageDeviceListCameraListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (HomePageDeviceListCameraListHeaderBinding)ViewDataBinding.<HomePageDeviceListCameraListHeaderBinding>inflateInternal(inflater, R.layout.home_page_device_list_camera_list_header, root, attachToRoot, bindingComponent);
    }
    public static HomePageDeviceListCameraListHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HomePageDeviceListCameraListHeaderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view already inflated from this layout; the cast assumes the view was inflated
        // from this layout.
        return (HomePageDeviceListCameraListHeaderBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.home_page_device_list_camera_list_header);
    }
}
