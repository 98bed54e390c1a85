/*
 * AspectJ around-closure for the retry listener: running it ignores the argument and passes the
 * captured listener, view and join point, in that order, to handleClick.
 */
package com.videogo.playback.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CalendarPopupWindow$CalenarOnClickListener$AjcClosure1 extends AroundClosure {
	public CalendarPopupWindow$CalenarOnClickListener$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		CalendarPopupWindow.CalenarOnClickListener.handleClick((CalendarPopupWindow.CalenarOnClickListener) state[0],
				(View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
