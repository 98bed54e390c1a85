/*
 * Click listener for the popup's cancel text. onClick does not handle the click itself: it builds
 * an AspectJ join point, wraps handleQuitClick in a closure and passes that to the user-action
 * interceptor's hookOnClick, and the closure's run is the path into the handler. The handler
 * records a statistics event and then closes the popup. The join point's static part is built once
 * in the class initializer, before any click can arrive.
 */
package com.videogo.playback.widget;

import android.view.View;

import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CalendarCloudPopupWindow$2 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final CalendarCloudPopupWindow calendarWindow;

    static {
        // This has to run before any onClick, because makeJP reads ajc$tjp_0, which stays null
        // until this point.
        CalendarCloudPopupWindow$2.ajc$preClinit();
    }

    public CalendarCloudPopupWindow$2(CalendarCloudPopupWindow window) {
        this.calendarWindow = window;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("CalendarCloudPopupWindow.java", CalendarCloudPopupWindow$2.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.playback.widget.CalendarCloudPopupWindow$2", "android.view.View", "v", "", "void"), 174);
    }

    @Override
    public void onClick(View v) {
        try {
            // The join point records this listener as both the executing object and the target,
            // with the clicked view as its one argument.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            YsUserActionInterceptor.aspectOf().hookOnClick(new CalendarCloudPopupWindow$2$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the interceptor, checked or not, leaves onClick as it is, because
            // rethrow only casts it and throws it again.
            throw rethrow(throwable);
        }
    }

    public static final void handleQuitClick(CalendarCloudPopupWindow$2 listener, View v, JoinPoint joinPoint) {
        // The event is recorded first. The window's activity and popup are read through the static
        // accessors on CalendarCloudPopupWindow.
        HikStat.onEvent(CalendarCloudPopupWindow.activityOf(listener.calendarWindow), HikAction.ACTION_PBACK_time_choose_quit);
        // Dismissing fires the popup's dismiss listener, which calls the day listener's
        // OnDismissListener when one is registered.
        CalendarCloudPopupWindow.popupWindowOf(listener.calendarWindow).dismiss();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
