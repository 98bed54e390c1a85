/*
 * A horizontal bar with left and right arrow images around a time label, inflated from its own
 * layout and bound with ButterKnife. Clicks on the bound views go through an AspectJ closure to
 * the user-action interceptor and then to notifyClick, which passes them to an optional listener.
 * Callers use the date helpers to compare a day with the minimum calendar date or with today, and
 * to shift a date by whole days. They then update the arrow enabled states and the label.
 */
package com.videogo.playback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.playback.R;
import com.videogo.playback.util.CalendarUtils;
import com.videogo.util.LogUtil;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CalendarView extends LinearLayout implements View.OnClickListener {
    /**
     * Built in the class initializer. makeJP in onClick reads it.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    @BindView(R.id.mPlayBackTimeLeftIv)
    public ImageView mPlayBackTimeLeftIv;

    @BindView(R.id.mPlayBackTimeRightIv)
    public ImageView mPlayBackTimeRightIv;

    @BindView(R.id.mTimeTextView)
    public TextView mTimeTextView;
    public OnCalendarViewClickListener onClickListener;

    static {
        ajc$preClinit();
    }

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching and then added with super.addView, so the layout root becomes
        // this view's child.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.playback_calendar_view, this, false);
        super.addView(rootView);
        // Binding after adding sets the arrow and label fields before any setter can use them.
        ButterKnife.bind(this, rootView);
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("CalendarView.java", CalendarView.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.playback.widget.CalendarView", "android.view.View", "view", "", "void"), 122);
    }

    /**
     * Truncates both dates to local midnight and compares only the day. It returns true when the
     * selected day is on or before the minimum calendar day, so a day equal to the minimum counts
     * as true.
     */
    public boolean beforeTo(Date selectTime) {
        Calendar selectCalendar = Calendar.getInstance();
        selectCalendar.setTime(selectTime);
        selectCalendar.set(Calendar.HOUR_OF_DAY, 0);
        selectCalendar.set(Calendar.MINUTE, 0);
        selectCalendar.set(Calendar.SECOND, 0);
        selectCalendar.set(Calendar.MILLISECOND, 0);

        //限制设置
        Calendar minDateCalendar = Calendar.getInstance();
        minDateCalendar.setTime(new Date(CalendarUtils.getMinCalendar().getTime()));
        minDateCalendar.set(Calendar.HOUR_OF_DAY, 0);
        minDateCalendar.set(Calendar.MINUTE, 0);
        minDateCalendar.set(Calendar.SECOND, 0);
        minDateCalendar.set(Calendar.MILLISECOND, 0);
        return selectCalendar.compareTo(minDateCalendar) <= 0;
    }

    /**
     * Returns true when the selected day is today or later. Any time later today still counts as
     * today, because both sides are truncated to midnight first.
     */
    public boolean compareTo(Date selectTime) {
        Calendar selectCalendar = Calendar.getInstance();
        selectCalendar.setTime(selectTime);
        selectCalendar.set(Calendar.HOUR_OF_DAY, 0);
        selectCalendar.set(Calendar.MINUTE, 0);
        selectCalendar.set(Calendar.SECOND, 0);
        selectCalendar.set(Calendar.MILLISECOND, 0);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return selectCalendar.compareTo(calendar) >= 0;
    }

    /**
     * The two arrow images and one more view id are all sent to this handler.
     */
    @OnClick({R.id.mPlayBackTimeLeftIv, R.id.mPlayBackTimeRightIv, 2131428841})
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            // The join point records this view as the executing object and the target, with the
            // clicked child as the argument.
            YsUserActionInterceptor.aspectOf().hookOnClick(new CalendarView$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the interceptor pass through unchanged.
            throw rethrow(throwable);
        }
    }

    /**
     * A click with no listener set is ignored.
     */
    public static final void notifyClick(CalendarView calendarView, View view, JoinPoint joinPoint) {
        OnCalendarViewClickListener listener = calendarView.onClickListener;
        if (listener != null) {
            listener.onClick(view);
        }
    }

    /**
     * Moves the date by day days; a negative value moves it back. Calendar is lenient, so going
     * past a month end rolls over. For example, adding 1 to the last day of a month gives the 1st
     * of the next month. Formatting and parsing with yyyy-MM-dd drops the time, so the result is
     * at local midnight. It returns null if parsing fails.
     */
    public Date reduceDate(Date selectTime, int day) {
        Date date = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectTime);
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + day);
        try {
            date = simpleDateFormat.parse(simpleDateFormat.format(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * A disabled left arrow still sends its child id through onClick only if the platform delivers
     * clicks for it. Callers use this method to block stepping below a limit.
     */
    public void setLeftViewEnable(boolean enable) {
        mPlayBackTimeLeftIv.setEnabled(enable);
    }

    public void setOnCalendarViewClickListener(OnCalendarViewClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setRightViewEnable(boolean enable) {
        mPlayBackTimeRightIv.setEnabled(enable);
    }

    /**
     * Logs the text and then shows it in the time label.
     */
    public void setText(String timeText) {
        LogUtil.d("CalendarView", timeText);
        mTimeTextView.setText(timeText);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Receives the clicked child view, so one listener can tell the arrows and the label apart by
     * id.
     */
    public interface OnCalendarViewClickListener {
        void onClick(View v);
    }
}
