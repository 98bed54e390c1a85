/*
 * Builds a popup in code: a row of cancel and OK buttons over a row of five NumberPicker wheels,
 * with the Type hiding either the date wheels or the time wheels. The wheels hold all the state.
 * setDate writes a Date into them, getSelectedDate reads one back, and fitDays keeps the day
 * wheel's upper end in step with the chosen year and month. The Date overload of showAtLocation
 * loads the wheels before showing, and OK hands getSelectedDate to the listener before closing.
 */
package com.videogo.widget.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import java.util.Calendar;
import java.util.Date;

/**
 * A popup at the bottom of the screen with wheels for a date and/or a time of day, as its Type
 * says. Confirming hands the chosen Date to the OnTimeSelectListener and closes the popup.
 */
public class TimePopupWindow extends PopupWindow {

    /** Which wheels show. */
    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS
    }

    /** Told the chosen date and time. */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Type type;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private final NumberPicker hour;
    private final NumberPicker minute;
    private OnTimeSelectListener listener;

    public TimePopupWindow(Context context, Type type) {
        super(context);
        this.type = type;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, OK just closes the popup, as cancel does.
                if (listener != null) {
                    listener.onTimeSelect(getSelectedDate());
                }
                dismiss();
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        // ALL shows both groups, YEAR_MONTH_DAY hides the hour and minute wheels, and HOURS_MINS
        // hides the three date wheels; every wheel is still built, so all five fields are set
        // whatever the type.
        boolean date = type != Type.HOURS_MINS;
        boolean time = type != Type.YEAR_MONTH_DAY;
        year = wheel(context, wheels, 1970, 2100, date);
        month = wheel(context, wheels, 1, 12, date);
        day = wheel(context, wheels, 1, 31, date);
        hour = wheel(context, wheels, 0, 23, time);
        minute = wheel(context, wheels, 0, 59, time);
        // Only year and month change a month's length, so only they get this listener; moving
        // February from 2023 to 2024 raises the day wheel's end from 28 to 29.
        NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fitDays();
            }
        };
        year.setOnValueChangedListener(dayRange);
        month.setOnValueChangedListener(dayRange);
        root.addView(wheels);

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Focusable, with a background and outside touches allowed, so a touch outside the popup
        // closes it.
        setFocusable(true);
        setOutsideTouchable(true);
        // Runs last because it needs all five wheels, which start at the current date and time.
        setDate(new Date());
    }

    private static NumberPicker wheel(Context context, LinearLayout parent, int min, int max, boolean shown) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // GONE rather than INVISIBLE, so hidden wheels take no width and the shown ones split the
        // row equally through their weight of 1.
        picker.setVisibility(shown ? View.VISIBLE : View.GONE);
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** The day wheel ends at the last day of the chosen month. */
    private void fitDays() {
        // clear() drops the time fields, and set(year, month - 1, 1) converts the 1-based month
        // wheel to Calendar's 0-based month; for year 2023 and month 2 this gives February 1st,
        // whose actual maximum day is 28.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year.getValue(), month.getValue() - 1, 1);
        int last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // A day past the new end is pulled back to it, so 31 becomes 30 when the month turns to
        // April.
        if (day.getValue() > last) {
            day.setValue(last);
        }
        day.setMaxValue(last);
    }

    /** Whether the wheels wrap around from their last value to their first. */
    public void setCyclic(boolean cyclic) {
        for (NumberPicker picker : new NumberPicker[]{year, month, day, hour, minute}) {
            picker.setWrapSelectorWheel(cyclic);
        }
    }

    /** The years that can be picked, both ends included. */
    public void setRange(int startYear, int endYear) {
        year.setMinValue(startYear);
        year.setMaxValue(endYear);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    /** Shows the popup with its wheels on the given date (now when null). */
    public void showAtLocation(View parent, int gravity, int x, int y, Date date) {
        // The wheels are reloaded on every show, which replaces anything left on them by a
        // cancelled visit.
        setDate(date == null ? new Date() : date);
        super.showAtLocation(parent, gravity, x, y);
    }

    private void setDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int y = calendar.get(Calendar.YEAR);
        // The year is kept inside the wheel's range; with the range 1970 to 2100, a date in 2150
        // shows 2100.
        year.setValue(Math.max(year.getMinValue(), Math.min(year.getMaxValue(), y)));
        month.setValue(calendar.get(Calendar.MONTH) + 1);
        // NumberPicker.setValue does not fire the change listener, so fitDays is called here by
        // hand, before the day is written, for the year and month just set.
        fitDays();
        day.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        hour.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        minute.setValue(calendar.get(Calendar.MINUTE));
    }

    /** The date on the wheels; a type without date wheels keeps today's date. */
    public Date getSelectedDate() {
        Calendar calendar = Calendar.getInstance();
        // The calendar starts at now, so a HOURS_MINS popup keeps today's date and takes only the
        // time from the wheels.
        if (type != Type.HOURS_MINS) {
            calendar.set(Calendar.YEAR, year.getValue());
            calendar.set(Calendar.MONTH, month.getValue() - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day.getValue());
        }
        // YEAR_MONTH_DAY ignores the hidden time wheels and gives midnight at the start of the
        // chosen day.
        if (type == Type.YEAR_MONTH_DAY) {
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, hour.getValue());
            calendar.set(Calendar.MINUTE, minute.getValue());
        }
        // Zeroing seconds and milliseconds makes the same wheel values always give the same Date.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
