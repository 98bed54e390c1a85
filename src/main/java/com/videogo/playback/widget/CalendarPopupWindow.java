/*
 * Shows a full-screen popup with a month calendar, an optional hour and minute picker, and cancel
 * and confirm buttons, and marks the days that have recordings for a camera. The constructor binds
 * the views, shows the popup, sets the minimum and current date and starts a
 * QueryCalendarDataAsyncTask, which fetches the selected month and the month before it. Results
 * become dots on the calendar, day strings in mHasVideoDays and month keys in calMap. Scrolling to
 * a month whose key is not in calMap starts a new query, and a failed query shows a retry text
 * whose listener restarts it. Day taps update selectedDate, and the confirm listener passes that
 * date with the picker values to the registered OnCalendarSelectDayClickListener.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.videogo.common.HikAsyncTask;
import com.videogo.exception.CASClientSDKException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.log.event.DeviceRecordSearchEvent;
import com.videogo.log.scene.EzvizSceneLog;
import com.videogo.log.scene.SceneErrorLogInfo;
import com.videogo.log.scene.SceneOperate;
import com.videogo.log.scene.SceneOperationLogInfo;
import com.videogo.playback.R;
import com.videogo.playback.R2;
import com.videogo.playback.log.PlayBackScene;
import com.videogo.playback.ui.core.PlaybackDeviceCameraInfo;
import com.videogo.playback.util.CalendarUtils;
import com.videogo.playback.util.RemoteListVideoDataManager;
import com.videogo.playback.widget.loop.LoopView;
import com.videogo.playback.widget.loop.OnItemSelectedListener;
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
import java.util.Locale;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 日历弹出框<br></br>
 * 可以操作： 显示日历 、点击日期、切换月、确认选择日期
 */
