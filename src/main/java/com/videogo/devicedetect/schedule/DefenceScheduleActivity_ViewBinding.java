/*
 * Binds the activity's views by id and wires two click handlers in the ButterKnife style. The
 * constructor finds each required view in source (the window decor view by default), casts it to
 * the field's type and stores it on the target. The switch button and the add-schedule layout get
 * DebouncingOnClickListener instances that call onScheduleSwitchButtonClick and
 * onAddScheduleButtonClick. unbind clears every bound field and both listeners, and it can succeed
 * only once.
 */
package com.videogo.devicedetect.schedule;

import android.view.View;
import android.widget.Button;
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

public class DefenceScheduleActivity_ViewBinding implements Unbinder {
    public DefenceScheduleActivity target;

    /**
     * These two views are kept apart from the typed fields so that unbind can still detach their
     * listeners after the target's fields are nulled.
     */
    public View scheduleSwitchView;
    public View addScheduleView;

    @UiThread
    public DefenceScheduleActivity_ViewBinding(DefenceScheduleActivity target) {
        // By default the search root is the decor view, which covers everything setContentView
        // placed. This constructor therefore has to run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DefenceScheduleActivity_ViewBinding(DefenceScheduleActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        // If the id is missing, findRequiredView fails. The description names both the field and
        // the click method, so the error shows which binding broke.
        View view = Utils.findRequiredView(source, R.id.schedule_switch_button, "field 'scheduleSwitchBtn' and method 'onScheduleSwitchButtonClick'");
        target.scheduleSwitchBtn = Utils.castView(view, R.id.schedule_switch_button, "field 'scheduleSwitchBtn'", Button.class);
        scheduleSwitchView = view;
        // The debouncing listener ignores repeat clicks until it is reset on the main thread, so a
        // quick double tap triggers only one toggle.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onScheduleSwitchButtonClick();
            }
        });
        // Plain field bindings fail in the same way when their id is absent from the layout.
        target.defenceScheduleList = Utils.findRequiredViewAsType(source, R.id.defence_schedule_list, "field 'defenceScheduleList'"
                , UnscrollableListView.class);
        view = Utils.findRequiredView(source, R.id.add_schedule_button, "field 'addScheduleButton' and method 'onAddScheduleButtonClick'");
        target.addScheduleButton = Utils.castView(view, R.id.add_schedule_button, "field 'addScheduleButton'"
                , LinearLayout.class);
        addScheduleView = view;
        // Same debounced wiring as the switch, so a double tap opens only one schedule editor.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddScheduleButtonClick();
            }
        });
        target.scheduleTableTv = Utils.findRequiredViewAsType(source, R.id.schedule_table_tv, "field 'scheduleTableTv'"
                , TextView.class);
        target.scheduleTableLayout = Utils.findRequiredViewAsType(source, R.id.defence_schedule_table_layout, "field 'scheduleTableLayout'"
                , LinearLayout.class);
        target.defenceScheduleTable = Utils.findRequiredViewAsType(source, R.id.defence_schedule_table, "field 'defenceScheduleTable'"
                , CalendarTableView.class);
        target.defenceScheduleLayout = Utils.findRequiredViewAsType(source, R.id.defence_schedule_layout, "field 'defenceScheduleLayout'"
                , LinearLayout.class);
        target.scheduleSwitchTv = Utils.findRequiredViewAsType(source, R.id.schedule_switch_tx, "field 'scheduleSwitchTv'"
                , TextView.class);
        target.messageAlarmTimeTip = Utils.findRequiredViewAsType(source, R.id.defence_message_alarm_time_tip
                , "field 'messageAlarmTimeTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call finds target already null and throws, so callers must unbind exactly once.
        DefenceScheduleActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBar = null;
        target.scheduleSwitchBtn = null;
        target.defenceScheduleList = null;
        target.addScheduleButton = null;
        target.scheduleTableTv = null;
        target.scheduleTableLayout = null;
        target.defenceScheduleTable = null;
        target.defenceScheduleLayout = null;
        target.scheduleSwitchTv = null;
        target.messageAlarmTimeTip = null;

        // Removing the listeners drops their captured reference to the old target, so the views
        // can no longer call into that activity.
        scheduleSwitchView.setOnClickListener(null);
        scheduleSwitchView = null;
        addScheduleView.setOnClickListener(null);
        addScheduleView = null;
    }
}
