/*
 * Click listener for the popup's confirm text. Like the quit listener, onClick wraps the real
 * handler in an AspectJ closure and passes it to the user-action interceptor's hookOnClick.
 * handleConfirmClick then sends the chosen day and time to the registered day listener. The static
 * part built in the class initializer must exist before the first click.
 */
package com.videogo.playback.widget;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CalendarCloudPopupWindow$3 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final CalendarCloudPopupWindow calendarWindow;

    static {
        // This sets ajc$tjp_0, which makeJP in onClick depends on.
        CalendarCloudPopupWindow$3.ajc$preClinit();
    }

    public CalendarCloudPopupWindow$3(CalendarCloudPopupWindow window) {
        this.calendarWindow = window;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("CalendarCloudPopupWindow.java", CalendarCloudPopupWindow$3.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.playback.widget.CalendarCloudPopupWindow$3", "android.view.View", "v", "", "void"), 192);
    }

    @Override
    public void onClick(View v) {
        try {
            // The join point records this listener as the executing object and the target, with
            // the clicked view as the argument.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            YsUserActionInterceptor.aspectOf().hookOnClick(new CalendarCloudPopupWindow$3$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the interceptor are thrown again unchanged, with no wrapping.
            throw rethrow(throwable);
        }
    }

    public static final void handleConfirmClick(CalendarCloudPopupWindow$3 listener, View view, JoinPoint joinPoint) {
        // If no listener is registered or no date is selected, the click does nothing and the
        // popup stays open.
        if (CalendarCloudPopupWindow.listenerOf(listener.calendarWindow) != null && CalendarCloudPopupWindow.selectedDateOf(listener.calendarWindow) != null) {
            // The hour and minute are the loop views' current selections. The popup is not
            // dismissed here; the listener receives the PopupWindow and decides whether to close
            // it.
            CalendarCloudPopupWindow.listenerOf(listener.calendarWindow).
                    onCalendarSelectDayClickListener(CalendarCloudPopupWindow.popupWindowOf(listener.calendarWindow), CalendarCloudPopupWindow.selectedDateOf(listener.calendarWindow), listener.calendarWindow.
                            mHourLoopView.getSelectedItem(), listener.calendarWindow.mMinuteLoopView.getSelectedItem());
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
