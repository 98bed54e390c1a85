/*
 * Connects the schedule screen's views to WarningToneScheduleActivity fields and releases them.
 * The constructor finds each view by id under the root and stores it on the activity. It also
 * sends taps on the add button to onAddScheduleButtonClick. unbind clears those fields and the
 * listener, and a second unbind throws.
 */
package com.videogo.devicedetect.warningtone;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.devicedetect.R;
import com.videogo.widget.CalendarTableView;
import com.videogo.widget.TitleBar;
import com.videogo.widget.UnscrollableListView;

public class WarningToneScheduleActivity_ViewBinding implements Unbinder {
  public WarningToneScheduleActivity target;

  /**
   * Held here so unbind can remove the add button's listener after the activity's field is
   * cleared.
   */
  public View addScheduleView;

  @UiThread
  public WarningToneScheduleActivity_ViewBinding(WarningToneScheduleActivity target) {
    // Uses the decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarningToneScheduleActivity_ViewBinding(final WarningToneScheduleActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.defenceScheduleList = Utils.findRequiredViewAsType(source, R.id.defence_schedule_list, "field 'defenceScheduleList'", UnscrollableListView.class);
    // A missing add button fails here with a message naming both the field and the click method.
    view = Utils.findRequiredView(source, R.id.add_schedule_button, "field 'addScheduleButton' and method 'onAddScheduleButtonClick'");
    target.addScheduleButton = Utils.castView(view, R.id.add_schedule_button, "field 'addScheduleButton'", LinearLayout.class);
    addScheduleView = view;
    // Taps that arrive before the previous one is handled are dropped, so a quick double tap calls
    // onAddScheduleButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddScheduleButtonClick();
      }
    });
    target.scheduleTableTv = Utils.findRequiredViewAsType(source, R.id.schedule_table_tv, "field 'scheduleTableTv'", TextView.class);
    target.scheduleTableLayout = Utils.findRequiredViewAsType(source, R.id.defence_schedule_table_layout, "field 'scheduleTableLayout'", LinearLayout.class);
    target.defenceScheduleTable = Utils.findRequiredViewAsType(source, R.id.defence_schedule_table, "field 'defenceScheduleTable'", CalendarTableView.class);
    target.defenceScheduleLayout = Utils.findRequiredViewAsType(source, R.id.defence_schedule_layout, "field 'defenceScheduleLayout'", LinearLayout.class);
    target.scheduleSwitchTv = Utils.findRequiredViewAsType(source, R.id.schedule_switch_tx, "field 'scheduleSwitchTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarningToneScheduleActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.defenceScheduleList = null;
    target.addScheduleButton = null;
    target.scheduleTableTv = null;
    target.scheduleTableLayout = null;
    target.defenceScheduleTable = null;
    target.defenceScheduleLayout = null;
    target.scheduleSwitchTv = null;

    // Detaching the listener drops its reference to the activity.
    addScheduleView.setOnClickListener(null);
    addScheduleView = null;
  }
}
