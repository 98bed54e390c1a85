/*
 * A popup for choosing a playback date and, optionally, an hour and minute. The constructor
 * inflates and binds the layout, shows the window, and starts a QueryCalendarDataAsyncTask that
 * fetches the days with recordings for the chosen month and the month before. onPostExecute passes
 * those days to searchDataSucess, which dots them on the calendar. A month change starts a new
 * task unless calMap already holds that month's "yyyy/MM" key. A failed query turns the failure
 * text into a retry bound to CalenarOnClickListener. The title bar's cancel button dismisses the
 * window, and its confirm button reports the selection through OnCalendarSelectDayClickListener.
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
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.videogo.back.R;
import com.videogo.back.R2;
import com.videogo.common.HikAsyncTask;
import com.videogo.exception.CASClientSDKException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.log.event.DeviceRecordSearchEvent;
import com.videogo.log.scene.EzvizSceneLog;
import com.videogo.playbackcomponent.util.CalendarUtils;
import com.videogo.playbackcomponent.util.RemoteListVideoDataManager;
import com.videogo.playbackcomponent.widget.loop.LoopView;
import com.videogo.playbackcomponent.widget.loop.OnItemSelectedListener;
import com.videogo.playerdata.device.IPlayDataInfo;
import com.videogo.util.CollectionUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.EZDateFormat;
import com.videogo.util.NetworkUtil;
import com.videogo.widget.ExCalendarView;
import com.videogo.widget.TitleBar;
import com.videogo.widget.WaitDialog;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 回放日历弹窗，通过OnCalendarSelectDayClickListener回调选择的日期和时分
 */
public class CalendarPopupWindow implements ExCalendarView.OnMonthChangeListener, ExCalendarView.OnDateClickListener, OnItemSelectedListener {
    @BindView(R2.id.cal)
    public ExCalendarView calendarView;
    @BindView(R2.id.calender_time_layout)
    public ViewGroup mCalenderTimeLayout;
    @BindView(R2.id.loading_failing_tv)
    public TextView mLoadingFailingTv;
    @BindView(R2.id.tb_choose_date)
    public TitleBar mTitleBar;
    @BindView(R2.id.hourLoopView)
    public LoopView mHourLoopView;
    @BindView(R2.id.minuteLoopView)
    public LoopView mMinuteLoopView;


    public int mode;
    /**
     * When true, the background task skips both remote queries and reports success with empty
     * sets. No days get dots, but the month is still recorded in calMap as queried.
     */
    public boolean skipQuery = false;
    public PopupWindow popupWindow;
    public Activity activity;

