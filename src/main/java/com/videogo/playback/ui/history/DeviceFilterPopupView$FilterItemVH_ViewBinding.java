/*
 * ButterKnife binding for a main filter row. It fills the holder's selector, left label, right
 * container and right text fields. It wires both the feature text and the feature button to the
 * holder's onClick, which leads to the person page. It keeps the two clickable views so that
 * unbind can detach their listeners.
 */
package com.videogo.playback.ui.history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.playback.R;

public class DeviceFilterPopupView$FilterItemVH_ViewBinding implements Unbinder {
    public DeviceFilterPopupView.FilterItemVH target;
    public View featureTextView;
    public View featureButtonView;

    @UiThread
    public DeviceFilterPopupView$FilterItemVH_ViewBinding(DeviceFilterPopupView.FilterItemVH target, View source) {
        this.target = target;

        target.itemSelecter = Utils.findRequiredView(source, R.id.filter_main_item_selecter, "field 'itemSelecter'");
        target.itemLeft = Utils.findRequiredViewAsType(source, R.id.filter_main_item_left, "field 'itemLeft'", TextView.class);
        target.itemRight = Utils.findRequiredViewAsType(source, R.id.filter_main_item_right, "field 'itemRight'", LinearLayout.class);
        // This view is both stored in itemRightTv and given a click handler, so it is looked up
        // once and then cast separately.
        View view = Utils.findRequiredView(source, R.id.filter_main_item_feature_tv, "field 'itemRightTv' and method 'onClick'");
        target.itemRightTv = Utils.castView(view, R.id.filter_main_item_feature_tv, "field 'itemRightTv'", TextView.class);
        this.featureTextView = view;
        // DebouncingOnClickListener merges rapid repeated taps into one, so a quick double tap
        // calls target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The button only needs a click handler, so no holder field receives it.
        View view2 = Utils.findRequiredView(source, R.id.filter_main_item_feature_btn, "method 'onClick'");
        this.featureButtonView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceFilterPopupView.FilterItemVH filterItemVH = this.target;
        if (filterItemVH != null) {
            this.target = null;
            filterItemVH.itemSelecter = null;
            filterItemVH.itemLeft = null;
            filterItemVH.itemRight = null;
            filterItemVH.itemRightTv = null;
            // The click listeners are detached before the references are dropped, so the views
            // stop holding the holder.
            this.featureTextView.setOnClickListener(null);
            this.featureTextView = null;
            this.featureButtonView.setOnClickListener(null);
            this.featureButtonView = null;
            return;
        }
        // Thrown when unbind is called a second time, because target is already null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
