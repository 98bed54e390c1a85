/*
 * Shows a full-screen popup where the user picks a playback day and, unless it was opened from an
 * alarm, an hour and minute. The constructor inflates and binds the layout, shows the popup at the
 * anchor view and fills the calendar and time wheels from minDate. The cancel and confirm
 * listeners built in setupTitleBarButtons read this object's state through the static getters. Day
 * clicks replace selectedDate, and confirm passes the selection to the day click listener, while
 * any dismissal after a full setup calls its OnDismissListener.
 */
package com.videogo.playbackcomponent.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.videogo.back.R;
import com.videogo.back.R2;
import com.videogo.playbackcomponent.http.model.ItemVideoDay;
import com.videogo.playbackcomponent.util.CalendarUtils;
import com.videogo.playbackcomponent.widget.loop.LoopView;
import com.videogo.playbackcomponent.widget.loop.OnItemSelectedListener;
import com.videogo.playerdata.device.IPlayDataInfo;
import com.videogo.util.CollectionUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.EZDateFormat;
import com.videogo.util.LogUtil;
import com.videogo.widget.ExCalendarView;
import com.videogo.widget.TitleBar;
import com.videogo.widget.WaitDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CalendarCloudPopupWindow implements ExCalendarView.OnDateClickListener, OnItemSelectedListener {

    @BindView(R2.id.title)
    public TitleBar mTitleBar;

    @BindView(R2.id.calendar_view)
    public ExCalendarView calendarView;

    @BindView(R2.id.loop_hour)
    public LoopView mHourLoopView;

    @BindView(R2.id.loop_minute)
    public LoopView mMinuteLoopView;

    @BindView(R2.id.calender_time_layout)
    public ViewGroup mCalenderTimeLayout;

    @BindView(R2.id.loading_failing_tv)
    public TextView mLoadingFailingTv;

    public int type;
    public Activity activity;
    public PopupWindow popupWindow;
    public Date selectedDate; //选择的日期
    public WaitDialog waitDialog;
    /**
     * Keys in yyyyMMdd form for days found to have video; only searchDataSucess fills it, and the
     * Set drops duplicate days.
     */
    public Set<String> mHasVideoDays;

    /**
     * May be null; the confirm action and the dismiss listener both check for null before calling
     * it.
     */
    public OnCalendarSelectDayClickListener dayClickListener;

    /**
     * minDate must be non-null because it is dereferenced for the range check and the initial
     * selection; it becomes both the starting selectedDate and the date the calendar shows.
     */
    public CalendarCloudPopupWindow(Activity activity, View anchorView,  int type, Date minDate, IPlayDataInfo deviceInfo, boolean isfromAlarm) {
        this.activity = activity;
        this.type = type;
        waitDialog = new WaitDialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        waitDialog.setCancelable(false);
        mHasVideoDays = new HashSet<String>();
        selectedDate = minDate;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup parent = (ViewGroup) inflater.inflate(R.layout.playback_calendar_popup_layout, null, true);
        // Fills the @BindView fields from the inflated tree; every view used below depends on this
        // running first.
        ButterKnife.bind(this, parent);

        // When opened from an alarm, the time section keeps the layout's own visibility and its
        // wheels get no items or listeners; the hour and minute positions are skipped further down
        // as well.
        if(!isfromAlarm) {
            mCalenderTimeLayout.setVisibility(View.VISIBLE);
            mHourLoopView.setItems(buildTimeStrings(0, 24));
            mMinuteLoopView.setItems(buildTimeStrings(0, 60));
            mHourLoopView.setListener(this);
            mMinuteLoopView.setListener(this);
        }
        int windowWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        int windowHeight = ViewGroup.LayoutParams.MATCH_PARENT;

        popupWindow = new PopupWindow(parent, windowWidth, windowHeight, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popwindowUpAnim);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Below API 24 the popup is placed at the bottom of the anchor's window; from API 24 on it
        // drops down from the anchor view itself.
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        } else {
            popupWindow.showAsDropDown(anchorView, 0, 0, Gravity.BOTTOM);
        }

        Date firstDayToCalendarDate = CalendarUtils.getMinCalendar();
        // The popup is already shown, so a minDate earlier than the calendar's minimum closes it
        // at once. The return comes before the calendar range, title bar buttons and dismiss
        // listener are set up, so this early dismissal reaches no day click listener.
        if (minDate.getTime() < firstDayToCalendarDate.getTime()) {
            popupWindow.dismiss();
            return;
        }
        calendarView.setMinDate(firstDayToCalendarDate.getTime());

        // 设置时间
        Calendar selectedCalendarDate = Calendar.getInstance();
        selectedCalendarDate.setTime(minDate);
        if (!isfromAlarm) {
            // HOUR_OF_DAY gives 0 to 23 and MINUTE gives 0 to 59, which match the wheel indexes
            // built by buildTimeStrings; a minDate time of 14:05 selects the items 14 and 05.
            mHourLoopView.setCurrentPosition(selectedCalendarDate.get(Calendar.HOUR_OF_DAY));
            mMinuteLoopView.setCurrentPosition(selectedCalendarDate.get(Calendar.MINUTE));
        }
        calendarView.setDate(minDate.getTime());
        setupTitleBarButtons();
        calendarView.setOnDateClickListener(this);
        // Registered last, so every dismissal after a complete setup, whether by cancel or by
        // dismiss(), notifies the day click listener if one is set.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(dayClickListener!=null) dayClickListener.OnDismissListener();
            }
        });
    }

    /**
     * Static getters that the cancel and confirm listener classes use to read this window's
     * fields.
     */
    public static OnCalendarSelectDayClickListener getDayClickListener(CalendarCloudPopupWindow window) {
        return window.dayClickListener;
    }

    public static Activity getActivity(CalendarCloudPopupWindow window) {
        return window.activity;
    }

    public static PopupWindow getPopupWindow(CalendarCloudPopupWindow window) {
        return window.popupWindow;
    }

    public static Date getSelectedDate(CalendarCloudPopupWindow window) {
        return window.selectedDate;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public PopupWindow getCalendarPopupWindow() {
        return popupWindow;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * 设置导航栏上的两个按钮，取消和确定按钮
     *
     */
    public final void setupTitleBarButtons() {
        // Builds cancel on the left and confirm on the right as plain TextViews with the same
        // size, padding and colour. Margins are converted from dp with dip2px, and each button
        // gets its own listener class holding this window.
        mTitleBar.setTitle(R.string.select_date);
        TextView gBackTv = new TextView(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.setMargins(CommonUtils.dip2px(activity, 10), 0, 0, 0);
        gBackTv.setLayoutParams(params);
        gBackTv.setText(R.string.cancel);
        gBackTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        gBackTv.setPadding(CommonUtils.dip2px(activity, 8), CommonUtils.dip2px(activity, 3), CommonUtils.dip2px(activity, 8), CommonUtils.dip2px(activity, 3));
        gBackTv.setTextColor(activity.getResources().getColor(R.color.oblatix_common_button_text_4));
        mTitleBar.addLeftView(gBackTv);
        gBackTv.setOnClickListener(new CalendarCloudPopupWindow$2(this));

        TextView sureTv = new TextView(activity);
        LinearLayout.LayoutParams paramsDone = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsDone.gravity = Gravity.CENTER;
        paramsDone.setMargins(0, 0, CommonUtils.dip2px(activity, 10), 0);
        sureTv.setLayoutParams(paramsDone);
        sureTv.setText(R.string.confirm);
        sureTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        sureTv.setTextColor(activity.getResources().getColor(R.color.oblatix_common_button_text_4));
        sureTv.setPadding(CommonUtils.dip2px(activity, 8), CommonUtils.dip2px(activity, 3), CommonUtils.dip2px(activity, 8), CommonUtils.dip2px(activity, 3));
        mTitleBar.addRightView(sureTv);
        sureTv.setOnClickListener(new CalendarCloudPopupWindow$3(this));

    }


    @Override
    public boolean onDayClick(ExCalendarView view, int year, int month, int dayOfMonth) {
        //点击日期，重置时间选择器的默认值
        selectedDate = (new GregorianCalendar(year, month, dayOfMonth)).getTime();
        // month is zero-based as in Calendar, and the new selectedDate is that day at midnight in
        // the default time zone; both wheels go back to their first item.
        mMinuteLoopView.setCurrentPosition(0);
        mHourLoopView.setCurrentPosition(0);

        return true;
    }

    /**
     * days holds day-of-month numbers that all belong to the month of firstDayOfData, and each one
     * gets a dot and a yyyyMMdd key in mHasVideoDays. With month index 2 and day 5 the key ends in
     * 0305, because MONTH is zero-based while the format prints months from 01. A null or empty
     * set changes nothing.
     */
    private void searchDataSucess(Set<Integer> days, Date firstDayOfData) {
        if (CollectionUtil.isNotEmpty(days)) {
            Calendar firstDay = Calendar.getInstance();
            firstDay.setTime(firstDayOfData);
            int year = firstDay.get(Calendar.YEAR);
            int month = firstDay.get(Calendar.MONTH);
            for (Integer day : days) {
                calendarView.showDot(year, month, day, true);
                // Reusing the calendar keeps its time of day; only the date fields change before
                // formatting.
                firstDay.set(year, month, day);
                mHasVideoDays.add(EZDateFormat.format("yyyyMMdd", firstDay));
            }
        }
    }

    /**
     * Returns size strings counting up from start, with a leading zero below 10. Start 0 and size
     * 24 give 00 to 23 for the hour wheel, and size 60 gives 00 to 59 for minutes. A negative size
     * throws from the array allocation.
     */
    public static String[] buildTimeStrings(int start, int size) {
        String[] times = new String[size];
        for (int i = start; i < start + size; i++) {
            times[i - start] = (i < 10 ? "0" : "") + i;
        }
        return times;
    }

    /**
     * Marks each listed day on the calendar. Each day is parsed from yyyy-MM-dd text and gets a
     * normal dot when getCloudStorage is 1, or a gray dot otherwise. A null or empty list returns
     * at once, and unlike searchDataSucess this leaves mHasVideoDays unchanged.
     */
    public void setItemVideoDays(List<ItemVideoDay> videoDays) {
        if (videoDays == null || videoDays.isEmpty()) {
            return;
        }
        for (ItemVideoDay day : videoDays) {
            long firstday = EZDateFormat.parse("yyyy-MM-dd", day.getDay());
            final Calendar firstDay = Calendar.getInstance();
            firstDay.setTimeInMillis(firstday);
            int year = firstDay.get(Calendar.YEAR);
            int month = firstDay.get(Calendar.MONTH);
            int d = firstDay.get(Calendar.DAY_OF_MONTH);
            LogUtil.debugLog("Calendar-------", "year:" + year + ", month:" + month + ", day:" + d);

            if (day.getCloudStorage() == 1) {
                calendarView.showDot(year, month, d, true);
            } else {
                calendarView.showGrayDot(year, month, d, true);
            }
        }
    }

    public void setOnCalendarSelectDayClickListener(OnCalendarSelectDayClickListener dayClickListener){
        this.dayClickListener = dayClickListener;
    }

    /**
     * Left empty; confirm reads the wheels' selected items directly when it is clicked.
     */
    @Override
    public void onItemSelected(LoopView loopView, int item) {

    }

    /**
     * Returns when there is no popup; otherwise it reapplies MATCH_PARENT for both width and
     * height.
     */
    public void updateWindow() {
        if (popupWindow == null) {
            return;
        }
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = rect.top;
        //获得屏幕的高
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        int heightPixels = metric.heightPixels;
        popupWindow.update(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
