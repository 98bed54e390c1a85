/*
 * Base binding for the NVR device-list layout, exposing its RecyclerView and building instances
 * through static bind and inflate helpers. Calls without a component use DataBindingUtil's default
 * component, and every helper uses the home_page_fragment_nvr_device_list layout.
 */
package com.videogo.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.videogo.homepage.R;

public abstract class HomePageFragmentNvrDeviceListBinding extends ViewDataBinding {

	@NonNull
	public final RecyclerView deviceListRecyclerView;

	/**
	 * The local field count comes from the concrete subclass; the RecyclerView is stored as a
	 * final field for direct access.
	 */
	public HomePageFragmentNvrDeviceListBinding(Object _bindingComponent, View _root,
			int _localFieldCount, RecyclerView deviceListRecyclerView) {
		super(_bindingComponent, _root, _localFieldCount);
        this.deviceListRecyclerView = deviceListRecyclerView;
	}

	@Deprecated
	public static HomePageFragmentNvrDeviceListBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
		// Throws or fails the cast if root was not inflated from the NVR device-list layout, since
		// bind looks up the binding class for that layout resource.
		return (HomePageFragmentNvrDeviceListBinding)bind(bindingComponent, root, R.layout.home_page_fragment_nvr_device_list);
	}
	@Deprecated
	@NonNull
	public static HomePageFragmentNvrDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return (HomePageFragmentNvrDeviceListBinding)inflateInternal(inflater, R.layout.home_page_fragment_nvr_device_list, root, attachToRoot, component);
	}

	@Deprecated
	@NonNull
	public static HomePageFragmentNvrDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// Inflates without a parent and without attaching, so layout params from a parent are not
		// applied.
		return (HomePageFragmentNvrDeviceListBinding)inflateInternal(inflater, R.layout.home_page_fragment_nvr_device_list, null, false, component);
	}
	/**
	 * Preferred entry point; same as the deprecated overload with the default component.
	 */
	public static HomePageFragmentNvrDeviceListBinding bind(@NonNull View root) {
		return bind(root, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static HomePageFragmentNvrDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static HomePageFragmentNvrDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
}
