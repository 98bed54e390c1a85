/*
 * Click listener for the title bar's confirm button, routed the same way as the cancel listener.
 * onClick wraps itself, the view and a join point in a closure for the user-action interceptor,
 * and handleConfirmClick does the work when that closure runs. Confirming does not dismiss the
 * popup. The window is handed to the callback together with the chosen date, hour and minute, and
 * the callback decides what happens next.
 */
package com.videogo.playbackcomponent.widget;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CalendarPopupWindow$3 implements View.OnClickListener {
    public static JoinPoint.StaticPart joinPointStaticPart = null;
    public final CalendarPopupWindow calendarWindow;

    public CalendarPopupWindow$3(CalendarPopupWindow window) {
        this.calendarWindow = window;
    }

    @Override
    public void onClick(View v){
        try {
            JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, v);
            // The confirm handling runs only if the interceptor runs this closure. Any Throwable
            // it raises is rethrown through sneakyThrow.
            YsUserActionInterceptor.aspectOf().hookOnClick(new CalendarPopupWindow$3$AjcClosure1(
                    new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }
    public static final void handleConfirmClick(CalendarPopupWindow$3 clickListener, View v, JoinPoint point) {
        // Nothing happens unless a callback is registered and a date is selected. Hour and minute
        // are the loops' selected indices. The lists are built as "00" to "23" and "00" to "59",
        // so an index equals its value: index 7 stands for 07.
        if(CalendarPopupWindow.getSelectDayClickListener(clickListener.calendarWindow) != null && CalendarPopupWindow.getSelectedDate(clickListener.calendarWindow) != null) {
            CalendarPopupWindow.getSelectDayClickListener(clickListener.calendarWindow).onCalendarSelectDayClickListener(CalendarPopupWindow.getPopupWindow(clickListener.calendarWindow), CalendarPopupWindow.getSelectedDate(clickListener.calendarWindow), clickListener.calendarWindow.mHourLoopView.getSelectedItem(), clickListener.calendarWindow.mMinuteLoopView.getSelectedItem());
        }

    }
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    static {
        Factory factory = new Factory("CalendarPopupWindow.java", CalendarPopupWindow$3.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig(
                "1", "onClick", "com.videogo.playbackcomponent.widget.CalendarPopupWindow$3",
                "android.view.View", "v", "", "void"), 203);
    }
}
