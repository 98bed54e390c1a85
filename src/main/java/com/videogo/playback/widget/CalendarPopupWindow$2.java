/*
 * Click listener for the calendar popup's cancel button. Each click is packed into an AspectJ join
 * point and closure and handed to YsUserActionInterceptor.hookOnClick. The real work, reporting a
 * statistics event and dismissing the popup, is in handleQuitClick, which the closure calls when
 * it runs.
 */
package com.videogo.playback.widget;

import android.view.View;

import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 取消按钮点击，点击事件经由 YsUserActionInterceptor 拦截后执行
 */
public class CalendarPopupWindow$2 implements View.OnClickListener {
	public final CalendarPopupWindow outerWindow;
	public static JoinPoint.StaticPart joinPointPart = null;

	static {
		// The static join point description must exist before any onClick builds a join point from
		// it.
		initJoinPoints();
	}

	public CalendarPopupWindow$2(CalendarPopupWindow window) {
		outerWindow = window;
	}

	public static void initJoinPoints() {
		Factory factory = new Factory("CalendarPopupWindow.java", CalendarPopupWindow$2.class);
		joinPointPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.videogo.playback.widget.CalendarPopupWindow$2", "android.view.View", "v", "", "void"), 186);
	}

	@Override
	public void onClick(View view) {
		try {
			JoinPoint joinPoint = Factory.makeJP(joinPointPart, this, this, view);
			YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
			// The order must match the indexes the closure casts: listener, view, join point.
			Object[] args = new Object[]{this, view, joinPoint};
			interceptor.hookOnClick((new CalendarPopupWindow$2$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			// Rethrows whatever the interceptor throws, checked or not, without wrapping it.
			throw sneakyThrow(thrown);
		}
	}

	public static final void handleQuitClick(CalendarPopupWindow$2 listener, View view, JoinPoint joinPoint) {
		HikStat.onEvent(CalendarPopupWindow.getActivity(listener.outerWindow), HikAction.ACTION_PBACK_time_choose_quit);
		// Dismissing fires the popup's dismiss listener, which calls OnDismissListener on a
		// registered selection listener.
		CalendarPopupWindow.getPopupWindow(listener.outerWindow).dismiss();
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
