/*
 * Click listener for the calendar popup's confirm button. A click is wrapped in an AspectJ join
 * point and closure and handed to YsUserActionInterceptor.hookOnClick. handleConfirmClick is
 * reached through the closure; it reads the selected date and the hour and minute pickers from the
 * owning window and reports them to its selection listener.
 */
package com.videogo.playback.widget;

import android.view.View;
import android.widget.PopupWindow;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 确认按钮点击，点击事件经由 YsUserActionInterceptor 拦截后执行
 */
public class CalendarPopupWindow$3 implements View.OnClickListener {
	public final CalendarPopupWindow outerWindow;
	public static JoinPoint.StaticPart joinPointPart = null;

	static {
		// Builds the shared static join point part once, before the first click.
		initJoinPoints();
	}

	public CalendarPopupWindow$3(CalendarPopupWindow window) {
		outerWindow = window;
	}

	public static void initJoinPoints() {
		Factory factory = new Factory("CalendarPopupWindow.java", CalendarPopupWindow$3.class);
		joinPointPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.videogo.playback.widget.CalendarPopupWindow$3", "android.view.View", "v", "", "void"), 204);
	}

	@Override
	public void onClick(View view) {
		try {
			JoinPoint joinPoint = Factory.makeJP(joinPointPart, this, this, view);
			YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
			// The index order is what the closure's run casts: listener, view, join point.
			Object[] args = new Object[]{this, view, joinPoint};
			interceptor.hookOnClick((new CalendarPopupWindow$3$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public static final void handleConfirmClick(CalendarPopupWindow$3 clickListener, View view, JoinPoint joinPoint) {
		// Nothing is reported unless a listener is registered and a date is set. The popup is not
		// dismissed here; it is passed to the listener instead.
		if (CalendarPopupWindow.getSelectDayClickListener(clickListener.outerWindow) != null
				&& CalendarPopupWindow.getSelectedDate(clickListener.outerWindow) != null) {
			CalendarPopupWindow.OnCalendarSelectDayClickListener listener = CalendarPopupWindow.getSelectDayClickListener(clickListener.outerWindow);
			PopupWindow popupWindow = CalendarPopupWindow.getPopupWindow(clickListener.outerWindow);
			Date date = CalendarPopupWindow.getSelectedDate(clickListener.outerWindow);
			// Picker items are built from zero as "00".."23" and "00".."59", so the selected index
			// equals the hour or minute value; for example, index 7 means 07.
			int selectedHour = clickListener.outerWindow.mHourLoopView.getSelectedItem();
			int selectedMinute = clickListener.outerWindow.mMinuteLoopView.getSelectedItem();
			listener.onCalendarSelectDayClickListener(popupWindow, date, selectedHour, selectedMinute);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
