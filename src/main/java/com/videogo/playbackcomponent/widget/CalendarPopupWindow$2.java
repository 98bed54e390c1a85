/*
 * Click listener for the title bar's cancel button. onClick does not act directly. It builds a
 * join point from the static part prepared in the static block, wraps the listener, view and join
 * point in a closure, and hands that closure to the user-action interceptor. The quit logging and
 * dismissal in handleCancelClick run when that closure is run.
 */
package com.videogo.playbackcomponent.widget;

import android.view.View;

import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CalendarPopupWindow$2 implements View.OnClickListener {
    /**
     * Set once when the class initialises and shared by every instance, so each click builds its
     * join point from the same method description.
     */
    public static JoinPoint.StaticPart joinPointStaticPart = null;
    public final  CalendarPopupWindow calendarWindow;

    public CalendarPopupWindow$2(CalendarPopupWindow window) {
        this.calendarWindow = window;
    }

    @Override
    public void onClick(View v){
        try {
            JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, v);
            // The cancel handling does not run here; it runs only when the interceptor runs the
            // closure built from this state array.
            YsUserActionInterceptor.aspectOf().hookOnClick(new CalendarPopupWindow$2$AjcClosure1(
                    new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // hookOnClick may throw any Throwable. sneakyThrow rethrows it unchanged, checked ones
            // included, without onClick having to declare them.
            throw sneakyThrow(throwable);
        }
    }
    public static final void handleCancelClick(CalendarPopupWindow$2 clickListener, View v, JoinPoint point) {
        // Logs the quit event against the popup's activity, then dismisses the window. Dismissing
        // also fires the dismiss listener that the CalendarPopupWindow constructor registered, if
        // it got that far.
        HikStat.onEvent(CalendarPopupWindow.getActivity(clickListener.calendarWindow), HikAction.ACTION_PBACK_time_choose_quit);
        CalendarPopupWindow.getPopupWindow(clickListener.calendarWindow).dismiss();
    }
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    static {
        Factory factory = new Factory("CalendarPopupWindow.java", CalendarPopupWindow$2.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig(
                "1", "onClick", "com.videogo.playbackcomponent.widget.CalendarPopupWindow$2",
                "android.view.View", "v", "", "void"), 185);
    }
}