    /**
     * Shown by each task's constructor and dismissed at the start of its onPostExecute, so it
     * covers every query, including retries.
     */
    public WaitDialog loadingDialog;
    //播放数据
    public IPlayDataInfo playDataInfo;
    //选择时间后回调接口，通过回调后自己处理
    public OnCalendarSelectDayClickListener selectDayClickListener;
    //有录像的日期，格式为yyyyMMdd
    public Set<String> mHasVideoDays;
    //查询过的月份，用这种格式存储可以避免重复查询。
    public ArrayMap<String, String> calMap = new ArrayMap<>();
    //查询录像数据的线程
    public QueryCalendarDataAsyncTask queryTask;
    //选中的日期
    public Date selectedDate;
    /**
     * @param activity    当前Activity
     * @param anchor      当前PopupWindow锚定的位置
     * @param selectDate  选择的时间
     * @param playDataInfo 播放数据类
     * @param isSelectTime 为true时不显示时分选择控件
     */
    public CalendarPopupWindow(Activity activity, View anchor, int mode, Date selectDate,
                               IPlayDataInfo playDataInfo, boolean isSelectTime, boolean skipQuery) {
        this.activity = activity;
        this.mode = mode;
        this.skipQuery = skipQuery;
        this.playDataInfo = playDataInfo;
        loadingDialog = new WaitDialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        // The dialog cannot be cancelled, so it stays up until a task's onPostExecute dismisses
        // it.
        loadingDialog.setCancelable(false);
        mHasVideoDays = new HashSet<String>();
        selectedDate = selectDate;

        // 加载日历弹窗视图
        LayoutInflater layoutInflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup view = (ViewGroup)layoutInflater.inflate(R.layout.playback_calendar_popup_layout, null, true);
        // Binding must happen before any @BindView field is touched; until then those fields are
        // null.
        ButterKnife.bind(this, view);
        // When isSelectTime is false, the time row is made visible and the loops get hours "00" to
        // "23" and minutes "00" to "59". Otherwise the row keeps its inflated visibility and the
        // loops get no items.
        if (!isSelectTime) {
            mCalenderTimeLayout.setVisibility(View.VISIBLE);
            mHourLoopView.setItems(buildTwoDigitRange(0, 24));
            mMinuteLoopView.setItems(buildTwoDigitRange(0, 60));
            mHourLoopView.setListener(this);
            mMinuteLoopView.setListener(this);
        }

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popwindowUpAnim);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);


        // Below API 24 the window is placed at the bottom of the anchor's window. From API 24 on,
        // it is shown as a drop-down from the anchor with bottom gravity.
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        } else {
            popupWindow.showAsDropDown(anchor, 0,0, Gravity.BOTTOM);
        }

        // 设置最小日期，选中日期早于最小日期时关闭弹窗
        Date minDate = CalendarUtils.getMinCalendar();
        // selectDate must be non-null. The window is already showing, so an earlier date opens it
        // and dismisses it at once. This return also skips the query, the title bar, the calendar
        // listeners and the dismiss listener.
        if (selectDate.getTime() < minDate.getTime()) {
            popupWindow.dismiss();
            return;
        } else {
            calendarView.setMinDate(minDate.getTime());
            Calendar cal = Calendar.getInstance();
            cal.setTime(selectDate);
            calendarView.setDate(selectDate.getTime());
        }

        //查询用户当前选择时间的录像分布情况
        queryTask = new QueryCalendarDataAsyncTask();
        // The first query covers selectDate's month and the month before it, so both get dots and
        // calMap keys.
        queryTask.execute(selectDate);

        setupTitleBar();
        //设置控件监听器
        calendarView.setOnDateClickListener(this);
        calendarView.setOnMonthChangeListener(this);
        // Every dismissal path reaches here: the cancel button, an outside touch, or the early
        // return above if it happened after registration. The callback is notified only if one is
        // set.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (selectDayClickListener != null) {
                    selectDayClickListener.OnDismissListener();
                }
            }
        });
    }

    // 供外部监听类访问内部状态的静态方法
    public static OnCalendarSelectDayClickListener getSelectDayClickListener(CalendarPopupWindow window) {
        // The cancel, confirm and retry listener classes reach the window's state through these
        // static accessors.
        return window.selectDayClickListener;
    }

    public static Activity getActivity(CalendarPopupWindow window) {
        return window.activity;
    }

    public static PopupWindow getPopupWindow(CalendarPopupWindow window) {
        return window.popupWindow;
    }

    public static Date getSelectedDate(CalendarPopupWindow window) {
        return window.selectedDate;
    }

    public static WaitDialog getLoadingDialog(CalendarPopupWindow window) {
        return window.loadingDialog;
    }

    public static boolean isSkipQuery(CalendarPopupWindow window) {
        return window.skipQuery;
    }

    public static IPlayDataInfo getPlayDataInfo(CalendarPopupWindow window) {
        return window.playDataInfo;
    }

    public static ArrayMap<String, String> getCalMap(CalendarPopupWindow window) {
        return window.calMap;
    }

    public static QueryCalendarDataAsyncTask getQueryTask(CalendarPopupWindow window) {
        return window.queryTask;
    }

    public static QueryCalendarDataAsyncTask setQueryTask(CalendarPopupWindow window, QueryCalendarDataAsyncTask queryTask) {
        // Stores the task and returns it, so a caller can assign and use it in one expression.
        window.queryTask = queryTask;
        return queryTask;
    }

    /**
     * 设置Calendarview点亮已查询过且存在录像数据的日期
     * @param videoDays
     * @param date
     */
    private void searchDataSucess(Set<Integer> videoDays, Date date) {
        // An empty set leaves the calendar and mHasVideoDays unchanged. The set holds day-of-month
        // numbers within date's month.
        if (CollectionUtil.isNotEmpty(videoDays)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int year = calendar.get(Calendar.YEAR);
            // The month is zero-based, and that zero-based value is what showDot and calendar.set
            // below receive.
            int month = calendar.get(Calendar.MONTH);
            Iterator<Integer> it = videoDays.iterator();
            while (it.hasNext()) {
                int day = it.next();
                calendarView.showDot(year, month, day, true);
                // Reuses the calendar with only year, month and day replaced. For zero-based month
                // 2 and day 5, the key ends in "0305". mHasVideoDays gathers these keys across
                // every month queried.
                calendar.set(year, month, day);
                String videoDayUniqueKey = EZDateFormat.format("yyyyMMdd", calendar);
                mHasVideoDays.add(videoDayUniqueKey);
            }
        }
    }

    /**
     * 点击日期，实现ExCalendarView.OnDateClickListener接口
     * @param view
     * @param year
     * @param month
     * @param dayOfMonth
     * @return
     */
    @Override
    public boolean onDayClick(ExCalendarView view, int year, int month, int dayOfMonth) {
        // GregorianCalendar takes the same zero-based month as the view. The resulting time is
        // midnight, so the hour and minute come only from the loops when the user confirms.
        Date date = new GregorianCalendar(year, month, dayOfMonth).getTime();
        selectedDate = date;
        // Both loops go back to position 0, "00", whenever another day is picked.
        mMinuteLoopView.setCurrentPosition(0);
        mHourLoopView.setCurrentPosition(0);
        return true;
    }

    /**
     * 切换月份接口，实现ExCalendarView.OnMonthChangeListener接口
     * @param view
     * @param year
     * @param month
     */
    @Override
    public void onDisplayedMonthChange(ExCalendarView view, int year, int month) {
        // With no network, a toast is shown and nothing is recorded, so coming back to this month
        // later tries the query again.
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            CommonUtils.showToast(activity, R.string.no_network_connection_search_fail);
            return;
        }
        // Converts the zero-based month to one-based and zero-pads it, so the key matches the
        // "yyyy/MM" format written in onPostExecute. Month 2 gives "/03" and month 10 gives "/11".
        month++;
        String key = year + (month > 9 ? "/" : "/0") + month;
        // A month already stored, either as some task's start month or as its previous month, is
        // not queried again.
        if (calMap.containsKey(key)) {
            return;
        }
        Calendar c = Calendar.getInstance();
        // Day 1 of the displayed month, one-based again via month - 1. The task queries this month
        // and the one before it.
        c.set(year, month - 1, 1);
        // Only one task is tracked. Any running task is cancelled and dropped before the new one,
        // whose constructor shows the loading dialog again.
        if (queryTask != null) {
            queryTask.cancel(true);
            queryTask = null;
        }
        queryTask = new QueryCalendarDataAsyncTask();
        queryTask.execute(c.getTime());
    }


    /**
     * 返回当前PopupWindow
     * @return
     */
    public PopupWindow getCalendarPopupWindow() {
        return popupWindow;
    }

    /**
     * 设置回调接口
     * @param selectDayClickListener
     */
    public void setOnCalendarSelectDayClickListener(OnCalendarSelectDayClickListener selectDayClickListener) {
        this.selectDayClickListener = selectDayClickListener;
    }

    public interface OnCalendarSelectDayClickListener {
        /**
         * hour and minute are the loops' selected indices, which equal the values shown because
         * both lists start at "00".
         */
        void onCalendarSelectDayClickListener(PopupWindow popupWindow, Date date, int hour, int minute);
        /**
         * Called on every dismissal of the popup once the constructor has registered the dismiss
         * listener.
         */
        void OnDismissListener();
    }

    @Override
    public void onItemSelected(LoopView loopView, int item) {
    }

    /**
     * 查询指定月份及上一个月的录像数据，异步实现
     */
    public class QueryCalendarDataAsyncTask extends HikAsyncTask<Date, Void, Integer> {
        /**
         * Read in onPostExecute after the dialog is dismissed. When it is true, the fetched days
         * are thrown away and the view is left untouched.
         */
        public volatile boolean cancelled = false;
        public Date startDate;
        /**
         * Starts equal to startDate and moves one month back only after the current-month query
         * succeeds.
         */
        public Date lastMonthDate;
        /**
         * Filled in the background and read in onPostExecute. Both sets stay empty when skipQuery
         * is true.
         */
        public Set<Integer> videoCalendarDataByMonth = new HashSet<Integer>();
        public Set<Integer> videoLastCalendarDataByMonth = new HashSet<Integer>();

        public QueryCalendarDataAsyncTask() {
            // Touches views, so a task must be constructed on the UI thread, which is the case for
            // each construction site in this class.
            loadingDialog.show();
            mLoadingFailingTv.setVisibility(View.GONE);
        }

        @Override
        public Integer doInBackground(Date... params) {
            // Only params[0] is read. Each execute call in this class passes exactly one date.
            startDate = params[0];
            lastMonthDate = params[0];

            EzvizSceneLog.generateReportId();

            if(!skipQuery) {
                //查询当前时间的录像
                Set<Integer> videoCalendarDataByMonth1 = null;
                try {
                    DeviceRecordSearchEvent sceneEvent = new DeviceRecordSearchEvent();
                    sceneEvent.setDeviceSerial(playDataInfo.getPlayDeviceSerial()).setDeviceType(playDataInfo.getDeviceType()).setDeviceVersion(playDataInfo.getVersion());
                    String cameraId = playDataInfo.getPlayDeviceSerial();
                    String deviceSn = playDataInfo.getPlayDeviceSerial();
                    int no = playDataInfo.getPlayChannelNo();
                    // A non-null super device serial with a positive super channel replaces the
                    // serial and channel used for the query. cameraId and the event fields keep
                    // the play device's own serial.
                    if ((playDataInfo.playSuperDeviceSerial() != null) && (playDataInfo.playSuperChannelNo().intValue() > 0)) {
                        deviceSn = playDataInfo.playSuperDeviceSerial();
                        no = playDataInfo.playSuperChannelNo().intValue();
                    }
                    videoCalendarDataByMonth1 = RemoteListVideoDataManager.getLocalVideoCalendarDataByMonth(deviceSn, no, startDate, cameraId, sceneEvent);
                } catch (VideoGoNetSDKException e) {
                    e.printStackTrace();
                    // Either SDK exception ends the run with status 1 before the previous month is
                    // computed, so lastMonthDate still equals startDate.
                    return 1;
                } catch (CASClientSDKException e) {
                    e.printStackTrace();
                    return 1;
                }
                if (CollectionUtil.isNotEmpty(videoCalendarDataByMonth1))
                    videoCalendarDataByMonth.addAll(videoCalendarDataByMonth1);

                //计算上一个月的日期
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(lastMonthDate);
                // Calendar clamps the day when the earlier month is shorter: the 31st of a month
                // that follows a 30-day month becomes the 30th.
                calendar.add(Calendar.MONTH, -1);
                lastMonthDate = calendar.getTime();

                //查询上个月的录像
                Set<Integer> videoLastCalendarDataByMonth1 = null;
                try {
                    DeviceRecordSearchEvent sceneEvent = new DeviceRecordSearchEvent();
                    sceneEvent.setDeviceSerial(playDataInfo.getPlayDeviceSerial()).setDeviceType(playDataInfo.getDeviceType()).setDeviceVersion(playDataInfo.getVersion());
                    String cameraId = playDataInfo.getPlayDeviceSerial();
                    String deviceSn = playDataInfo.getPlayDeviceSerial();
                    int no = playDataInfo.getPlayChannelNo();
                    if ((playDataInfo.playSuperDeviceSerial() != null) && (playDataInfo.playSuperChannelNo().intValue() > 0)) {
                        deviceSn = playDataInfo.playSuperDeviceSerial();
                        no = playDataInfo.playSuperChannelNo().intValue();
                    }
                    videoLastCalendarDataByMonth1 = RemoteListVideoDataManager.getLocalVideoCalendarDataByMonth(deviceSn, no, lastMonthDate, cameraId, sceneEvent);
                } catch (VideoGoNetSDKException e) {
                    e.printStackTrace();
                    // A failure here also returns 1. The current month's days already collected
                    // are then dropped by the failure branch.
                    return 1;
                } catch (CASClientSDKException e) {
                    e.printStackTrace();
                    return 1;
                }
                if (CollectionUtil.isNotEmpty(videoLastCalendarDataByMonth1))
                    videoLastCalendarDataByMonth.addAll(videoLastCalendarDataByMonth1);
            }

            // 0 means success. That includes the skipQuery case, where both sets are empty.
            return 0;
        }

        @Override
        public void onPostExecute(Integer status) {
            // The dialog is dismissed before the cancelled check, so a cancelled task does not
            // leave the dialog on screen.
            loadingDialog.dismiss();

            if (cancelled)
            {
                return;
            }

            // Status 0 dots both months and stores both "yyyy/MM" keys. After a skipped query,
            // lastMonthDate equals startDate, so one key is written and the previous month stays
            // unqueried.
            if (status == 0) {
                mLoadingFailingTv.setVisibility(View.GONE);
                // Clears any retry listener left by an earlier failure.
                mLoadingFailingTv.setOnClickListener(null);
                dispatchSearchData(CalendarPopupWindow.this, videoCalendarDataByMonth, startDate);
                SimpleDateFormat dateFmt = new SimpleDateFormat("yyyy/MM", Locale.US);
                String key = dateFmt.format(startDate);
                if (!calMap.containsKey(key))
                {
                    calMap.put(key, key);
                }
                dispatchSearchData(CalendarPopupWindow.this, videoLastCalendarDataByMonth, lastMonthDate);
                dateFmt = new SimpleDateFormat("yyyy/MM", Locale.US);
                key = dateFmt.format(lastMonthDate);
                if (!calMap.containsKey(key))
                {
                    calMap.put(key, key);
                }
            } else {
                // On failure nothing goes into calMap. The failure text becomes a retry that
                // re-queries from this task's startDate.
                mLoadingFailingTv.setVisibility(View.VISIBLE);
                mLoadingFailingTv.setOnClickListener(new CalenarOnClickListener(startDate));
            }
        }

    }

    public void updateWindow() {
        // Does nothing before a popup exists. Otherwise it resizes the popup to fill its parent in
        // both directions.
        if (popupWindow == null)
        {
            return;
        }

        final Rect outRect = new Rect();
        final Window window = activity.getWindow();
        final View decorView = window.getDecorView();
        decorView.getWindowVisibleDisplayFrame(outRect);
        int y = outRect.top;
        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int heightPixels = outMetrics.heightPixels;

        popupWindow.update(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 加载失败提示的点击监听，点击后重新查询
     */
    public class CalenarOnClickListener implements View.OnClickListener {
        /**
         * Built once in the static block and reused for the join point of every click.
         */
        public static JoinPoint.StaticPart joinPointStaticPart = null;
        /**
         * The failed task's startDate. A retry queries this month and the one before it again.
         */
        public Date date;

        static {
            Factory factory = new Factory("CalendarPopupWindow.java", CalenarOnClickListener.class);
            joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig(
                    "1", "onClick", "com.videogo.playbackcomponent.widget.CalendarPopupWindow$CalenarOnClickListener",
                    "android.view.View", "view", "", "void"), 445);
        }

        public CalenarOnClickListener(Date date) {
            this.date = date;
        }

        @Override
        public void onClick(View v) {
            try {
                JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, v);
                // The retry runs in handleClick only when the interceptor runs this closure.
                YsUserActionInterceptor.aspectOf().hookOnClick(new CalendarPopupWindow$CalenarOnClickListener$AjcClosure1(
                        new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        public static final void handleClick(CalenarOnClickListener listener, View v, JoinPoint point) {
            // handleClick is static, so the enclosing popup is reached through outerWindow.
            CalendarPopupWindow window = listener.outerWindow();
            // The same cancel-then-replace sequence as a month change. The new task's constructor
            // shows the loading dialog and hides the failure text.
            if (window.queryTask != null) {
                window.queryTask.cancel(true);
                window.queryTask = null;
            }

            window.queryTask = window.new QueryCalendarDataAsyncTask();
            window.queryTask.execute(listener.date);
        }

        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        private CalendarPopupWindow outerWindow() {
            return CalendarPopupWindow.this;
        }
    }

    /**
     * @param window 日历弹窗
     * @param videoCalendarDataByMonth 当前月录像日期
     * @param startDate 用户选择的时间
     */
    public static void dispatchSearchData(CalendarPopupWindow window, Set<Integer> videoCalendarDataByMonth, Date startDate) {
        window.searchDataSucess(videoCalendarDataByMonth, startDate);
    }

    /**
     * 构建选择时、分LoopView
     * @param minNum 数字最小值
     * @param maxNum 数字个数
     * @return 两位数字字符串数组
     */
    public static String[] buildTwoDigitRange(int minNum, int maxNum) {
        // maxNum is a count, not an upper bound. (0, 24) gives "00" to "23", and (5, 3) gives
        // "05", "06", "07". Only values below 10 get a leading zero.
        String[] range = new String[maxNum];
        for (int i = minNum; i < minNum + maxNum; i++) {
            range[i - minNum] = (i < 10 ? "0" : "") + i;
        }
        return range;
    }

    /**
     * 设置选择日期标题栏样式及监听事件
     */
    public final void setupTitleBar() {
        //设置标题
        mTitleBar.setTitle(R.string.select_date);
        //设置标题栏左侧按钮0
        TextView cancelBtn = new TextView(this.activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        // A 10dp left margin for the cancel button. The confirm button below mirrors it with a
        // right margin.
        layoutParams.setMargins(CommonUtils.dip2px(activity, 10), 0, 0, 0);
        cancelBtn.setLayoutParams(layoutParams);
        cancelBtn.setText(R.string.cancel);
        cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        // dip2px converts the dp sizes to pixels: 8dp horizontal and 3dp vertical padding.
        cancelBtn.setPadding(CommonUtils.dip2px(activity,8), CommonUtils.dip2px(activity, 3), CommonUtils.dip2px(activity,8), CommonUtils.dip2px(activity, 3));
        cancelBtn.setTextColor(activity.getResources().getColor(R.color.oblatix_common_button_text_4));
        //添加到标题栏左侧按钮0
        mTitleBar.addLeftView(cancelBtn);
        //设置左侧按钮0监听器，点击该按钮隐藏日历
        cancelBtn.setOnClickListener(new CalendarPopupWindow$2(this));
        //设置标题栏右侧按钮1
        TextView finishBtn = new TextView(this.activity);
        // A fresh LayoutParams is created rather than the first one reused. The cancel button
        // still holds the first one, and changing it would move that button too.
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(0, 0, CommonUtils.dip2px(activity, 10), 0);
        finishBtn.setLayoutParams(layoutParams);
        finishBtn.setText(R.string.confirm);
        finishBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        finishBtn.setTextColor(activity.getResources().getColor(R.color.oblatix_common_button_text_4));
        // Same size, color and padding as the cancel button. Its clicks go to
        // CalendarPopupWindow$3, which reports the selection without dismissing the popup.
        finishBtn.setPadding(CommonUtils.dip2px(activity,8), CommonUtils.dip2px(activity, 3), CommonUtils.dip2px(activity,8), CommonUtils.dip2px(activity, 3));
        //添加标题栏右侧按钮1
        mTitleBar.addRightView(finishBtn);
        //设置右侧按钮的监听器，点击该按钮执行回调
        finishBtn.setOnClickListener(new CalendarPopupWindow$3(this));
    }
}
