/*
 * Shows a full-screen calendar popup for picking a cloud-recording playback day as soon as it is
 * constructed, with the calendar sliding up from below. Day picks from the calendar view become
 * Calendar objects passed to the registered callback. Closing slides the calendar down and only
 * then dismisses the popup. The dismissing flag links dismiss with its animation listener so
 * repeat calls during the slide are ignored, and the callback hears onDismiss however the popup
 * closes.
 */
package com.videogo.playbackcomponent.widget.calendar;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.videogo.back.R;
import com.videogo.playbackcomponent.http.model.ItemVideoDay;
import com.videogo.playerdata.device.IPlayDataInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 云录像回放日期 Popup Window
 */

public class CloudCalenderPopupWindow {

    public Activity activity;
    public PopupWindow popupWindow;

    @BindView(R.id.calender)
    public CloudCalenderView mCalenderView;

    /**
     * Owned list of days with recordings; refilled on each setItemVideoDays call and handed to the
     * calendar view.
     */
    public final List<ItemVideoDay> mHasVideoDays = new ArrayList<>();

    //当前选中日期，不需要带上时间
    public Date date;
    public boolean dismissing = false;
    public OnDateChangeCallback callback;

    /**
     * Constructing the object shows the popup, so the callback is set afterwards; day picks made
     * before it is set are dropped.
     */
    public CloudCalenderPopupWindow(Activity activity,
                             View parent,
                             IPlayDataInfo dataInfo,
                             Date date) {
        this.activity = activity;
        this.date = date;

        View contentView = LayoutInflater.from(activity).inflate(R.layout.playback_cloud_calendar_popup_layout, null, false);
        // Binding must come before any use of mCalenderView, which stays null until then.
        ButterKnife.bind(this, contentView);

        String[] splits =  new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(this.date).split("-");
        // Months are shifted to zero-based here, e.g. a formatted month of 3 becomes 2, matching
        // the Calendar.set call below that takes the view's month unchanged.
        mCalenderView.setSelectedDay(Integer.parseInt(splits[0]), Integer.parseInt(splits[1]) - 1, Integer.parseInt(splits[2]));
        mCalenderView.setDateSelectListener(new CloudCalenderView.DateSelectListener() {
            @Override
            public void onDaySelected(int year, int month, int dayOfMonth) {
                if(callback !=null){
                    Calendar calendar = Calendar.getInstance();
                    // Only year, month and day are set; the time fields keep the current clock
                    // time from getInstance.
                    calendar.set(year, month, dayOfMonth);
                    callback.onDateSelected(calendar);
                }
            }

            @Override
            public void onMonthChange(int year, int month) {

            }

            @Override
            public void onDismiss() {
                dismiss();
            }
        });

        // 这里就是 点击了一下 popup 后，弹框消失
        contentView.setOnClickListener(new CloudCalenderPopupWindow$2(this));

        // Focusable and matching the parent both ways, the popup covers the screen and takes key
        // and touch input.
        popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (null != callback) {
                    // Runs for every dismissal, including a back press, which skips the slide-out
                    // animation.
                    callback.onDismiss();
                }
            }
        });

        // Starts one full view height below its resting place and slides up to it over 300 ms.
        final TranslateAnimation animation =
                new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(300);
        mCalenderView.startAnimation(animation);

    }

    /**
     * 关闭日历
     */
    public void dismiss() {
        // A second call while the slide-out runs returns here, so the animation and the popup
        // dismiss happen once.
        if (dismissing) {
            return;
        }

        dismissing = true;

        final TranslateAnimation animation =
                new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mCalenderView.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The popup closes only after the slide ends; clearing the flag lets a later
                // dismiss run again.
                popupWindow.dismiss();
                mCalenderView.setClickable(true);
                dismissing = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mCalenderView.startAnimation(animation);
    }

    public void setDateChangeCallback(OnDateChangeCallback callback){
        this.callback = callback;
    }

    public void setItemVideoDays(@Nullable List<ItemVideoDay> days) {
        mHasVideoDays.clear();

        // Null is treated as an empty list, so the view then receives an empty list.
        if (null == days) {
            days = new ArrayList<>();
        }

        if (!days.isEmpty()) {
            mHasVideoDays.addAll(days);
        }
        mCalenderView.setVideoDayList(mHasVideoDays);
    }

    public interface OnDateChangeCallback {

        /**
         *
         * @param calendar 实例时候用正常时间，而不是 2010-13-1 这种
         */
        void onDateSelected(Calendar calendar);

        void onDismiss();
    }

}
