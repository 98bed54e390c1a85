/*
 * Shows a full-screen popup for picking a playback day, plus an hour and a minute when not in
 * remote mode. The constructor inflates and binds the layout, shows the popup at once, and only
 * then checks the selected date against the minimum calendar date, closing the popup early if the
 * date is too old. Day taps replace selectedDate and reset both time wheels. The cancel and
 * confirm title-bar listeners read the popup's state through the static accessors.
 * setItemVideoDays marks days that have recordings, and every dismissal is forwarded to the
 * optional day listener.
 */
package com.videogo.playback.widget;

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
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.videogo.playback.R;
import com.videogo.playback.http.model.ItemVideoDay;
import com.videogo.playback.ui.core.PlaybackDeviceCameraInfo;
import com.videogo.playback.util.CalendarUtils;
import com.videogo.playback.widget.loop.LoopView;
import com.videogo.playback.widget.loop.OnItemSelectedListener;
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

    /**
     * ButterKnife.bind in the constructor fills the bound views. They are null before that call
     * and after the binding is cleared.
     */
    @BindView(R.id.title)
    public TitleBar mTitleBar;
    @BindView(R.id.calendar_view)
    public ExCalendarView    calendarView;
    @BindView(R.id.loop_hour)
    public LoopView          mHourLoopView;
    @BindView(R.id.loop_minute)
    public LoopView          mMinuteLoopView;
    @BindView(R.id.calender_time_layout)
    public ViewGroup mCalenderTimeLayout;

    @BindView(R.id.loading_failing_tv)
    public TextView          mLoadingFailingTv;
    /**
     * Created in the constructor and shared with the title-bar listeners through popupWindowOf.
     */
    public PopupWindow popupWindow;
    /**
     * Starts as the constructor argument. Each day tap replaces it with that day at local
     * midnight, and the confirm click reads it.
     */
    public Date        selectedDate;
    public WaitDialog  waitDialog;
    public Activity              activity;
    public int mode;
    /**
     * Collects yyyyMMdd strings for the days passed to searchDataSucess.
     */
    public Set<String> mHasVideoDays;
    /**
     * May be null. Both the dismiss callback and the confirm handler check for null before calling
     * it.
     */
    public OnCalendarSelectDayClickListener dayClickListener;

    /**
     * selectedDate must not be null, because its getTime is called before any other use. The popup
     * is already on screen when the constructor returns.
     */
    public CalendarCloudPopupWindow(Activity activity, View anchor, int mode, Date selectedDate, PlaybackDeviceCameraInfo videoLevel, boolean isRemote) {
        this.activity = activity;
        this.mode = mode;
        waitDialog = new WaitDialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        waitDialog.setCancelable(false);
        mHasVideoDays = new HashSet<>();
        this.selectedDate = selectedDate;

        LayoutInflater mLayoutInflater = (LayoutInflater) activity.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent. The resulting view becomes the popup's content.
        ViewGroup popView = (ViewGroup) mLayoutInflater.inflate(R.layout.calendar_popup_layout, null, true);

        // This must come before any access to the bound view fields below.
        ButterKnife.bind(this, popView);

        // Only non-remote mode shows the time layout and fills the wheels. In remote mode the
        // wheels get no items here.
        if (!isRemote) {
            mCalenderTimeLayout.setVisibility(View.VISIBLE);
            //初始化时间控件
            mHourLoopView.setItems(buildTwoDigitRange(0, 24));
            mMinuteLoopView.setItems(buildTwoDigitRange(0, 60));

            // Selection changes arrive at onItemSelected, which is empty, so the wheels are read
            // only when the user confirms.
            mHourLoopView.setListener(this);
            mMinuteLoopView.setListener(this);
        }
        //PopupWindow显示在底部
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A non-null background lets the popup react to outside touches and the back key on older
        // Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popwindowUpAnim);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // Below Android 7.0 the popup is placed at the bottom of the anchor's window. From 7.0 on
        // it is shown as a drop-down with bottom gravity.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);

        } else {//android 7.0适配
            popupWindow.showAsDropDown(anchor, 0, 0, Gravity.BOTTOM);
        }

        Date minDate = CalendarUtils.getMinCalendar();    //最小的日历控件显示时间
        // The popup is already shown, so an early date makes it appear and close at once. The
        // constructor then returns with no title bar, no day listener and no dismiss listener, so
        // this dismissal is not reported.
        if (selectedDate.getTime() < minDate.getTime()) {   //当前的日期小于日历最小的时间就不显示
            popupWindow.dismiss();
            return;
        }
        // The calendar cannot scroll before the minimum date.
        calendarView.setMinDate(minDate.getTime());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectedDate);
        calendarView.setDate(selectedDate.getTime());

        // The cancel and confirm buttons exist only when the date check passes.
        setupTitleBar();
        calendarView.setOnDateClickListener(this);
        // Set last, so only dismissals after a full setup reach dayClickListener.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dayClickListener != null) dayClickListener.OnDismissListener();
            }
        });
    }

    /**
     * These four static accessors let the separate listener classes read the window's fields.
     */
    public static OnCalendarSelectDayClickListener listenerOf(CalendarCloudPopupWindow window) {
        return window.dayClickListener;
    }

    public static Activity activityOf(CalendarCloudPopupWindow window) {
        return window.activity;
    }

    public static PopupWindow popupWindowOf(CalendarCloudPopupWindow window) {
        return window.popupWindow;
    }

    public static Date selectedDateOf(CalendarCloudPopupWindow window) {
        return window.selectedDate;
    }

    /**
     * For each day number, puts a dot on that day in the month of date and records its yyyyMMdd
     * key. Calendar.MONTH is zero-based and goes unchanged to showDot and set, while the formatted
     * key uses the one-based month. Does nothing when days is null or empty.
     */
    private void searchDataSucess(Set<Integer> days, Date date) {
        if (CollectionUtil.isNotEmpty(days)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            final int year = calendar.get(Calendar.YEAR);
            final int month = calendar.get(Calendar.MONTH);
            for (Integer day : days) {
                calendarView.showDot(year, month, day, true);
                // Reuses one Calendar and changes only the year, month and day, so the time of day
                // from date is kept.
                calendar.set(year, month, day);
                mHasVideoDays.add(EZDateFormat.format("yyyyMMdd", calendar));
            }
        }
    }

    /**
     * Also triggers the dismiss listener, so the day listener hears about this dismissal.
     */
    public void dismiss() {
        popupWindow.dismiss();
    }

    public PopupWindow getCalendarPopupWindow() {
        return popupWindow;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    @Override
    public boolean onDayClick(ExCalendarView exCalendarView, int year, int month, int dayOfMonth) {
        selectedDate = new GregorianCalendar(year, month, dayOfMonth).getTime();

        //每次切换到到新的一天，默认Hour和Minute是0
        mMinuteLoopView.setCurrentPosition(0);
        mHourLoopView.setCurrentPosition(0);
        return true;
    }

    @Override
    public void onItemSelected(LoopView loopView, int position) {}


    /**
     * Marks each listed day on the calendar and leaves existing dots in place. A null or empty
     * list does nothing. A cloudStorage value of exactly 1 gives a normal dot, and any other value
     * gives a gray dot.
     */
    public void setItemVideoDays(List<ItemVideoDay> getCloudPartListResp) {
        if (getCloudPartListResp != null && !getCloudPartListResp.isEmpty()) {
            for (ItemVideoDay itemVideoDay : getCloudPartListResp) {
                // The day string must have the form yyyy-MM-dd. It is parsed into millis and then
                // split back into year, zero-based month and day of month.
                long cloudTime = EZDateFormat.parse("yyyy-MM-dd", itemVideoDay.getDay());
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(cloudTime);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DATE);
                LogUtil.debugLog("Calendar-------", "year:" + year + ", month:" + month + ", day:" + day);
                if (itemVideoDay.getCloudStorage() == 1) {
                    calendarView.showDot(year, month, day, true);
                } else {
                    calendarView.showGrayDot(year, month, day, true);
                }

            }
        }
    }

    public void setOnCalendarSelectDayClickListener(OnCalendarSelectDayClickListener listener) {
        dayClickListener = listener;
    }

    /**
     * 更新弹窗大小
     */
    public void updateWindow() {
        if (popupWindow == null) {
            return;
        }
        Rect r = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(r);
        int statusBarHeight = r.top;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        int mScreenHeight = displayMetrics.heightPixels;
        popupWindow.update(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 生成从start开始的length个两位数字字符串
     */
    public static String[] buildTwoDigitRange(int start, int length) {
        String[] texts = new String[length];

        for (int i = start; i < start + length; ++i) {
            texts[i - start] = (i < 10 ? "0" : "") + i;
        }
        return texts;
    }

    /**
     * Adds a cancel text on the left of the title bar with a 10dp left margin and a confirm text
     * on the right with a 10dp right margin. Both use 17dp text, 8dp side padding and 3dp top and
     * bottom padding.
     */
    public final void setupTitleBar() {
        mTitleBar.setTitle(R.string.select_date);
        TextView mQuitTxt = new TextView(activity);
        LinearLayout.LayoutParams mQuitTxtLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mQuitTxtLp.gravity = Gravity.CENTER;
        mQuitTxtLp.setMargins(CommonUtils.dip2px(activity, 10), 0, 0, 0);
        mQuitTxt.setLayoutParams(mQuitTxtLp);
        mQuitTxt.setText(R.string.cancel);
        mQuitTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        mQuitTxt.setPadding(CommonUtils.dip2px(activity, 8), CommonUtils.dip2px(activity, 3), CommonUtils.dip2px(activity, 8), CommonUtils.dip2px(activity, 3));
        mQuitTxt.setTextColor(activity.getResources().
                getColor(R.color.oblatix_common_button_text_4));
        mTitleBar.addLeftView(mQuitTxt);
        // Cancel records a statistics event and closes the popup.
        mQuitTxt.setOnClickListener(new CalendarCloudPopupWindow$2(this));

        TextView mSureTxt = new TextView(activity);
        LinearLayout.LayoutParams mSureTxtLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mSureTxtLp.gravity = Gravity.CENTER;
        mSureTxtLp.setMargins(0, 0, CommonUtils.dip2px(activity, 10), 0);
        mSureTxt.setLayoutParams(mSureTxtLp);
        mSureTxt.setText(R.string.confirm);
        mSureTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        mSureTxt.setTextColor(activity.getResources().getColor(R.color.oblatix_common_button_text_4));
        mSureTxt.setPadding(CommonUtils.dip2px(activity, 8), CommonUtils.dip2px(activity, 3), CommonUtils.dip2px(activity, 8), CommonUtils.dip2px(activity, 3));
        mTitleBar.addRightView(mSureTxt);
        // Confirm sends the selected date, hour and minute to dayClickListener but does not close
        // the popup.
        mSureTxt.setOnClickListener(new CalendarCloudPopupWindow$3(this));
    }
}
