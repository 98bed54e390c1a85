/*
 * Shows a full-screen popup with a month calendar for picking a playback day, and marks the days
 * returned by the device's local-video month query. The constructor inflates and binds the layout,
 * preselects the given date, shows the window and slides the calendar up. A backdrop click or the
 * calendar's own dismiss request goes through dismiss, which slides the calendar down and then
 * closes the window. Each change to a month not yet cached starts a QueryCalendarDataAsyncTask,
 * cancelling any previous one. Its result is cached in mHasVideoDays under a "yyyy-MM" key and
 * pushed to the calendar view. Day picks and window closing are reported through
 * OnDateChangeCallback.
 */
package com.videogo.playbackcomponent.widget.calendar;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.videogo.back.R;
import com.videogo.back.R2;
import com.videogo.common.HikAsyncTask;
import com.videogo.exception.CASClientSDKException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.log.event.DeviceRecordSearchEvent;
import com.videogo.playbackcomponent.http.model.ItemVideoDay;
import com.videogo.playbackcomponent.util.RemoteListVideoDataManager;
import com.videogo.playerdata.device.IPlayDataInfo;
import com.videogo.util.CollectionUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/*********************************************************************
 * description: 用户本地日历选择框
 * <p>
 *********************************************************************/
public class LocalCalenderPopupWindow {
    /**
     * Filled by ButterKnife.bind in the constructor, so it is null until binding has run.
     */
    @BindView(R2.id.calender)
    public CloudCalenderView mCalenderView;

    /**
     * Keyed by the default-locale "yyyy-MM" string of a month. A present key, even one holding an
     * empty list, stops onMonthChange from querying that month again.
     */
    public final Map<String, List<ItemVideoDay>> mHasVideoDays = new HashMap<>();

    public Activity activity;
    public IPlayDataInfo playDataInfo;
    public Date date;
    public PopupWindow popupWindow;

    /**
     * Set while the slide-out animation runs so repeated dismiss calls start only one animation;
     * cleared in onAnimationEnd.
     */
    public boolean dismissing = false;

    /**
     * Latest month query; onMonthChange cancels the previous one before replacing it.
     */
    public QueryCalendarDataAsyncTask queryTask;

    /**
     * May be null: both the day-selection path and the window-dismiss path check it before
     * calling.
     */
    public OnDateChangeCallback dateChangeCallback;

    public LocalCalenderPopupWindow(Activity activity, View parent,
                                    IPlayDataInfo playDataInfo, Date date) {
        this.activity = activity;
        this.playDataInfo = playDataInfo;
        this.date = date;
        View view = LayoutInflater.from(this.activity).inflate(R.layout.playback_cloud_calendar_popup_layout,
                null, false);
        ButterKnife.bind(this, view);
        // Clicks on the inflated root view, the dimmed area around the calendar, dismiss the popup
        // through the intercepted listener.
        view.setOnClickListener(new LocalCalenderPopupWindow$1(this));

        mCalenderView.setDateSelectListener(new CloudCalenderView.DateSelectListener() {
            @Override
            public void onDaySelected(int year, int month, int day) {
                if (dateChangeCallback != null) {
                    // calendar.set keeps the current time of day; the month stays 0-based,
                    // matching the value given to setSelectedDay below.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(year, month, day);
                    dateChangeCallback.onDateSelected(calendar);
                }
            }

            @Override
            public void onDismiss() {
                dismiss();
            }

            @Override
            public void onMonthChange(int year, int month) {
                // Uses day 1 of the shown month, so the query date and the cache key both name
                // that month.
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, 1);
                Date date = calendar.getTime();
                // This key must match the format onPostExecute writes, or the month would be
                // queried again on every change.
                String key = new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(date);
                if (!mHasVideoDays.containsKey(key)) {
                    // A pending query is cancelled before the new one starts, so queryTask always
                    // refers to the latest month.
                    if (queryTask != null) {
                        queryTask.cancel(true);
                        queryTask = null;
                    }
                    queryTask = new QueryCalendarDataAsyncTask();
                    queryTask.execute(date);
                }
            }
        });

