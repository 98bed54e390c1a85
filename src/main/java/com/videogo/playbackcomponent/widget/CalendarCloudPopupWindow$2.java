/*
 * Handles the cancel button of the calendar popup. onClick does not run the cancel action itself.
 * It packs itself, the view and a join point into a closure and passes that to the user action
 * interceptor, and onCancelClicked is reached through the closure's run. The action logs a
 * statistics event and dismisses the popup.
 */
package com.videogo.playbackcomponent.widget;

import android.view.View;

import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CalendarCloudPopupWindow$2 implements View.OnClickListener {

    public final CalendarCloudPopupWindow window;
    /**
     * Shared by every instance and built once in the static initializer, so it is set before any
     * onClick needs it in makeJP.
     */
    public static JoinPoint.StaticPart staticPart = null;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("CalendarCloudPopupWindow.java", CalendarCloudPopupWindow$2.class);
        staticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.videogo.playbackcomponent.widget.CalendarCloudPopupWindow$2", "android.view.View", "v", "", "void"), 174);
    }

    public CalendarCloudPopupWindow$2(CalendarCloudPopupWindow window) {
        this.window = window;
    }

    public void onClick(View v) {
        try {
            // route the click through the user action interceptor
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = new Object[]{this, v, joinPoint};
            interceptor.hookOnClick(new CalendarCloudPopupWindow$2$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Written as a throw so flow analysis sees the branch end; rethrow itself never
            // returns.
            throw rethrow(throwable);
        }
    }

    public static final void onCancelClicked(CalendarCloudPopupWindow$2 clickListener, View view, JoinPoint joinPoint) {
        HikStat.onEvent(CalendarCloudPopupWindow.getActivity(clickListener.window),HikAction.ACTION_PBACK_time_choose_quit);
        // Dismissing fires the dismiss listener that the popup's constructor registers, which
        // forwards to the day click listener when one is set.
        CalendarCloudPopupWindow.getPopupWindow(clickListener.window).dismiss();
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
