/*
 * Date picker dialog with three cyclic wheels for year, month and day. onCreate fills the string
 * lists through initData and then calls initViews, which builds adapters, preselects a date
 * through setSelected and narrows the day wheel to the month's length. Change listeners on the
 * year and month wheels swap between four day adapters of 28 to 31 items. The confirm button's
 * SelectDateDialog$3 reports the chosen strings to the OnDateSelectListener.
 */
package com.videogo.ysmp.widget.selector;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.videogo.ysmp.R;
import com.videogo.ysmp.widget.selector.wheel.ArrayWheelAdapter;
import com.videogo.ysmp.widget.selector.wheel.OnWheelChangedListener;
import com.videogo.ysmp.widget.selector.wheel.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class SelectDateDialog extends BaseSelectDialog {
    public OnDateSelectListener listener;
    public String title;
    public String subTitle;
    public String[] selected;

    public ArrayWheelAdapter<String> yearAdapter;
    public ArrayWheelAdapter<String> monAdapter;
    public ArrayWheelAdapter<String> dayAdapter31;
    public ArrayWheelAdapter<String> dayAdapter30;
    public ArrayWheelAdapter<String> dayAdapter29;
    public ArrayWheelAdapter<String> dayAdapter28;
    /**
     * Month numbers with 31 days; every other month except February gets the 30 day adapter.
     */
    public final List<Integer> MONTH_WITH_31_DAY = new ArrayList<>(Arrays.asList(1, 3, 5, 7, 8, 10, 12));
    /**
     * initData fills this with 1900 to 2100, so an index is the year minus 1900; monData holds 01
     * to 12, and each day list is zero-padded from 01 up to its length.
     */
    public List<String> yearData = new ArrayList<>();
    public List<String> monData = new ArrayList<>();
    public List<String> dayData28 = new ArrayList<>();
    public List<String> dayData29 = new ArrayList<>();
    public List<String> dayData30 = new ArrayList<>();
    public List<String> dayData31 = new ArrayList<>();

    public SelectDateDialog(@NonNull Context context, String title, String subTitle, String[] selected, OnDateSelectListener listener) {
        super(context);
        this.title = title;
        this.subTitle = subTitle;
        this.selected = selected;
        this.listener = listener;
    }

    public static ArrayWheelAdapter<String> getDayAdapter29(SelectDateDialog dialog) {
        return dialog.dayAdapter29;
    }

    public static ArrayWheelAdapter<String> getDayAdapter28(SelectDateDialog dialog) {
        return dialog.dayAdapter28;
    }

    public static ArrayWheelAdapter<String> getDayAdapter31(SelectDateDialog dialog) {
        return dialog.dayAdapter31;
    }

    public static List<Integer> getMonthWith31Day(SelectDateDialog dialog) {
        return dialog.MONTH_WITH_31_DAY;
    }

    public static ArrayWheelAdapter<String> getDayAdapter30(SelectDateDialog dialog) {
        return dialog.dayAdapter30;
    }

    /**
     * Read by SelectDateDialog$3 both to check for a listener and to report a selection.
     */
    public static OnDateSelectListener getDateListener(SelectDateDialog dialog) {
        return dialog.listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run first: initViews builds adapters from these lists and setSelected
        // looks values up in them.
        initData();
        initViews();
    }

    @Override
    public void setSelected(String[] selected) {
        int selectedYearIndex = 0;
        int selectedMonIndex = 0;
        int selectedDayIndex = 0;
        // With at least three entries, each empty one falls back to index 0; a value not in its
        // list gives indexOf's -1, which is passed to the wheel as is.
        if (selected != null && selected.length >= 3) {
            selectedYearIndex = TextUtils.isEmpty(selected[0]) ? 0 : yearData.indexOf(selected[0]);
            selectedMonIndex = TextUtils.isEmpty(selected[1]) ? 0 : monData.indexOf(selected[1]);
            // Days are looked up in dayData31 since it holds every day string the shorter lists
            // have, at the same index.
            selectedDayIndex = TextUtils.isEmpty(selected[2]) ? 0 : dayData31.indexOf(selected[2]);
        } else {
            // Without a usable selection, today's date is preselected; Calendar.MONTH counts from
            // 0, so March gives 2 and the +1 makes it 3, matched as 03, and the 5th is matched as
            // 05.
            Calendar calendar = Calendar.getInstance();
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            selectedYearIndex = yearData.indexOf(String.valueOf(calendar.get(Calendar.YEAR)));
            // month and day items are zero-padded
            selectedMonIndex = monData.indexOf(month < 10 ? "0" + month : String.valueOf(month));
            selectedDayIndex = dayData31.indexOf(day < 10 ? "0" + day : String.valueOf(day));
        }
        wheel1.setCurrentItem(selectedYearIndex);
        wheel2.setCurrentItem(selectedMonIndex);
        wheel3.setCurrentItem(selectedDayIndex);
    }

    public final void initData() {
        for (int year = 1900; year <= 2100; year++) {
            yearData.add(String.valueOf(year));
        }
        for (int mon = 1; mon <= 12; mon++) {
            if (mon < 10) {
                monData.add("0" + mon);
            } else {
                monData.add(String.valueOf(mon));
            }
        }
        // One pass fills the four day lists together: days 1 to 28 go to all, 29 to the 29, 30 and
        // 31 day lists, 30 to the last two and 31 only to dayData31, giving sizes 28, 29, 30 and
        // 31.
        for (int day = 1; day <= 31; day++) {
            if (day < 10) {
                dayData28.add("0" + day);
                dayData29.add("0" + day);
                dayData30.add("0" + day);
                dayData31.add("0" + day);
            } else {
                if (day <= 28) {
                    dayData28.add(String.valueOf(day));
                    dayData29.add(String.valueOf(day));
                    dayData30.add(String.valueOf(day));
                    dayData31.add(String.valueOf(day));
                } else if (day <= 29) {
                    dayData29.add(String.valueOf(day));
                    dayData30.add(String.valueOf(day));
                    dayData31.add(String.valueOf(day));
                } else if (day <= 30) {
                    dayData30.add(String.valueOf(day));
                    dayData31.add(String.valueOf(day));
                } else {
                    dayData31.add(String.valueOf(day));
                }
            }
        }
    }

    public final void initViews() {
        titleTv.setText(TextUtils.isEmpty(title) ? getContext().getText(R.string.ysmp_picker_date_title) : title);
        if (TextUtils.isEmpty(subTitle)) {
            subTitleTv.setVisibility(View.GONE);
        } else {
            subTitleTv.setText(subTitle);
        }
        yearAdapter = new ArrayWheelAdapter<>(yearData.toArray(new String[yearData.size()]));
        monAdapter = new ArrayWheelAdapter<>(monData.toArray(new String[monData.size()]));
        dayAdapter31 = new ArrayWheelAdapter<>(dayData31.toArray(new String[dayData31.size()]));
        dayAdapter30 = new ArrayWheelAdapter<>(dayData30.toArray(new String[dayData30.size()]));
        dayAdapter29 = new ArrayWheelAdapter<>(dayData29.toArray(new String[dayData29.size()]));
        dayAdapter28 = new ArrayWheelAdapter<>(dayData28.toArray(new String[dayData28.size()]));
        wheel1.setAdapter(yearAdapter);
        wheel2.setAdapter(monAdapter);
        // Starts on the 31 day list, then narrowed below to the preselected month.
        wheel3.setAdapter(dayAdapter31);
        wheel1.setCyclic(true);
        wheel2.setCyclic(true);
        wheel3.setCyclic(true);

        // Preselection runs while the 31 day adapter is set, so a day index up to 30 refers to an
        // existing item before the month is checked.
        setSelected(selected);
        // The day index is kept before the adapter may be swapped, so it can be clamped and
        // restored below.
        int initDay = wheel3.getCurrentItem();
        // Month strings are zero-padded, e.g. 02 parses to 2.
        int initMonth = Integer.valueOf(monData.get(wheel2.getCurrentItem()));
        int initDayCount = 31;
        if (initMonth == 2) {
            int initYear = Integer.valueOf(yearData.get(wheel1.getCurrentItem()));
            // Gregorian leap rule: 2000 is divisible by 400 and gets 29; 1900 is divisible by 100
            // but not 400 and gets 28; 2024 gets 29.
            initDayCount = initYear % 400 == 0 || (initYear % 4 == 0 && initYear % 100 != 0) ? 29 : 28;
            wheel3.setAdapter(initDayCount == 29 ? dayAdapter29 : dayAdapter28);
        } else if (!MONTH_WITH_31_DAY.contains(initMonth)) {
            initDayCount = 30;
            wheel3.setAdapter(dayAdapter30);
        }
        // Clamps the day to the month's last index, e.g. the 31st (index 30) in April gives
        // min(30, 29) = 29, which is the 30th.
        wheel3.setCurrentItem(Math.min(initDay, initDayCount - 1));
        wheel1.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Only February depends on the year; month index 1 is 02 because monData starts at
                // 01.
                if (wheel2.getCurrentItem() + 1 == 2) {// 2月
                    // 获取最新的年月，判断是否是闰月
                    int newYear = Integer.valueOf(yearData.get(newValue));
                    boolean isLeapMonth = newYear % 400 == 0 || (newYear % 4 == 0 && newYear % 100 != 0);
                    int newDayCount = isLeapMonth ? 29 : 28;
                    // 判断原先是否是闰月
                    int oldYear = Integer.valueOf(yearData.get(oldValue));
                    isLeapMonth = oldYear % 400 == 0 || (oldYear % 4 == 0 && oldYear % 100 != 0);
                    int oldDayCount = isLeapMonth ? 29 : 28;
                    // 如果不同，重置day列表
                    if (newDayCount != oldDayCount) {
                        int selectedDay = wheel3.getCurrentItem();
                        wheel3.setAdapter(newDayCount == 29 ? dayAdapter29 : dayAdapter28);
                        // Example: 29 February 2024 moved to 2023 has day index 28, clamped to
                        // min(28, 27) = 27, the 28th.
                        wheel3.setCurrentItem(Math.min(selectedDay, newDayCount - 1));
                    }
                }
            }
        });
        wheel2.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                int newMonth = Integer.valueOf(monData.get(newValue));
                int oldDayCount = Integer.valueOf(dayAdapter31.getItem(wheel3.getCurrentItem()));
                // February's length comes from the year now on the year wheel, by the same leap
                // rule; the variable first holds that year and then the day count.
                if (newMonth == 2) {
                    oldDayCount = Integer.valueOf(yearData.get(wheel1.getCurrentItem()));
                    oldDayCount = oldDayCount % 400 == 0 || (oldDayCount % 4 == 0 && oldDayCount % 100 != 0) ? 29 : 28;
                    wheel3.setAdapter(oldDayCount == 29 ? dayAdapter29 : dayAdapter28);
                } else if (MONTH_WITH_31_DAY.contains(newMonth)) {
                    wheel3.setAdapter(dayAdapter31);
                } else {
                    wheel3.setAdapter(dayAdapter30);
                }
                // Every month change resets the day to the first item, so no index past the new
                // adapter's end remains.
                wheel3.setCurrentItem(0);
            }
        });
        // Confirm clicks go through SelectDateDialog$3, which reads all three wheels.
        confirmTv.setOnClickListener(new SelectDateDialog$3(this));
        initBaseListener(listener);
    }

    /**
     * Receives the dialog and its year, month and day strings in that order.
     */
    public interface OnDateSelectListener extends OnSelectListener {
        void onSelect(SelectDateDialog dialog, String[] selectedArr);
    }

}