        // The month is shifted to 0-based for the calendar view, so a formatted month of "03"
        // becomes 2.
        String[] split = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(this.date).split("-");
        mCalenderView.setSelectedDay(Integer.parseInt(split[0]),
                Integer.parseInt(split[1]) - 1, Integer.parseInt(split[2]));
        // Focusable, full-screen window over a semi-transparent black backdrop that can also be
        // closed by touches outside its content.
        popupWindow =
                new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                        true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // Fires on every close, whether it comes from dismiss's animation end or from the window's
        // own outside-touch or back handling.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dateChangeCallback != null) {
                    dateChangeCallback.onDismiss();
                }
            }
        });
        // Slides the calendar up from one own-height below its place to its final position over
        // 300 ms.
        final TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
                0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF,
                0);
        animation.setDuration(300);
        mCalenderView.startAnimation(animation);
    }

    /**
     * Runs the device month query off the main thread and returns 0 on success or 1 on an SDK
     * failure.
     */
    public class QueryCalendarDataAsyncTask extends HikAsyncTask<Date, Void, Integer> {
        /**
         * Checked in onPostExecute; when true, the result is discarded.
         */
        public volatile boolean cancelled = false;
        /**
         * Day numbers of the queried month; filled in doInBackground and read in onPostExecute.
         */
        public Set<Integer> videoCalendarDataByMonth = new HashSet<>();
        public Date queryDate;

        private QueryCalendarDataAsyncTask() {
        }

        @Override
        public Integer doInBackground(Date... date) {
            Set<Integer> localVideoCalendarDataByMonth;
            queryDate = date[0];
            try {
                // The event carries the device serial, type and version along with the search.
                DeviceRecordSearchEvent event = new DeviceRecordSearchEvent();
                event.setDeviceSerial(playDataInfo.getPlayDeviceSerial())
                        .setDeviceType(playDataInfo.getDeviceType())
                        .setDeviceVersion(playDataInfo.getVersion());
                localVideoCalendarDataByMonth = RemoteListVideoDataManager.getLocalVideoCalendarDataByMonth(playDataInfo.getPlayDeviceSerial(),
                        playDataInfo.getPlayChannelNo(),
                        date[0], playDataInfo.getPlayDeviceSerial(), event);
            } catch (VideoGoNetSDKException e) {
                e.printStackTrace();
                // Either SDK failure maps to 1, so onPostExecute caches nothing and the month is
                // queried again on its next change.
                return 1;
            } catch (CASClientSDKException e) {
                e.printStackTrace();
                return 1;
            }
            // A null or empty result leaves the set empty but still counts as success, caching the
            // month with no days.
            if (CollectionUtil.isNotEmpty(localVideoCalendarDataByMonth)) {
                videoCalendarDataByMonth.addAll(localVideoCalendarDataByMonth);
            }

            return 0;
        }

        @Override
        public void onPostExecute(Integer errorCode) {
            if (!cancelled) {
                if (errorCode == 0) {
                    SimpleDateFormat sdf = new SimpleDateFormat(
                            "yyyy-MM", Locale.getDefault());
                    String currentDate = sdf.format(queryDate);
                    String[] split = currentDate.split("-");
                    // The month taken from the key is 1-based, so "03" gives 3, and it goes to
                    // formatDate unchanged.
                    int month = Integer.valueOf(split[1]);
                    int year = Integer.valueOf(split[0]);

                    // Re-checked on the main thread so that a month is added to the view at most
                    // once.
                    if (!mHasVideoDays.containsKey(currentDate)) {
                        List<ItemVideoDay> itemVideoDays = new ArrayList<>();
                        for (Integer day : videoCalendarDataByMonth) {
                            ItemVideoDay itemVideoDay = new ItemVideoDay();
                            itemVideoDay.setCloudStorage(1);
                            itemVideoDay.setDay(formatDate(year, month, day));
                            itemVideoDays.add(itemVideoDay);
                        }
                        mHasVideoDays.put(currentDate, itemVideoDays);
                        mCalenderView.addVideoDayList(itemVideoDays);
                    }
                }
            }
        }
    }

    /**
     * Zero-pads month and day to two digits, so month 3 and day 17 end in "-03-17"; the year is
     * not padded.
     */
    public final String formatDate(int year, int month, int day) {
        StringBuilder sb = new StringBuilder();
        sb.append(year).append("-");
        if (month < 10) {
            sb.append("0");
        }
        sb.append(month).append("-");
        if (day < 10) {
            sb.append("0");
        }
        sb.append(day);
        return sb.toString();
    }

    /**
     * Set after construction, so day picks or closes that happen before this call are not
     * reported.
     */
    public void setDateChangeCallback(OnDateChangeCallback dateChangeCallback) {
        this.dateChangeCallback = dateChangeCallback;
    }

    /**
     * Re-entrant calls made while the slide-out runs return at once.
     */
    public void dismiss() {
        if (dismissing) {
            return;
        }
        dismissing = true;
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
                0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF,
                1f);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The calendar is made unclickable during the slide so that no day can be picked
                // while the popup closes.
                mCalenderView.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The window closes only after the animation ends, which then fires the
                // OnDismissListener set in the constructor.
                popupWindow.dismiss();
                dismissing = false;
                mCalenderView.setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mCalenderView.startAnimation(animation);
    }

    /**
     * Receives day picks as a Calendar and every close of the window.
     */
    public interface OnDateChangeCallback {

        /**
         * 日期被选择
         *
         * @param calendar
         */
        void onDateSelected(Calendar calendar);

        void onDismiss();
    }
}
