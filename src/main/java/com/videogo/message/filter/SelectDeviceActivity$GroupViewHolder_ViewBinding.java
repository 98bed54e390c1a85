/*
 * ButterKnife binding for a group header holder. The constructor fills the holder's checkbox, name
 * and expand fields. It also attaches two listeners to the expand view: check changes go to the
 * holder's onCheckedChanged and clicks go to its onClick. unbind clears the fields and detaches
 * both listeners. A second unbind throws.
 */
package com.videogo.message.filter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.message.R;

public class SelectDeviceActivity$GroupViewHolder_ViewBinding implements Unbinder {
    public SelectDeviceActivity.GroupViewHolder target;
    public View expandView;

    @UiThread
    public SelectDeviceActivity$GroupViewHolder_ViewBinding(final SelectDeviceActivity.GroupViewHolder target, View source) {
        this.target = target;
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        // A single lookup of the expand view serves the field and both listeners; the description
        // string names all three for the error ButterKnife raises if the view is missing.
        View view = Utils.findRequiredView(source, R.id.expand, "field 'expand', method 'onCheckedChanged', and method 'onClick'");
        target.expand = Utils.castView(view, R.id.expand, "field 'expand'", CheckBox.class);
        // Kept so unbind can remove the listeners from the same view after the holder's expand
        // field has been cleared.
        this.expandView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckedChanged(buttonView, isChecked);
            }
        });
        // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick, so a
        // double tap reaches the holder's onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectDeviceActivity.GroupViewHolder target = this.target;
        if (target == null) {
            // target is nulled below, so reaching here means unbind already ran.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.checkbox = null;
        target.name = null;
        target.expand = null;
        ((CompoundButton) this.expandView).setOnCheckedChangeListener(null);
        this.expandView.setOnClickListener(null);
        this.expandView = null;
    }
}
