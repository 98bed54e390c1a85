/*
 * Holds the layout's button, icon and text-button views, fixed once in the constructor, and the
 * CommonLoadFailVm shown by them, which a concrete binding replaces through setVm.
 */
package com.videogo.user.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.videogo.user.commonloadfail.CommonLoadFailVm;

/**
 * The binding of the fragment_common_load_fail layout: its icon and two buttons, and the page
 * model it shows.
 */
public abstract class FragmentCommonLoadFailBinding extends ViewDataBinding {
    @NonNull
    public final Button actionBtn;

    @NonNull
    public final ImageView loadFailIv;

    @NonNull
    public final TextView subActionBtn;

    /**
     * Starts null until setVm is called.
     */
    @Bindable
    public CommonLoadFailVm mVm;

    public FragmentCommonLoadFailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         Button actionBtn, ImageView loadFailIv, TextView subActionBtn) {
        // _localFieldCount is how many observable fields the base class tracks for this layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBtn = actionBtn;
        this.loadFailIv = loadFailIv;
        this.subActionBtn = subActionBtn;
    }

    public abstract void setVm(@Nullable CommonLoadFailVm vm);
}
