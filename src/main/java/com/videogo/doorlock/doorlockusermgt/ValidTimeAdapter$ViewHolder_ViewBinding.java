/*
 * Binds the view fields of a ValidTimeAdapter row holder to the views of an inflated row, and
 * clears them again. The constructor fills every field from the source view by id, and unbind
 * nulls each of them, so both must list the same fields. ButterKnife.bind in the ViewHolder
 * constructor finds this class by its name, so the name has to stay paired with
 * ValidTimeAdapter.ViewHolder.
 */
package com.videogo.doorlock.doorlockusermgt;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.doorlock.R;
import com.videogo.widget.SwipeMenuLayout;

public class ValidTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ValidTimeAdapter.ViewHolder target;

    @UiThread
    public ValidTimeAdapter$ViewHolder_ViewBinding(ValidTimeAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the layout lacks the id. Typed
        // lookups also throw if the view has another class. line, line1 and line2 are fetched as
        // plain View, so they carry no type check.
        target.mSwipeMenuLayout = Utils.findRequiredViewAsType(source, R.id.swipemenu_layout, "field 'mSwipeMenuLayout'", SwipeMenuLayout.class);
        target.mHomeNotRemindInfo = Utils.findRequiredViewAsType(source, R.id.homenotremindinfo, "field 'mHomeNotRemindInfo'", ConstraintLayout.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.remindSwitch = Utils.findRequiredViewAsType(source, R.id.remindswitch, "field 'remindSwitch'", ImageView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ValidTimeAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeMenuLayout = null;
        target.mHomeNotRemindInfo = null;
        target.name = null;
        target.time = null;
        target.remindSwitch = null;
        target.line = null;
        target.line1 = null;
        target.line2 = null;
        target.delete = null;
    }
}
