/*
 * Time picker dialog with cyclic hour, minute and second wheels. onCreate fills zero-padded string
 * lists through initData and then calls initViews. initViews builds an adapter per wheel,
 * preselects values through setSelected, and shows the second wheel and its divider unless mode is
 * 0. The confirm button's SelectTimeDialog$1 reads the wheels and passes the strings to the
 * OnTimeSelectListener.
 */
package com.videogo.ysmp.widget.selector;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.videogo.ysmp.R;
import com.videogo.ysmp.widget.selector.wheel.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectTimeDialog extends BaseSelectDialog {
    public OnTimeSelectListener listener;
    /**
     * 0 hides the seconds wheel; 1 also makes the confirm listener report seconds.
     */
    public int mode = 0;
    public String title;
    public String subTitle;
    public String[] selected;
    public ArrayWheelAdapter<String> hourAdapter;
    public ArrayWheelAdapter<String> minAdapter;
    public ArrayWheelAdapter<String> secAdapter;
    public List<String> hourData = new ArrayList<>();
    public List<String> minData = new ArrayList<>();
    public List<String> secData = new ArrayList<>();

    public SelectTimeDialog(@NonNull Context context, String title, String subTitle, int mode, String[] selected, OnTimeSelectListener listener) {
        super(context);
        this.title = title;
        this.subTitle = subTitle;
        this.mode = mode;
        this.selected = selected;
        this.listener = listener;
    }

    public static OnTimeSelectListener getTimeListener(SelectTimeDialog dialog) {
        return dialog.listener;
    }

    public static List<String> getHourData(SelectTimeDialog dialog) {
        return dialog.hourData;
    }

    public static List<String> getMinData(SelectTimeDialog dialog) {
        return dialog.minData;
    }

    public static int getMode(SelectTimeDialog dialog) {
        return dialog.mode;
    }

    public static List<String> getSecData(SelectTimeDialog dialog) {
        return dialog.secData;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must come first, as initViews and setSelected index into the filled lists.
        initData();
        initViews();
    }

    @Override
    public void setSelected(String[] selected) {
        // Each position is checked on its own: a missing or empty entry gives index 0, so a
        // selection of 08 and 30 gives 08:30 with seconds at 00; a value not in its list gives
        // indexOf's -1, which is passed to the wheel as is.
        int selectedHourIndex = selected != null && selected.length >= 1 && !TextUtils.isEmpty(selected[0]) ? hourData.indexOf(selected[0]) : 0;
        int selectedMinIndex = selected != null && selected.length >= 2 && !TextUtils.isEmpty(selected[1]) ? minData.indexOf(selected[1]) : 0;
        int selectedSecIndex = selected != null && selected.length >= 3 && !TextUtils.isEmpty(selected[2]) ? secData.indexOf(selected[2]) : 0;
        wheel1.setCurrentItem(selectedHourIndex);
        wheel2.setCurrentItem(selectedMinIndex);
        wheel3.setCurrentItem(selectedSecIndex);
    }

    public final void initData() {
        // Hours run 00 to 23; minutes and seconds below share the same 00 to 59 strings, so both
        // lists have 60 items.
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hourData.add("0" + i);
            } else {
                hourData.add(String.valueOf(i));
            }
        }
        for (int i = 0; i < 60; i++) {
            String min = "";
            if (i < 10) {
                min = "0" + i;
                minData.add(min);
                secData.add(min);
            } else {
                minData.add(String.valueOf(i));
                secData.add(String.valueOf(i));
            }
        }
    }

    public final void initViews() {
        titleTv.setText(TextUtils.isEmpty(title) ? getContext().getText(R.string.ysmp_picker_time_title) : title);
        if (TextUtils.isEmpty(subTitle)) {
            subTitleTv.setVisibility(View.GONE);
        } else {
            subTitleTv.setText(subTitle);
        }
        hourAdapter = new ArrayWheelAdapter<>(hourData.toArray(new String[hourData.size()]));
        minAdapter = new ArrayWheelAdapter<>(minData.toArray(new String[minData.size()]));
        secAdapter = new ArrayWheelAdapter<>(secData.toArray(new String[secData.size()]));
        wheel1.setAdapter(hourAdapter);
        wheel2.setAdapter(minAdapter);
        wheel3.setAdapter(secAdapter);
        wheel1.setCyclic(true);// 时分均循环显示
        wheel2.setCyclic(true);
        wheel3.setCyclic(true);
        // Runs after all three adapters are set, so the seconds wheel is positioned even when mode
        // 0 hides it.
        setSelected(selected);
        divider1Tv.setVisibility(View.VISIBLE);
        wheel3.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
        divider2Tv.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
        confirmTv.setOnClickListener(new SelectTimeDialog$1(this));
        initBaseListener(listener);
    }

    /**
     * Receives the dialog and the hour and minute strings, plus the second string in mode 1.
     */
    public interface OnTimeSelectListener extends OnSelectListener {
        void onSelect(SelectTimeDialog dialog, String[] selectedArr);
    }

}
