/*
 * Bottom dialog for choosing a time today or tomorrow, using a day wheel, an hour wheel (0–23) and
 * a minute wheel in 10-minute steps. The wheels start from the Calendar passed in. Clicks go
 * through YsUserActionInterceptor to handleClick. Cancel closes the dialog. Confirm builds a time
 * from server time plus the wheel choices. If that time is 10 minutes to 24 hours after current
 * server time, the dialog closes and the Calendar is sent to the given Handler as message 102.
 * Otherwise a toast explains the limit.
 */
package com.videogo.videoshare.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.videogo.restful.VideoGoNetSDK;
import com.videogo.util.CommonUtils;
import com.videogo.util.DateTimeUtil;
import com.videogo.videoshare.R;
import com.videogo.widget.wheel.ArrayWheelAdapter;
import com.videogo.widget.wheel.NumericWheelAdapter;
import com.videogo.widget.wheel.WheelView;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.Calendar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TimerDialog extends Dialog implements View.OnClickListener {

    public static JoinPoint.StaticPart onClickJoinPoint = null;

    public WheelView dayWheel = null;
    public WheelView hourWheel = null;
    public WheelView minsWheel = null;

    public Button cancelButton;
    public Button confirmButton;

    public Handler handler;
    public Calendar calendar;

    static {
        initJoinPoints();
    }

    public TimerDialog(Context context, Calendar calendar, Handler handler) {
        super(context,R.style.BottomDialog);
        //底部弹出
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        this.calendar = calendar;
        this.handler = handler;

        //初始化视图
        final View view = LayoutInflater.from(context).inflate(R.layout.share_time_dialog, null);
        // The content width is the full screen width in pixels, with height wrapping the wheels.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(getContext().getResources().getDisplayMetrics().widthPixels,ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setContentView(view,layoutParams);
        initViews();
    }

    //onClick 的切面连接点
    public static void initJoinPoints() {
        Factory factory = new Factory("TimerDialog.java", TimerDialog.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.videoshare.widget.TimerDialog", "android.view.View",
                        "arg0", "", "void"), 88);
    }

    public final void initViews(){
        cancelButton = (Button)findViewById(R.id.share_time_cancel_btn);
        cancelButton.setOnClickListener(this);
        confirmButton = (Button)findViewById(R.id.share_time_confirm_btn);
        confirmButton.setOnClickListener(this);

        // If server time cannot be parsed this is null, and the day wheel then starts on tomorrow.
        Calendar serverCalendar = DateTimeUtil.convert19Calender(VideoGoNetSDK.getInstance().getServerTime());

        //day
        dayWheel = (WheelView) findViewById(R.id.day_wv);
        String[] days = {getContext().getString(R.string.today), getContext().getString(R.string.tomorrow)};
        ArrayWheelAdapter<String> daysAdapter = new ArrayWheelAdapter<String>(days);
        dayWheel.setAdapter(daysAdapter);
        // Only the day-of-month fields are compared, so "today" is chosen when the given
        // calendar's day number matches the server's.
        if(null != serverCalendar && calendar.get(Calendar.DAY_OF_MONTH) == serverCalendar.get(Calendar.DAY_OF_MONTH) ) {
            dayWheel.setCurrentItem(0);
        }else {
            dayWheel.setCurrentItem(1);
        }


        //hours
        hourWheel = (WheelView) findViewById(R.id.hour_wv);
        NumericWheelAdapter  numericWheelAdapter = new NumericWheelAdapter(0, 23);
        hourWheel.setAdapter(numericWheelAdapter);
        hourWheel.setLabel(getContext().getString(R.string.hours));
        hourWheel.setCyclic(true);
        // Wheel index equals the hour, because the adapter starts at 0.
        hourWheel.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));

        //mins
        minsWheel = (WheelView) findViewById(R.id.mins_wv);
        // Six items, 00 to 50, shown in two-digit form; item i stands for i*10 minutes.
        NumericWheelAdapter numericWheelAdapterMinutes = new NumericWheelAdapter(0, 50, "%02d");
        numericWheelAdapterMinutes.setIntervalValue(10);
        minsWheel.setAdapter(numericWheelAdapterMinutes);
        minsWheel.setLabel(getContext().getString(R.string.mins));
        minsWheel.setCyclic(true);
        // The start minute is truncated to its 10-minute step; for example, minute 37 gives index
        // 3, shown as 30.
        minsWheel.setCurrentItem(calendar.get(Calendar.MINUTE)/10);
    }

    //点击事件经 YsUserActionInterceptor 切面转发到 handleClick
    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, view, point};
            interceptor.hookOnClick(new TimerDialog$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void handleClick(TimerDialog dialog, View view, JoinPoint point) {
        // Clicks on other views do nothing.
        int id = view.getId();
        if (id == R.id.share_time_cancel_btn) {
            dialog.dismiss();
        } else if (id == R.id.share_time_confirm_btn) {
            // The chosen time is rebuilt from server time when confirm is pressed, not from the
            // constructor's calendar; if parsing fails, confirm does nothing.
            Calendar resultCalendar = DateTimeUtil.convert19Calender(VideoGoNetSDK.getInstance().getServerTime());
            if (resultCalendar == null) {
                return;
            }
            // Item 1 (tomorrow) adds a day; Calendar.add rolls into the next month or year as
            // needed.
            if (dialog.dayWheel.getCurrentItem() != 0) {
                //day add
                resultCalendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            resultCalendar.set(Calendar.HOUR_OF_DAY, dialog.hourWheel.getCurrentItem());
            // Seconds and milliseconds stay as in server time; for example, at 09:47:30 with
            // today, 10 and 00 chosen, the result is 10:00:30.
            resultCalendar.set(Calendar.MINUTE, dialog.minsWheel.getCurrentItem() * 10);

    /*
     * 时间控制逻辑
     * 1、所选时间要在当前时间之后
     * 2、所选时间距当前时间至少10分钟，且不超过24小时
     */
            long currentTime = DateTimeUtil.get19TimeInMillis(VideoGoNetSDK.getInstance().getServerTime());
            // Both values come from the same server time reading, apart from the seconds between
            // the two calls.
            long resultTime = resultCalendar.getTimeInMillis();

            if(resultTime > currentTime){
                long durationTime = resultTime - currentTime;
                // Exactly 10 minutes passes this check; for example, 10:00:30 against 09:47:30 is
                // 13 minutes, so it is accepted, while 09:50:30 (3 minutes) gets the minimum tip.
                if (durationTime < 10 * 60 * 1000) {
                    CommonUtils.showToast(dialog.getContext(), R.string.share_min_duration_tip);
                }else if (durationTime > 24*3600*1000) {
                    CommonUtils.showToast(dialog.getContext(), R.string.share_max_duration_tip);
                } else {
                    dialog.dismiss();
                    // The dialog is dismissed before the message is sent; the handler receives
                    // what 102 with the chosen Calendar as obj.
                    Message msg = Message.obtain();
                    msg.what = 102;
                    msg.obj = resultCalendar;

                    dialog.handler.sendMessage(msg);
                }
            }else{
                // Times that are not after current server time get the same tip as times that are
                // too close.
                CommonUtils.showToast(dialog.getContext(), R.string.share_min_duration_tip);
            }

        }

    }

    /**
     * Rethrows any Throwable unchanged through an unchecked generic cast, so checked exceptions
     * leave onClick without a throws clause.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
