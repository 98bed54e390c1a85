/*
 * Binds a group header's checkbox, name and expand box to GroupViewHolder fields by id. It routes
 * checkbox clicks, and both clicks and check changes of the expand box, to the holder. Views that
 * carry listeners are kept in fields, so unbind can detach them and null the holder's fields.
 * unbind may run only once.
 */
package com.videogo.videoshare.selectdevices;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.videoshare.R;

public class SelectDeviceActivity$GroupViewHolder_ViewBinding implements Unbinder {
    public SelectDeviceActivity.GroupViewHolder target;
    public View view2131427575;
    public View view2131427780;

    @UiThread
    public SelectDeviceActivity$GroupViewHolder_ViewBinding(final SelectDeviceActivity.GroupViewHolder target, View source) {
        this.target = target;
        // findRequiredView throws if the header layout lacks this id. The description string only
        // feeds that error message.
        View view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'onClick'");
        target.checkbox = Utils.castView(view, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        this.view2131427575 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        // The expand box gets two listeners: a checked-change listener that drives collapse and
        // expand, and a debounced click listener. Both call into the holder.
        view = Utils.findRequiredView(source, R.id.expand, "field 'expand', method 'onCheckedChanged', and method 'onClick'");
        target.expand = Utils.castView(view, R.id.expand, "field 'expand'", CheckBox.class);
        this.view2131427780 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                target.onCheckedChanged(button, isChecked);
            }
        });
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectDeviceActivity.GroupViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.checkbox = null;
            target.name = null;
            target.expand = null;
            this.view2131427575.setOnClickListener(null);
            this.view2131427575 = null;
            ((CompoundButton) this.view2131427780).setOnCheckedChangeListener(null);
            this.view2131427780.setOnClickListener(null);
            this.view2131427780 = null;
        }
    }
}
