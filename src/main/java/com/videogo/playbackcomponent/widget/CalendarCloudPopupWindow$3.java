/*
 * Handles the confirm button of the calendar popup and is routed the same way as the cancel
 * button. onClick wraps itself, the view and a join point in a closure for the user action
 * interceptor, and onConfirmClicked is reached through the closure's run. The action hands the
 * chosen date, hour and minute to the popup's day click listener.
 */
package com.videogo.playbackcomponent.widget;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CalendarCloudPopupWindow$3 implements View.OnClickListener {

    public final CalendarCloudPopupWindow window;
    /**
     * Built once in the static initializer and shared by all instances; makeJP in onClick needs it
     * set.
     */
    public static JoinPoint.StaticPart staticPart = null;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("CalendarCloudPopupWindow.java", CalendarCloudPopupWindow$3.class);
        staticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.videogo.playbackcomponent.widget.CalendarCloudPopupWindow$3", "android.view.View", "v", "", "void"), 192);
    }

    public CalendarCloudPopupWindow$3(CalendarCloudPopupWindow window) {
        this.window = window;
    }

    public void onClick(View v) {
        try {
            // route the click through the user action interceptor
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = new Object[]{this, v, joinPoint};
            interceptor.hookOnClick(new CalendarCloudPopupWindow$3$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Does nothing unless both a day click listener and a selected date exist. The popup is not
     * dismissed here, so closing it after confirm is left to the listener, which receives the
     * PopupWindow. The date is the constructor's minDate until a day is clicked, and after that it
     * is that day at midnight, while hour and minute come separately from the two loop views.
     */
    public static final void onConfirmClicked(CalendarCloudPopupWindow$3 clickListener, View view, JoinPoint joinPoint) {
        if (CalendarCloudPopupWindow.getDayClickListener(clickListener.window) != null && CalendarCloudPopupWindow.getSelectedDate(clickListener.window) != null) {
            CalendarCloudPopupWindow.getDayClickListener(clickListener.window).onCalendarSelectDayClickListener(CalendarCloudPopupWindow.getPopupWindow(clickListener.window), CalendarCloudPopupWindow.getSelectedDate(clickListener.window), clickListener.window.mHourLoopView.getSelectedItem(), clickListener.window.mMinuteLoopView.getSelectedItem());
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
