/*
 * Base binding for the home page prompt area: holds the header views, a contained search-bar
 * binding and two bindable variables, a click handler and a header view model. Subclasses
 * implement the setters that store the variables and schedule a rebind, while the getters here
 * read the stored fields. Static bind and inflate helpers create instances from the
 * home_page_fragment_prompt_area layout, using DataBindingUtil's default component when none is
 * given.
 */
package com.videogo.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videogo.home.promptarea.HomePageHeaderVM;
import com.videogo.home.promptarea.PromptAreaClick;
import com.videogo.homepage.R;

public abstract class HomePageFragmentPromptAreaBinding extends ViewDataBinding {

	@NonNull
	public final TextView friendInviteTv;
	@NonNull
	public final ImageView homeTabAdd;
	@NonNull
	public final RelativeLayout homeTabLayout;
	/**
	 * Binding of the included search header layout; registered below as contained so it is tied to
	 * this binding.
	 */
	@NonNull
	public final LayoutHomePageHeadSearchBinding loadingHeaderSearchLayout;
	@NonNull
	public final RelativeLayout msgFollowLayout;
	@NonNull
	public final ImageView msgIv;
	@NonNull
	public final TextView netErrorTv;
	@NonNull
	public final TextView numTv;

	/**
	 * Read by getClickPresenter; stays null until a setter stores a value.
	 */
	@Bindable
	public PromptAreaClick mClickPresenter;
	@Bindable
	public HomePageHeaderVM mHomePageHeaderVm;

	public HomePageFragmentPromptAreaBinding(Object _bindingComponent, View _root,
			int _localFieldCount, TextView friendInviteTv, ImageView homeTabAdd,
			RelativeLayout homeTabLayout, LayoutHomePageHeadSearchBinding loadingHeaderSearchLayout,
			RelativeLayout msgFollowLayout, ImageView msgIv, TextView netErrorTv, TextView numTv) {
		// The local field count comes from the concrete subclass.
		super(_bindingComponent, _root, _localFieldCount);
        this.friendInviteTv = friendInviteTv;
        this.homeTabAdd = homeTabAdd;
        this.homeTabLayout = homeTabLayout;
        this.loadingHeaderSearchLayout = loadingHeaderSearchLayout;
        // Marks the search binding as contained in this one, so it is linked to this binding
        // rather than used as a separate root.
        setContainedBinding(this.loadingHeaderSearchLayout);
        this.msgFollowLayout = msgFollowLayout;
        this.msgIv = msgIv;
        this.netErrorTv = netErrorTv;
        this.numTv = numTv;
	}

    /**
     * Implementations store the presenter in mClickPresenter; null is allowed.
     */
    public abstract void setClickPresenter(@Nullable PromptAreaClick  clickPresenter)
            ;

    /**
     * Implementations store the view model in mHomePageHeaderVm; null is allowed.
     */
    public abstract void setHomePageHeaderVm(@Nullable HomePageHeaderVM  homePageHeaderVm)
            ;

	@Nullable
	public PromptAreaClick getClickPresenter() {
		return mClickPresenter;
	}
	@Nullable
	public HomePageHeaderVM getHomePageHeaderVm() {
		return mHomePageHeaderVm;
	}

	@Deprecated
	public static HomePageFragmentPromptAreaBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
		// Looks up the binding registered for the prompt-area layout; root must come from that
		// layout or the cast fails.
		return (HomePageFragmentPromptAreaBinding)bind(bindingComponent, root, R.layout.home_page_fragment_prompt_area);
	}
	@Deprecated
	@NonNull
	public static HomePageFragmentPromptAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return (HomePageFragmentPromptAreaBinding)inflateInternal(inflater, R.layout.home_page_fragment_prompt_area, root, attachToRoot, component);
	}

	@Deprecated
	@NonNull
	public static HomePageFragmentPromptAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// Inflates without a parent and without attaching, so no parent layout params are applied.
		return (HomePageFragmentPromptAreaBinding)inflateInternal(inflater, R.layout.home_page_fragment_prompt_area, null, false, component);
	}
	/**
	 * Preferred entry point, same as the deprecated overload with the default component.
	 */
	public static HomePageFragmentPromptAreaBinding bind(@NonNull View root) {
		return bind(root, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static HomePageFragmentPromptAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Delegates to the four-argument overload with the default component.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static HomePageFragmentPromptAreaBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
}
