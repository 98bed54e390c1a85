/*
 * Declares the binding for the hpmp_list_item row layout. It holds the six views that carry ids
 * (base, three cards, the item row and the round icon) and the two bindable variables, item and
 * fragmet, which a concrete subclass turns into view updates and click callbacks. Every static
 * inflate and bind method hands R.layout.hpmp_list_item to ViewDataBinding and casts the result,
 * so it must be used on a view of that layout. The overloads without a component pass
 * DataBindingUtil's default component.
 */
package com.video.ysmp.homepageminiprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.video.ysmp.homepageminiprogram.CircleImageView;
import com.video.ysmp.homepageminiprogram.HomePageMpEntryFragment;
import com.video.ysmp.homepageminiprogram.MpHomePageListVM;
import com.video.ysmp.homepageminiprogram.R;

public abstract class HpmpListItemBinding extends ViewDataBinding {

    @NonNull
    public final View base;

    @NonNull
    public final FrameLayout card1;

    @NonNull
    public final FrameLayout card2;

    @NonNull
    public final FrameLayout card3;

    @NonNull
    public final LinearLayout item;

    @NonNull
    public final CircleImageView ivIcon;

    @Bindable
    public HomePageMpEntryFragment mFragmet;

    @Bindable
    public MpHomePageListVM mItem;

    /**
     * Only stores the views the subclass has located; the component, root and local field count go
     * to ViewDataBinding, which tracks that many observable fields.
     */
    public HpmpListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  View base, FrameLayout card1, FrameLayout card2, FrameLayout card3,
                                  LinearLayout item, CircleImageView ivIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.base = base;
        this.card1 = card1;
        this.card2 = card2;
        this.card3 = card3;
        this.item = item;
        this.ivIcon = ivIcon;
    }

    /**
     * Implemented by the subclass, which also records the change in its dirty flags; the getter
     * below only returns the stored field and triggers no rebind.
     */
    public abstract void setFragmet(@Nullable HomePageMpEntryFragment fragmet);

    @Nullable
    public HomePageMpEntryFragment getFragmet() {
        return mFragmet;
    }

    public abstract void setItem(@Nullable MpHomePageListVM item);

    @Nullable
    public MpHomePageListVM getItem() {
        return mItem;
    }

    @NonNull
    public static HpmpListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HpmpListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                              boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates hpmp_list_item and returns the binding created for it; whether
        // the row is added to root follows attachToRoot, as with LayoutInflater.
        return (HpmpListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hpmp_list_item,
                root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HpmpListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HpmpListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent the row is inflated detached, so the caller must add it to a container
        // itself.
        return (HpmpListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hpmp_list_item,
                null, false, bindingComponent);
    }

    public static HpmpListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HpmpListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view that has already been inflated; it must come from hpmp_list_item for the
        // cast to hold.
        return (HpmpListItemBinding)bind(bindingComponent, view, R.layout.hpmp_list_item);
    }
}