public class CalendarPopupWindow implements ExCalendarView.OnMonthChangeListener,
        ExCalendarView.OnDateClickListener, OnItemSelectedListener {
    /** -----------------view&相关-------------------- */
    public Activity activity;
    public int position;
    /**
     * 日历当前设置的时间
     */
    public Date selectedDate;
    /**
     * 加载失败提示
     */
    @BindView(2131428178)
    public TextView mLoadingFailingTv;
    /**
     * 日历view
     */
    @BindView(R2.id.calendarView)
    public ExCalendarView calendarView;
    /**
     * 日历弹出框的标题栏
     */
    @BindView(R2.id.title_bar)
    public TitleBar mTitleBar;
    /**
     * 日历弹出框  选择具体时间选择器父布局
     */
    @BindView(2131427549)
    public ViewGroup mCalenderTimeLayout;
    /**
     * 日历弹出框  选择时间 小时选择器
     */
    @BindView(R2.id.loopview_hour)
    public LoopView mHourLoopView;
    /**
     * 日历弹出框  选择时间 分
     */
    @BindView(R2.id.loopview_min)
    public LoopView mMinuteLoopView;

    /**
     * Created in the constructor; the cancel and confirm listeners reach it through
     * getPopupWindow.
     */
    public PopupWindow popupWindow;
    /**
     * Shown by every new QueryCalendarDataAsyncTask in its constructor and dismissed in its
     * onPostExecute.
     */
    public WaitDialog loadingDialog;

    /** ----------------search query----------------- */
    public QueryCalendarDataAsyncTask queryTask;
    /**
     * Months already loaded, with the same "yyyy/MM" string as key and value;
     * onDisplayedMonthChange skips any month found here.
     */
    public ArrayMap<String, String> calMap = new ArrayMap<String, String>();

    /** -------------devices info------------------------ */
    public PlaybackDeviceCameraInfo cameraInfo;
    /**
     * Days with recordings as yyyyMMdd strings, filled by searchDataSucess; nothing in this class
     * removes entries.
     */
    public Set<String> mHasVideoDays;

    /**
     * Null until setOnCalendarSelectDayClickListener is called; the confirm and dismiss paths both
     * check for null.
     */
    public OnCalendarSelectDayClickListener selectDayClickListener;

    /**
     * When hideRightAndBottom is false, the hour and minute pickers are shown and filled; when
     * true, their layout keeps its default state. The popup is shown before the minimum-date
     * check, so a date that is too early makes it appear and then dismiss at once.
     */
    public CalendarPopupWindow(Activity activity, View parent, int position, Date selectedDate,
                               PlaybackDeviceCameraInfo cameraInfo, boolean hideRightAndBottom) {
        this.activity = activity;
        this.position = position;
        this.cameraInfo = cameraInfo;
        // Made non-cancelable, so the back key cannot close it while a load runs.
        loadingDialog = new WaitDialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        loadingDialog.setCancelable(false);
        // Created before any query starts, since searchDataSucess adds to it.
        mHasVideoDays = new HashSet<>();
        /**
         * 保存当前选择的日期
         */
        this.selectedDate = selectedDate;

        LayoutInflater mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup layout = (ViewGroup) mLayoutInflater.inflate(R.layout.calendar_popup_layout, null, true);
        // Binding must happen before anything touches the @BindView fields, including the
        // QueryCalendarDataAsyncTask constructor, which hides mLoadingFailingTv.
        ButterKnife.bind(this, layout);
        if (!hideRightAndBottom) {

            mCalenderTimeLayout.setVisibility(View.VISIBLE);
            // Hours get "00".."23" and minutes get "00".."59"; see createZeroPaddedRange.
            mHourLoopView.setItems(createZeroPaddedRange(0, 24));
            mMinuteLoopView.setItems(createZeroPaddedRange(0, 60));

            // Item changes land in the empty onItemSelected; the confirm handler reads the pickers
            // directly.
            mHourLoopView.setListener(this);
            mMinuteLoopView.setListener(this);
        }
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // PopupWindow needs a background drawable on older platform versions so that outside
        // touches and the back key can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popwindowUpAnim);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Below Android N the popup is placed at the bottom of the parent's window; from N on it
        // is anchored to parent as a drop-down with bottom gravity.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        } else {
            popupWindow.showAsDropDown(parent, 0, 0, Gravity.BOTTOM);
        }
        Date minCalendar = CalendarUtils.getMinCalendar();
        // A date before the calendar's minimum closes the popup and returns early, so no query,
        // title bar buttons, date listeners or dismiss listener are set up.
        if (selectedDate.getTime() < minCalendar.getTime()) {
            popupWindow.dismiss();
            return;
        }
        calendarView.setMinDate(minCalendar.getTime());
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTime(selectedDate);
        /**
         * 设置当前日期为默认日期
         */
        calendarView.setDate(selectedDate.getTime());
        /**
         * 查询日历数据
         */
        queryTask = new QueryCalendarDataAsyncTask();
        // The first query covers the selected date's month and the month before it.
        queryTask.execute(selectedDate);
        /** ------------------view init ---------------------  */
        setupTitleBar();
        /** ------------------calendarView ---------------------  */
        calendarView.setOnDateClickListener(this);
        calendarView.setOnMonthChangeListener(this);
        // Any dismissal, from the cancel button or an outside touch, notifies the listener if one
        // is registered.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (selectDayClickListener != null) {
                    selectDayClickListener.OnDismissListener();
                }
            }
        });
    }

    /** ------------------供点击监听类访问 ---------------------  */
    public static OnCalendarSelectDayClickListener getSelectDayClickListener(CalendarPopupWindow window) {
        return window.selectDayClickListener;
    }

    public static Activity getActivity(CalendarPopupWindow window) {
        return window.activity;
    }

    public static QueryCalendarDataAsyncTask getQueryTask(CalendarPopupWindow window) {
        return window.queryTask;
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

    public static PlaybackDeviceCameraInfo getCameraInfo(CalendarPopupWindow window) {
        return window.cameraInfo;
    }

    public static String superDeviceVersionOf(CalendarPopupWindow window) {
        return window.getSuperDeviceVersion();
    }

    public static String superDeviceTypeOf(CalendarPopupWindow window) {
        return window.getSuperDeviceType();
    }

    public static ArrayMap<String, String> getCalMap(CalendarPopupWindow window) {
        return window.calMap;
    }

    /**
     * Returns the task it stores, so a caller can assign and use it in one expression.
     */
    public static QueryCalendarDataAsyncTask setQueryTask(CalendarPopupWindow window, QueryCalendarDataAsyncTask task) {
        window.queryTask = task;
        return task;
    }

    /**
     * Lets outside code mark the recorded days of a given month; see searchDataSucess.
     */
    public static void applySearchResult(CalendarPopupWindow window, Set<Integer> calendarData, Date date) {
        window.searchDataSucess(calendarData, date);
    }

    /**
     * Can be set after construction; the dismiss and confirm paths read the field when they run,
     * so a later set still takes effect.
     */
    public void setOnCalendarSelectDayClickListener(OnCalendarSelectDayClickListener listener) {
        selectDayClickListener = listener;
    }

    public PopupWindow getCalendarPopupWindow() {
        return popupWindow;
    }

    /**
     * The confirm handler calls onCalendarSelectDayClickListener, and the popup's dismiss listener
     * calls OnDismissListener.
     */
    public static interface OnCalendarSelectDayClickListener {
        /**
         * 确认选择的日期与时间
         */
        void onCalendarSelectDayClickListener(PopupWindow calendarPopupWindow, Date searchDate, int selectHour, int selectMinute);

        /**
         * 弹出框关闭时回调
         */
        void OnDismissListener();
    }

    /**
     * The month goes straight to GregorianCalendar, which counts months from 0, and the time is
     * midnight of that day. Resetting both pickers to position 0 makes each newly tapped day start
     * at 00:00 unless the user moves the pickers again.
     */
    @Override
    public boolean onDayClick(ExCalendarView exCalendarView, int year, int month, int dayOfMonth) {
        /** -------年月日-----------*/
        selectedDate = new GregorianCalendar(year, month, dayOfMonth).getTime();

        /**--------点击日期时,恢复选择器默认定位:0点0分-----------*/
        mMinuteLoopView.setCurrentPosition(0);
        mHourLoopView.setCurrentPosition(0);
        return true;
    }

    @Override
    public void onDisplayedMonthChange(ExCalendarView exCalendarView, int year, int month) {
        // Without a network the month is not marked as loaded, so coming back to it later triggers
        // a query again.
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            CommonUtils.showToast(activity, R.string.no_network_connection_search_fail);
            return;
        }
        // The month is treated as 0-based. Adding 1 and zero-padding gives the same "yyyy/MM" key
        // that onPostExecute stores; for example, month 0 becomes "<year>/01" and month 10 becomes
        // "<year>/11".
        month += 1;
        String monthKey = month > 9 ? (year + "/" + month) : (year + "/0" + month);
        // Each query loads a month and the one before it. After opening on month M, scrolling to
        // M-1 finds the key and stops here, while M-2 starts a query that loads M-2 and M-3.
        if (calMap.containsKey(monthKey)) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // The first day of the displayed month, with the month put back to 0-based.
        calendar.set(year, month - 1, 1);
        // Only the latest query is kept; a running one is cancelled before its replacement starts.
        if (queryTask != null) {
            queryTask.cancel(true);
            queryTask = null;
        }
        queryTask = new QueryCalendarDataAsyncTask();
        queryTask.execute(calendar.getTime());
    }

    /**
     * Picker changes need no tracking here, because the confirm listener reads getSelectedItem
     * when it is clicked.
     */
    @Override
    public void onItemSelected(LoopView loopView, int i) {
    }

    public void updateWindow() {
        // Re-applies the full-screen size to the popup; does nothing when popupWindow is null.
        if (popupWindow == null) {
            return;
        }
        Rect rect = new Rect();
        View decorView = activity.getWindow().getDecorView();
        decorView.getWindowVisibleDisplayFrame(rect);

        int statusBarHeight = rect.top;
        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int winHeight = outMetrics.heightPixels;

        popupWindow.update(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Returns an empty string when the camera has no support device info, otherwise that device's
     * type; getSuperDeviceVersion follows the same rule for the version. Both feed the
     * super-device fields of the error logs.
     */
    public final String getSuperDeviceType() {
        String type = "";
        if (cameraInfo.getSupportDeviceCameraInfo() != null) {
            type = cameraInfo.getSupportDeviceCameraInfo().getDeviceType();
        }
        return type;
    }

    public final String getSuperDeviceVersion() {
        String version = "";
        if (cameraInfo.getSupportDeviceCameraInfo() != null) {
            version = cameraInfo.getSupportDeviceCameraInfo().getVersion();
        }
        return version;
    }

    /**
     * 日历数据查询异步任务，查询默认月与默认月的前一个月
     * 查询结果打点
     */
    public class QueryCalendarDataAsyncTask extends HikAsyncTask<Date, Void, Integer> {
        /**
         * The month that was queried; the retry listener created on failure reuses it.
         */
        public Date startDate;
        /**
         * Starts equal to startDate and moves back one month only after the first query succeeds;
         * on the LAN path or an early failure it still equals startDate.
         */
        public Date previousMonthDate;
        /**
         * When true, onPostExecute only dismisses the dialog and drops the results.
         */
        public volatile boolean ignoreResult = false;
        /**
         * Day numbers with recordings in startDate's month; the next set holds those for
         * previousMonthDate.
         */
        public Set<Integer> videoCalendarDataByMonth = new HashSet<Integer>();
        public Set<Integer> videoLastCalendarDataByMonth = new HashSet<Integer>();

        /**
         * Runs where the task is created, which in every caller shown is a UI callback, so it can
         * show the dialog and hide the failure text before execute.
         */
        public QueryCalendarDataAsyncTask() {
            loadingDialog.show();
            mLoadingFailingTv.setVisibility(View.GONE);
        }

        @Override
        public Integer doInBackground(Date... params) {

            // Only the first date is used; previousMonthDate starts as the same date.
            startDate = params[0];
            previousMonthDate = params[0];
            //场景日志
            String operateId = EzvizSceneLog.generateReportId();
            /**
             * 局域网设备不查询
             */
            if (cameraInfo.isLan()) {
                // LAN devices skip the search and report success with both sets empty, so
                // onPostExecute draws no dots but still records startDate's month in calMap.
                return 0;
            }
            Set<Integer> datas = null;
            try {
                DeviceRecordSearchEvent deviceRecordSearchEvent = new DeviceRecordSearchEvent();
                deviceRecordSearchEvent.setDeviceSerial(cameraInfo.getDeviceSerial()).setDeviceType(cameraInfo.getDeviceType()).setDeviceVersion(cameraInfo.getVersion());
                // The device's own serial is always sent as the fourth argument. The serial and
                // channel actually searched switch to the super device's when support device info
                // exists, and to the related device's when related info exists; the related device
                // wins if both are present.
                String superDeivceSerial = cameraInfo.getDeviceSerial();
                String deviceSerial = cameraInfo.getDeviceSerial();
                int channle = cameraInfo.getChannelNo();
                if (cameraInfo.getSupportDeviceCameraInfo() != null) {
                    deviceSerial = cameraInfo.getSuperDeviceSerial();
                    channle = cameraInfo.getSuperChannelNo();
                }
                if (cameraInfo.getpRelDeviceCameraInfo() != null) {
                    deviceSerial = cameraInfo.getPRelSerial();
                    channle = cameraInfo.getPRelChannelNo();
                }

                datas = RemoteListVideoDataManager.getLocalVideoCalendarDataByMonth(deviceSerial, channle, startDate, superDeivceSerial, deviceRecordSearchEvent);
            } catch (VideoGoNetSDKException e) {
                e.printStackTrace();
                //收集异常
                EzvizSceneLog.with(getActivity(CalendarPopupWindow.this)).sceneError(SceneErrorLogInfo.builder().operateId(operateId).traceId(EzvizSceneLog.generateReportId()).errorCode(e.getErrorCode()).sceneInfo(PlayBackScene.CALENDAR_LOCAL).errorDesc(startDate.getTime() + "   " + e.getResultDes())
                        .deviceSerial(cameraInfo.getDeviceSerial()).deviceModel(cameraInfo.getDeviceType()).deviceVersion(cameraInfo.getVersion()).superDeviceSerial(cameraInfo.getSuperDeviceSerial()).superDeviceModel(CalendarPopupWindow.this.getSuperDeviceType())
                        .superDeviceVersion(CalendarPopupWindow.this.getSuperDeviceVersion())
                        .build());
                return 1;
            } catch (CASClientSDKException e) {
                e.printStackTrace();
                EzvizSceneLog.with(getActivity(CalendarPopupWindow.this)).sceneError(SceneErrorLogInfo.builder().operateId(operateId).traceId(EzvizSceneLog.generateReportId()).errorCode(e.getErrorCode()).sceneInfo(PlayBackScene.CALENDAR_LOCAL).errorDesc(startDate.getTime() + "   " + e.getResultDes())
                        .deviceSerial(cameraInfo.getDeviceSerial()).deviceModel(cameraInfo.getDeviceType()).deviceVersion(cameraInfo.getVersion()).superDeviceSerial(cameraInfo.getSuperDeviceSerial()).superDeviceModel(CalendarPopupWindow.this.getSuperDeviceType())
                        .superDeviceVersion(CalendarPopupWindow.this.getSuperDeviceVersion())
                        .build());
                return 1;
            }
            // A null or empty result still counts as success; it just adds no days and logs
            // nothing.
            if (CollectionUtil.isNotEmpty(datas)) {
                //收集日志
                EzvizSceneLog.with(getActivity(CalendarPopupWindow.this)).sceneLog(SceneOperationLogInfo.builder().sceneInfo(PlayBackScene.CALENDAR_LOCAL).operationStatus(SceneOperate.SUCCESS).desc(String.valueOf(startDate.getTime())).operateId(operateId).traceId(EzvizSceneLog.generateReportId()).build());
                videoCalendarDataByMonth.addAll(datas);
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(previousMonthDate);
            // Calendar.add rolls the year when needed; for example, from month 0 it goes to month
            // 11 of the year before.
            calendar.add(Calendar.MONTH, -1);
            previousMonthDate = calendar.getTime();
            /**
             * 查询当前月的上一个月
             */
            Set<Integer> lastDatas = null;
            // The serial and channel are chosen the same way as in the first query.
            try {
                DeviceRecordSearchEvent deviceRecordSearchEvent = new DeviceRecordSearchEvent();
                deviceRecordSearchEvent.setDeviceSerial(cameraInfo.getDeviceSerial()).setDeviceType(cameraInfo.getDeviceType()).setDeviceVersion(cameraInfo.getVersion());
                String superDeivceSerial = cameraInfo.getDeviceSerial();
                String deviceSerial = cameraInfo.getDeviceSerial();
                int channle = cameraInfo.getChannelNo();
                if (cameraInfo.getSupportDeviceCameraInfo() != null) {
                    deviceSerial = cameraInfo.getSuperDeviceSerial();
                    channle = cameraInfo.getSuperChannelNo();
                }
                if (cameraInfo.getpRelDeviceCameraInfo() != null) {
                    deviceSerial = cameraInfo.getPRelSerial();
                    channle = cameraInfo.getPRelChannelNo();
                }

                lastDatas = RemoteListVideoDataManager.getLocalVideoCalendarDataByMonth(deviceSerial, channle, previousMonthDate, superDeivceSerial, deviceRecordSearchEvent);
            } catch (VideoGoNetSDKException e) {
                e.printStackTrace();
                //收集异常
                EzvizSceneLog.with(getActivity(CalendarPopupWindow.this)).sceneError(SceneErrorLogInfo.builder().operateId(operateId).traceId(EzvizSceneLog.generateReportId()).errorCode(e.getErrorCode()).sceneInfo(PlayBackScene.CALENDAR_LOCAL).errorDesc(previousMonthDate.getTime() + "   " + e.getResultDes())
                        .deviceSerial(cameraInfo.getDeviceSerial()).deviceModel(cameraInfo.getDeviceType()).deviceVersion(cameraInfo.getVersion()).superDeviceSerial(cameraInfo.getSuperDeviceSerial()).superDeviceModel(CalendarPopupWindow.this.getSuperDeviceType())
                        .superDeviceVersion(CalendarPopupWindow.this.getSuperDeviceVersion())
                        .build());
                return 1;
            } catch (CASClientSDKException e) {
                e.printStackTrace();
                EzvizSceneLog.with(getActivity(CalendarPopupWindow.this)).sceneError(SceneErrorLogInfo.builder().operateId(operateId).traceId(EzvizSceneLog.generateReportId()).errorCode(e.getErrorCode()).sceneInfo(PlayBackScene.CALENDAR_LOCAL).errorDesc(previousMonthDate.getTime() + "   " + e.getResultDes())
                        .deviceSerial(cameraInfo.getDeviceSerial()).deviceModel(cameraInfo.getDeviceType()).deviceVersion(cameraInfo.getVersion()).superDeviceSerial(cameraInfo.getSuperDeviceSerial()).superDeviceModel(CalendarPopupWindow.this.getSuperDeviceType())
                        .superDeviceVersion(CalendarPopupWindow.this.getSuperDeviceVersion())
                        .build());
                return 1;
            }
            if (CollectionUtil.isNotEmpty(lastDatas)) {
                //收集日志
                EzvizSceneLog.with(getActivity(CalendarPopupWindow.this)).sceneLog(SceneOperationLogInfo.builder().sceneInfo(PlayBackScene.CALENDAR_LOCAL).operationStatus(SceneOperate.SUCCESS).desc(String.valueOf(previousMonthDate.getTime())).operateId(operateId).traceId(EzvizSceneLog.generateReportId()).build());
                videoLastCalendarDataByMonth.addAll(lastDatas);
            }
            return 0;//成功
        }

        @Override
        public void onPostExecute(Integer result) {
            // The dialog is dismissed before the ignore check, so it closes on every completion.
            loadingDialog.dismiss();
            if (ignoreResult) {
                return;
            }
            // The result is unboxed here; doInBackground returns only 0 or 1.
            if (result == 0) {
                mLoadingFailingTv.setVisibility(View.GONE);
                mLoadingFailingTv.setOnClickListener(null);
                searchDataSucess(videoCalendarDataByMonth, startDate);
                // Locale.US gives the same ASCII-digit "yyyy/MM" form that onDisplayedMonthChange
                // builds.
                String month = new SimpleDateFormat("yyyy/MM", Locale.US).format(startDate);
                if (!calMap.containsKey(month)) {
                    calMap.put(month, month);
                }
                // When both dates fall in the same month, as on the LAN path, the second put finds
                // the key already there and is skipped.
                searchDataSucess(videoLastCalendarDataByMonth, previousMonthDate);
                String lastMonth = new SimpleDateFormat("yyyy/MM", Locale.US).format(previousMonthDate);
                if (!calMap.containsKey(lastMonth)) {
                    calMap.put(lastMonth, lastMonth);
                }
            } else {
                mLoadingFailingTv.setVisibility(View.VISIBLE);
                // Retry reloads from startDate, so both months are fetched again.
                mLoadingFailingTv.setOnClickListener(new CalenarOnClickListener(CalendarPopupWindow.this, startDate));
            }
        }
    }

    /**
     * 加载失败后点击重新查询，点击事件经由 YsUserActionInterceptor 拦截后执行
     */
    public static class CalenarOnClickListener implements View.OnClickListener {
        public static JoinPoint.StaticPart joinPointPart = null;
        private final CalendarPopupWindow window;
        /**
         * The date handed to the new task when the user taps retry.
         */
        public Date date;

        static {
            initJoinPoints();
        }

        public CalenarOnClickListener(CalendarPopupWindow window, Date date) {
            super();
            this.window = window;
            this.date = date;
        }

        public static void initJoinPoints() {
            Factory factory = new Factory("CalendarPopupWindow.java", CalenarOnClickListener.class);
            joinPointPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick",
                            "com.videogo.playback.widget.CalendarPopupWindow$CalenarOnClickListener", "android.view.View",
                            "view", "", "void"), 496);
        }

        @Override
        public void onClick(View view) {
            try {
                // The wrapping mirrors the cancel and confirm listeners: the join point and
                // closure go to hookOnClick, and handleClick runs only through the closure.
                JoinPoint joinPoint = Factory.makeJP(joinPointPart, this, this, view);
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                Object[] args = new Object[]{this, view, joinPoint};
                interceptor.hookOnClick(new CalendarPopupWindow$CalenarOnClickListener$AjcClosure1(args)
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        public static final void handleClick(CalenarOnClickListener listener, View view, JoinPoint joinPoint) {
            CalendarPopupWindow window = listener.window;
            // Cancels any running query before starting a fresh one for the saved date; the new
            // task's constructor shows the loading dialog and hides this failure text.
            if (window.queryTask != null) {
                window.queryTask.cancel(true);
                window.queryTask = null;
            }
            window.queryTask = window.new QueryCalendarDataAsyncTask();
            window.queryTask.execute(listener.date);
        }

        /**
         * Casting to the unchecked type parameter lets a checked Throwable pass through a method
         * that declares none.
         */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Each entry is a day in the month of selectedDate and gets a dot on the calendar plus a
     * yyyyMMdd string in mHasVideoDays. For example, day 5 in a month whose Calendar index is 2
     * gets a dot at (year, 2, 5). A null or empty set does nothing. The parameter shadows the
     * selectedDate field, and the field is not changed.
     */
    private void searchDataSucess(Set<Integer> calendarData, Date selectedDate) {
        if (CollectionUtil.isNotEmpty(calendarData)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(selectedDate);
            int selectYear = calendar.get(Calendar.YEAR);
            int selectMonth = calendar.get(Calendar.MONTH);
            for (Integer selectDay : calendarData) {
                calendarView.showDot(selectYear, selectMonth, selectDay, true);
                // One Calendar is reused; setting year, month and day is enough, since only the
                // date part is formatted.
                calendar.set(selectYear, selectMonth, selectDay);
                mHasVideoDays.add(EZDateFormat.format("yyyyMMdd", calendar));
            }
        }
    }

    /**
     * 初始化标题栏：取消与确认按钮
     */
    public final void setupTitleBar() {
        mTitleBar.setTitle(R.string.select_date);

        /**-------取消-------*/
        TextView btnCancel = new TextView(activity);
        LinearLayout.LayoutParams layParamsCan =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layParamsCan.gravity = Gravity.CENTER;
        layParamsCan.setMargins(CommonUtils.dip2px(activity, 10), 0, 0, 0);
        btnCancel.setLayoutParams(layParamsCan);
        btnCancel.setText(R.string.cancel);
        btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        // The padding values are converted from dp once and reused for both buttons.
        int padding8 = CommonUtils.dip2px(activity, 8.0f);
        int padding3 = CommonUtils.dip2px(activity, 3.0f);
        btnCancel.setPadding(padding8, padding3, padding8, padding3);
        btnCancel.setTextColor(activity.getResources().getColor(R.color.oblatix_common_button_text_4));
        mTitleBar.addLeftView(btnCancel);
        // Cancel logs a statistics event and dismisses the popup; confirm, set up below, reports
        // the selection without dismissing it.
        btnCancel.setOnClickListener(new CalendarPopupWindow$2(this));
        /**------确认-----*/
        TextView btnConfirm = new TextView(activity);
        LinearLayout.LayoutParams layParamsCon =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layParamsCon.gravity = Gravity.CENTER;
        layParamsCon.setMargins(0, 0, CommonUtils.dip2px(activity, 10), 0);
        btnConfirm.setLayoutParams(layParamsCon);
        btnConfirm.setText(R.string.confirm);
        btnConfirm.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        btnConfirm.setTextColor(activity.getResources().getColor(R.color.oblatix_common_button_text_4));
        btnConfirm.setPadding(padding8, padding3, padding8, padding3);
        mTitleBar.addRightView(btnConfirm);
        btnConfirm.setOnClickListener(new CalendarPopupWindow$3(this));
    }

    /**
     * Returns labels for start through start+end-1, with values below 10 given one leading zero.
     * With start 0, (0, 24) gives "00".."23" and (0, 60) gives "00".."59".
     */
    public static String[] createZeroPaddedRange(int start, int end) {
        String[] range = new String[end];

        for (int i = start; i < (start + end); i++) {
            StringBuilder builder = new StringBuilder();
            // Only one zero is added, so values from 10 up are left as they are.
            if (i < 10) {
                builder.append("0");
            }
            String t = builder.append(i).toString();
            range[i - start] = t;
        }

        return range;
    }

}
