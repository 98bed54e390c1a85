/*
 * ButterKnife binding that, on construction, finds each ViewHolder view by id in the inflated row
 * and stores it in the holder's fields; unbind sets those fields back to null and can run only
 * once per binding.
 */
package com.videogo.doorlock.homenotremind;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.doorlock.R;
import com.videogo.widget.SwipeMenuLayout;

public class HomeNotRemindAdapter$ViewHolder_ViewBinding implements Unbinder {
  public HomeNotRemindAdapter.ViewHolder target;

  @UiThread
  public HomeNotRemindAdapter$ViewHolder_ViewBinding(HomeNotRemindAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.mSwipeMenuLayout = Utils.findRequiredViewAsType(source, R.id.swipemenu_layout, "field 'mSwipeMenuLayout'", SwipeMenuLayout.class);
    target.mHomeNotRemindInfo = Utils.findRequiredViewAsType(source, R.id.homenotremindinfo, "field 'mHomeNotRemindInfo'", ConstraintLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.remindSwitch = Utils.findRequiredViewAsType(source, R.id.remindswitch, "field 'remindSwitch'", Button.class);
    // The three divider views are kept as plain View, so no type is checked for them.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNotRemindAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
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
